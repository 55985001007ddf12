package slides;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class PresentationIdPresenter$$ViewStateProvider extends SlidePresenterFactory {
}
