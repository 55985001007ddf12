package ru.torlenia.payment;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class PaymentActivity$$PresentersBinder extends PaymentPresenterProvider {
}
