package slides;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
// It fills SlidesFragment.presenter with the presenter the fragment builds in createPresenter.
public class SlidesFragment$$PresentersBinder extends PresenterBinder<SlidesFragment> {

    @Override
    public List<PresenterField<? super SlidesFragment>> getPresenterFields() {
        List<PresenterField<? super SlidesFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterField<SlidesFragment>("presenter", null, SlidesPresenter.class) {
            @Override
            public void bind(SlidesFragment view, MvpPresenter presenter) {
                view.presenter = (SlidesPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(SlidesFragment view) {
                return view.createPresenter();
            }
        });
        return fields;
    }
}
