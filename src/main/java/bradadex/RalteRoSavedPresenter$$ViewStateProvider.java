package bradadex;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class RalteRoSavedPresenter$$ViewStateProvider extends RalteRoCategoriesProvider {
}
