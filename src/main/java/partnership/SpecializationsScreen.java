package partnership;

import app.views.DocumentsViewProxy;

import q1.f_2;
import q1.j_2;

import s1.a_2;

public class SpecializationsScreen extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        // Every call returns a new DocumentsViewProxy; nothing is cached.
        return new DocumentsViewProxy();
    }
}
