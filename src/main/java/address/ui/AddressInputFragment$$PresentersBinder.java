package address.ui;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class AddressInputFragment$$PresentersBinder extends AddressInputMvp {
}
