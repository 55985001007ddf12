package survey;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class SurveyQuestionPresenter$$ViewStateProvider extends SurveyListFragmentFactory {
}
