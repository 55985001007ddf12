package app.screens;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class FaqPresenter$$ViewStateProvider extends FaqScreenFactory {
}
