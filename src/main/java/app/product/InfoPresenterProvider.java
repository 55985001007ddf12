/*
 * Fills WebInfoFragment's "presenter" field with a ProductInstructionPresenter for the Moxy
 * library; the fragment itself creates the presenter, and the binding assigns it back.
 */
package app.product;

import java.util.ArrayList;
import java.util.List;

import presenters.ProductInstructionPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class InfoPresenterProvider extends PresenterBinder<WebInfoFragment> {

    public class InfoPresenterBinding extends PresenterField<WebInfoFragment> {
        public InfoPresenterBinding() {
            super("presenter", null, ProductInstructionPresenter.class);
        }

        @Override
        public void bind(WebInfoFragment webInfoFragment, MvpPresenter presenter) {
            // Any presenter that is not a ProductInstructionPresenter fails at this cast.
            webInfoFragment.presenter = (ProductInstructionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WebInfoFragment webInfoFragment) {
            // Delegates to the fragment so that the presenter uses that fragment's product id.
            return webInfoFragment.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super WebInfoFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new InfoPresenterBinding());
        return arrayList;
    }
}
