package app.screens;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class VidalDownloadFragment2$$PresentersBinder extends HandbookPresenterProvider {
}
