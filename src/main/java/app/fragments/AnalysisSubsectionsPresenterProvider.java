package app.fragments;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenterFactory;
import mvp.Presenter;
import mvp.binding.PresenterBinding;
import mvp.binding.PresenterScope;
import presenters.AnalysisSectionPresenter2;

/**
 * Declares the single presenter binding for AnalysisSubsectionsFragment.
 */
public class AnalysisSubsectionsPresenterProvider extends BasePresenterFactory<AnalysisSubsectionsFragment>
{
    @Override
    public List<PresenterBinding<AnalysisSubsectionsFragment>> getPresenterBindings()
    {
        List<PresenterBinding<AnalysisSubsectionsFragment>> bindingList = new ArrayList<>(1);
        bindingList.add(new SubsectionsPresenterBinding());
        return bindingList;
    }

    public class SubsectionsPresenterBinding extends PresenterBinding<AnalysisSubsectionsFragment>
    {
        public SubsectionsPresenterBinding()
        {
            // "presenter" names the fragment field assigned in bindPresenter. The class given here
            // must match the cast there.
            super("presenter", PresenterScope.LOCAL, null, AnalysisSectionPresenter2.class);
        }

        @Override
        public void bindPresenter(final AnalysisSubsectionsFragment view, final Presenter presenter)
        {
            view.presenter = (AnalysisSectionPresenter2) presenter;
        }

        @Override
        public Presenter<?> providePresenter(final AnalysisSubsectionsFragment view)
        {
            // Construction is delegated to the fragment so the presenter can be built from its
            // arguments and context.
            return view.createPresenter();
        }
    }
}
