package ru.torlenia.ui.activity.slides;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class SlidesViewContainerActivity$$PresentersBinder extends SlidesPresenterFactory {
}
