package ru.torlenia.ui.activity.clinrec;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class ClinicalRecommendationsContainerActivity$$PresentersBinder extends ClinicalRecommendationsPresenterFactory {
}
