package app.fragments;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenterFactory;
import mvp.Presenter;
import mvp.binding.PresenterBinding;
import mvp.binding.PresenterScope;
import presenters.FeedbackPresenter;

/**
 * Declares the single FeedbackPresenter binding for FeedbackFragment.
 */
public class ChildPresenterProvider extends BasePresenterFactory<FeedbackFragment>
{

    @Override
    public List<PresenterBinding<FeedbackFragment>> getPresenterBindings()
    {
        List<PresenterBinding<FeedbackFragment>> bindingList = new ArrayList<>(1);
        bindingList.add(new ChildPresenterBinding());
        return bindingList;
    }

    public class ChildPresenterBinding extends PresenterBinding<FeedbackFragment>
    {
        public ChildPresenterBinding()
        {
            // "presenter" names the fragment field assigned in bindPresenter. The class given must
            // match that cast.
            super("presenter", PresenterScope.LOCAL, null, FeedbackPresenter.class);
        }

        @Override
        public void bindPresenter(final FeedbackFragment view, final Presenter presenter)
        {
            view.presenter = (FeedbackPresenter) presenter;
        }

        @Override
        public Presenter<?> providePresenter(final FeedbackFragment view)
        {
            // The fragment builds its own presenter in createPresenter.
            return view.createPresenter();
        }
    }
}
