package ru.torlenia.ui.activity.surveys;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class SurveyContainerActivity$$PresentersBinder extends SurveyPresenterFactory {
}
