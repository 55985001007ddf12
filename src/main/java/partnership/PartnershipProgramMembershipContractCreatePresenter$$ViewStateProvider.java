package partnership;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class PartnershipProgramMembershipContractCreatePresenter$$ViewStateProvider extends PartnershipProgramMembershipContractCreateViewStateProvider {
}
