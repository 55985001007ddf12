package payment;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class PaymentPresenter$$ViewStateProvider extends PaymentViewProvider {
}
