package app.ui.partnership;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class MembershipContractInfoFragment$$PresentersBinder extends MembershipInfoPresenterProvider {
}
