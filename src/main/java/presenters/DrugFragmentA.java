package presenters;

import app.views.ThesaurusViewDispatcher2;

import q1.f_2;
import q1.j_2;

import s1.a_2;

/**
 * Each call to a() returns a new ThesaurusViewDispatcher2 instance.
 */
public class DrugFragmentA extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new ThesaurusViewDispatcher2();
    }
}
