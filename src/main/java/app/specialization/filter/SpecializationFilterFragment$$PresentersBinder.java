package app.specialization.filter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class SpecializationFilterFragment$$PresentersBinder extends SpecializationPresenterBinder {
}
