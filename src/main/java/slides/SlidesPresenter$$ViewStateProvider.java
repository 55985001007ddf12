package slides;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class SlidesPresenter$$ViewStateProvider extends PresentationListPresenterFactory {
}
