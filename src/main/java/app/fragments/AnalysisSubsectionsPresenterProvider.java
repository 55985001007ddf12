/*
 * Tells the moxy binder how to create and inject the single presenter of
 * AnalysisSubsectionsFragment. getPresenterFields returns one binding. That binding's
 * providePresenter asks the fragment to build the presenter through createPresenter, and its bind
 * writes the result into the fragment's public presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.AnalysisSubsectionsPresenter;

public class AnalysisSubsectionsPresenterProvider extends PresenterBinder<AnalysisSubsectionsFragment>
{
    @Override
    public List<PresenterField<? super AnalysisSubsectionsFragment>> getPresenterFields()
    {
        // Capacity 1 because exactly one binding is added.
        List<PresenterField<? super AnalysisSubsectionsFragment>> bindingList = new ArrayList<>(1);
        bindingList.add(new SubsectionsPresenterBinding());
        return bindingList;
    }

    public class SubsectionsPresenterBinding extends PresenterField<AnalysisSubsectionsFragment>
    {
        public SubsectionsPresenterBinding()
        {
            // "presenter" names the fragment field assigned in bind. The class given here
            // must match the cast there.
            super("presenter", null, AnalysisSubsectionsPresenter.class);
        }

        @Override
        public void bind(final AnalysisSubsectionsFragment view, final MvpPresenter presenter)
        {
            // Unchecked cast: a presenter of another type would throw ClassCastException here.
            view.presenter = (AnalysisSubsectionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final AnalysisSubsectionsFragment view)
        {
            // Creation is delegated to the fragment so the presenter can use the fragment's
            // arguments and context.
            return view.createPresenter();
        }
    }
}
