package survey2;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class SurveyFragment2$$PresentersBinder extends QuestionPresenterBinder {
}
