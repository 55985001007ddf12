package ru.torlenia.activities;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class NewsDetailsActivity$$PresentersBinder extends NewsDetailsPresenterProvider {
}
