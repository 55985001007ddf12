package ru.torlenia.ui.activity.telvatix;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class PartnershipProgramSendRequestActivity$$PresentersBinder extends PartnershipProgramSendRequestPresenterProvider {
}
