package app.partnership2;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class PartnershipProgramPatientsFragment$$PresentersBinder extends PartnershipListProvider {
}
