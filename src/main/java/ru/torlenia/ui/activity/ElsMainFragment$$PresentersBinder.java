package ru.torlenia.ui.activity;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class ElsMainFragment$$PresentersBinder extends ScreenPresenterFactory {
}
