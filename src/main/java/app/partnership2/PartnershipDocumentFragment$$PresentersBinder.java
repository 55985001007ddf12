package app.partnership2;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class PartnershipDocumentFragment$$PresentersBinder extends PartnershipProgramPatientsPresenterBinder {
}
