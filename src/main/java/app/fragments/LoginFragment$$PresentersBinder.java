package app.fragments;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class LoginFragment$$PresentersBinder extends LoginPresenterBinder {
}
