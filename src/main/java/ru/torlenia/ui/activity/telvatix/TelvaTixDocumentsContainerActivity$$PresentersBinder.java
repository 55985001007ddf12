package ru.torlenia.ui.activity.telvatix;

import app.partnership.TelvaTixPresenterProvider;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class TelvaTixDocumentsContainerActivity$$PresentersBinder extends TelvaTixPresenterProvider {
}
