package app.product;

import java.util.ArrayList;
import java.util.List;

import presenters.ProductInstructionPresenter;

public class InfoPresenterProvider extends q1.g_2<WebInfoFragment> {

    /**
     * Binds the "presenter" field of a WebInfoFragment to a ProductInstructionPresenter.
     */
    public class InfoPresenterBinding extends r1.a_2<WebInfoFragment> {
        public InfoPresenterBinding() {
            super("presenter", r1.b_2.LOCAL, null, ProductInstructionPresenter.class);
        }

        @Override
        public void a(WebInfoFragment webInfoFragment, q1.d_2 presenter) {
            // The incoming presenter must be a ProductInstructionPresenter, or this cast fails.
            webInfoFragment.presenter = (ProductInstructionPresenter) presenter;
        }

        @Override
        public q1.d_2<?> e(WebInfoFragment webInfoFragment) {
            // Builds the presenter from the fragment's own arguments and context.
            return webInfoFragment.createPresenter();
        }
    }

    @Override
    public List<r1.a_2<WebInfoFragment>> a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new InfoPresenterBinding());
        return arrayList;
    }
}
