package ru.torlenia.ui.activity.telvatix.onboarding;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class TelvaTixOnboardingActivity$$PresentersBinder extends TelvaTixOnboardingPresenterFactory {
}
