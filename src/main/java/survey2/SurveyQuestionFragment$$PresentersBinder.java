package survey2;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class SurveyQuestionFragment$$PresentersBinder extends QuestionPresenterBinder {
}
