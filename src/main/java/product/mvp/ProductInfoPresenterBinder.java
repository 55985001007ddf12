/*
 * Connects ProductInfoFragment to Moxy. It declares one presenter field, whose presenter comes
 * from the fragment's createPresenter and is written into the fragment's public presenter field.
 */
package product.mvp;

import app.screens2.TextLoadingPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoPresenterBinder extends PresenterBinder<ProductInfoFragment> {

    @Override
    public List<PresenterField<? super ProductInfoFragment>> getPresenterFields() {
        List<PresenterField<? super ProductInfoFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(
                new ProductInfoPresenterBinding()
        );
        return presenterBindings;
    }

    public class ProductInfoPresenterBinding extends PresenterField<ProductInfoFragment> {

        public ProductInfoPresenterBinding() {
            super("presenter", null, TextLoadingPresenter.class);
        }

        @Override
        public void bind(ProductInfoFragment fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter produced the presenter through
            // createPresenter, which returns a TextLoadingPresenter.
            fragment.presenter = (TextLoadingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductInfoFragment fragment) {
            // Delegating to the fragment lets the product id from its arguments reach the new
            // presenter.
            return fragment.createPresenter();
        }
    }
}
