package app.product;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class CompositionFragment$$PresentersBinder extends CompositionPresenterProvider {
}
