package product.mvp;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class ProductPublicationsFragment$$PresentersBinder extends ProductPublicationsPresenterBinder {
}
