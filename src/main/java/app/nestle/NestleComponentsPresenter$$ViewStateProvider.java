package app.nestle;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class NestleComponentsPresenter$$ViewStateProvider extends NestleComponentsViewStateProvider {
}
