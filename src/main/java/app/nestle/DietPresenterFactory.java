package app.nestle;

import app.views.NestleItemsViewState;

import q1.f_2;
import q1.j_2;

/**
 * Each call to a() returns a new NestleItemsViewState.
 */
public class DietPresenterFactory extends j_2 {

    @Override
    public s1.a_2<? extends f_2> a() {
        return new NestleItemsViewState();
    }
}
