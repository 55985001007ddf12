package ru.torlenia.ui.fragment;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class CarouselNewsFragment$$PresentersBinder extends CarouselNewsPresenterProvider {
}
