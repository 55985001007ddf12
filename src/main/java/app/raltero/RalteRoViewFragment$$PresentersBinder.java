package app.raltero;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class RalteRoViewFragment$$PresentersBinder extends RalteRoViewPresenterBinder {
}
