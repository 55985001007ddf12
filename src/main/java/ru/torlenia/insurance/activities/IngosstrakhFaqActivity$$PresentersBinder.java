package ru.torlenia.insurance.activities;

import insurance.screens.FaqActivityPresenterProvider;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class IngosstrakhFaqActivity$$PresentersBinder extends FaqActivityPresenterProvider {
}
