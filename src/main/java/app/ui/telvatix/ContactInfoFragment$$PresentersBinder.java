package app.ui.telvatix;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class ContactInfoFragment$$PresentersBinder extends ContactInfoPresenterLoader {
}
