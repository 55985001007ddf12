package app.address;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class SettlementSelectFragment$$PresentersBinder extends SettlementSelectPresenterProvider {
}
