/*
 * Binds the one presenter of FeedbackFragment for moxy, in the same way as the subsections binder.
 * The single binding creates the presenter through the fragment's createPresenter and injects it
 * by casting it to FeedbackPresenter and assigning it to the fragment's presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.FeedbackPresenter;

public class ChildPresenterProvider extends PresenterBinder<FeedbackFragment>
{

    @Override
    public List<PresenterField<? super FeedbackFragment>> getPresenterFields()
    {
        // Sized for the single binding added below.
        List<PresenterField<? super FeedbackFragment>> bindingList = new ArrayList<>(1);
        bindingList.add(new ChildPresenterBinding());
        return bindingList;
    }

    public class ChildPresenterBinding extends PresenterField<FeedbackFragment>
    {
        public ChildPresenterBinding()
        {
            // "presenter" names the fragment field assigned in bind. The class given must
            // match that cast.
            super("presenter", null, FeedbackPresenter.class);
        }

        @Override
        public void bind(final FeedbackFragment view, final MvpPresenter presenter)
        {
            // The cast must agree with FeedbackPresenter.class given in the constructor, or
            // binding throws ClassCastException.
            view.presenter = (FeedbackPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final FeedbackFragment view)
        {
            // The fragment decides how its presenter is wired.
            return view.createPresenter();
        }
    }
}
