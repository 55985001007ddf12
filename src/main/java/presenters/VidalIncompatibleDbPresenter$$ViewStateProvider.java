package presenters;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class VidalIncompatibleDbPresenter$$ViewStateProvider extends DownloadOptionsScreenFactory {
}
