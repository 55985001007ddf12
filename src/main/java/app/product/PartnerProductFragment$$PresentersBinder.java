package app.product;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class PartnerProductFragment$$PresentersBinder extends PartnerPresenterProvider {
}
