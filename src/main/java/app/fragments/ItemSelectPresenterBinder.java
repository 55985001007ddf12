/*
 * Wires ItemSelectFragment to a SelectionPresenter for Moxy. The single PresenterBinding builds
 * the presenter through the fragment's createPresenter and writes it into the fragment's presenter
 * field in bind.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.SelectionPresenter;

/**
 * Supplies the presenter for ItemSelectFragment. target.presenter is assigned directly, so it must
 * stay visible to this package.
 */
public class ItemSelectPresenterBinder extends PresenterBinder<ItemSelectFragment> {

    public ItemSelectPresenterBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super ItemSelectFragment>> getPresenterFields() {
        List<PresenterField<? super ItemSelectFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new PresenterBinding());

        return mBindings;
    }

    public class PresenterBinding extends PresenterField<ItemSelectFragment> {

        public PresenterBinding() {
            // The tag "presenter" and SelectionPresenter.class must agree with the field that bind
            // writes and with the cast there, so changing one without the others breaks the
            // binding.
            super("presenter", null, SelectionPresenter.class);
        }

        @Override
        public void bind(ItemSelectFragment target, MvpPresenter value) {
            // The cast requires a SelectionPresenter.
            target.presenter = (SelectionPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(ItemSelectFragment target) {
            // Creation is left to the fragment, so the presenter's constructor arguments are
            // chosen there.
            return target.createPresenter();
        }

    }

}
