package presenters;

import app.views.FeedbackViewWrapper;

import q1.f_2;
import q1.j_2;

import s1.a_2;

/**
 * Screen factory producing a FeedbackViewWrapper.
 */
public class FeedbackScreenFactory extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new FeedbackViewWrapper();
    }
}
