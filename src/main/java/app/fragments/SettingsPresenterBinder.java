package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;
import r1.a_2;
import r1.b_2;
import presenters.VidalDbSettingsPresenter;

/**
 * Supplies the presenter for SettingsFragment. It writes target.presenter directly, so the field
 * must stay visible in this package.
 */
public class SettingsPresenterBinder extends g_2<SettingsFragment> {

    public SettingsPresenterBinder() {
        super();
    }

    @Override
    public List<a_2<SettingsFragment>> a() {
        List<a_2<SettingsFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new SettingsPresenterBinding());

        return mBindings;
    }

    public class SettingsPresenterBinding extends a_2<SettingsFragment> {

        public SettingsPresenterBinding() {
            super("presenter", b_2.LOCAL, null, VidalDbSettingsPresenter.class);
        }

        @Override
        public void a(SettingsFragment target, d_2 value) {
            // The cast requires a VidalDbSettingsPresenter.
            target.presenter = (VidalDbSettingsPresenter) value;
        }

        @Override
        public d_2<?> e(SettingsFragment target) {
            // Delegates creation to SettingsFragment.createPresenter().
            return target.createPresenter();
        }

    }

}
