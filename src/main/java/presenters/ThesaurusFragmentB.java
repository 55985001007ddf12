package presenters;

import app.views.NewsListViewDispatcher;

import q1.f_2;
import q1.j_2;

import s1.a_2;

/**
 * Each call to a() returns a new NewsListViewDispatcher instance.
 */
public class ThesaurusFragmentB extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new NewsListViewDispatcher();
    }
}
