package partnership;

import app.views.FilterViewProxy;

import s1.a_2;

public class PartnershipProgramDocumentsPresenterFactory extends q1.j_2 {
    @Override
    public a_2<? extends q1.f_2> a() {
        // Each call returns a new FilterViewProxy.
        return new FilterViewProxy();
    }
}
