package app.screens;

import java.util.ArrayList;
import java.util.List;

import app.presenters.FeedbackPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
// It fills FeedbackFragment.presenter with the presenter the fragment builds in createPresenter.
public class FeedbackFragment$$PresentersBinder extends PresenterBinder<FeedbackFragment> {

    @Override
    public List<PresenterField<? super FeedbackFragment>> getPresenterFields() {
        List<PresenterField<? super FeedbackFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterField<FeedbackFragment>("presenter", null, FeedbackPresenter.class) {
            @Override
            public void bind(FeedbackFragment view, MvpPresenter presenter) {
                view.presenter = (FeedbackPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(FeedbackFragment view) {
                return view.createPresenter();
            }
        });
        return fields;
    }
}
