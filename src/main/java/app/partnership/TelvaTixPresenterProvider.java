package app.partnership;

import f2.a_2;
import f2.b_2;

import e2.d_2;
import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.ui.activity.telvatix.TelvaTixDocumentsContainerActivity;

import partnershippresenters.TelvaTixPresenter;

public class TelvaTixPresenterProvider extends g_2<TelvaTixDocumentsContainerActivity> {
    @Override
    public List<a_2<TelvaTixDocumentsContainerActivity>> a() {
        List<a_2<TelvaTixDocumentsContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new TelvaTixPresenterBinding());
        return bindings;
    }

    public class TelvaTixPresenterBinding extends a_2<TelvaTixDocumentsContainerActivity> {

        public TelvaTixPresenterBinding() {
                super("presenter", b_2.LOCAL, null, TelvaTixPresenter.class);
            }

        @Override
        public void a(TelvaTixDocumentsContainerActivity host, d_2 presenter) {
                host.presenter = (TelvaTixPresenter) presenter;
            }

        @Override
        public d_2<?> e(TelvaTixDocumentsContainerActivity host) {
                return host.createPresenter();
            }
    }
}
