package app.fragments;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class CitilabAnalysesFragment$$PresentersBinder extends CitilabAnalysesPresenterBinder {
}
