package partnership;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class TelvaTixListPresenter$$ViewStateProvider extends TelvaTixListViewStateProvider {
}
