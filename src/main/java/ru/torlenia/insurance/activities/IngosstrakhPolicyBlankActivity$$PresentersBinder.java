package ru.torlenia.insurance.activities;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class IngosstrakhPolicyBlankActivity$$PresentersBinder extends IngosstrakhPolicyBlankPresenterProvider {
}
