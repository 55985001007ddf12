package app.raltero;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class RalteRoListFragment$$PresentersBinder extends RalteRoListPresenterBinder {
}
