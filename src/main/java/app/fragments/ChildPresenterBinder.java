package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;
import r1.a_2;
import r1.b_2;
import presenters.SelectionPresenter;

/**
 * Supplies the presenter for ItemSelectFragment. target.presenter is assigned directly, so it must
 * stay visible to this package.
 */
public class ChildPresenterBinder extends g_2<ItemSelectFragment> {

    public ChildPresenterBinder() {
        super();
    }

    @Override
    public List<a_2<ItemSelectFragment>> a() {
        List<a_2<ItemSelectFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new ChildPresenterBinding());

        return mBindings;
    }

    public class ChildPresenterBinding extends a_2<ItemSelectFragment> {

        public ChildPresenterBinding() {
            super("presenter", b_2.LOCAL, null, SelectionPresenter.class);
        }

        @Override
        public void a(ItemSelectFragment target, d_2 value) {
            // The cast requires a SelectionPresenter.
            target.presenter = (SelectionPresenter) value;
        }

        @Override
        public d_2<?> e(ItemSelectFragment target) {
            return target.createPresenter();
        }

    }

}
