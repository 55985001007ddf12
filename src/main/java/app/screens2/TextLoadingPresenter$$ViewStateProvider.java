package app.screens2;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class TextLoadingPresenter$$ViewStateProvider extends DefaultScreenProvider {
}
