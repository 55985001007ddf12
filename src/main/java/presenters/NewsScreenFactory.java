package presenters;

import app.views.NewsViewBroadcaster;

import q1.f_2;
import q1.j_2;

import s1.a_2;

/**
 * Screen factory producing a NewsViewBroadcaster.
 */
public class NewsScreenFactory extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new NewsViewBroadcaster();
    }
}
