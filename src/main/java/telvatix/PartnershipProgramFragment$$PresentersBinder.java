package telvatix;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class PartnershipProgramFragment$$PresentersBinder extends PartnershipProgramBinder {
}
