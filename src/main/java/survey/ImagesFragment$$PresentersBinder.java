package survey;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class ImagesFragment$$PresentersBinder extends ImagesPresenterProvider {
}
