package presenters;

import app.views.ItemListViewDispatcher;

import q1.j_2;

import s1.a_2;

/**
 * Returns a new ItemListViewDispatcher on every call; no instance is shared.
 */
public class ProfilePresenterFactory extends j_2 {

    @Override
    public a_2<? extends q1.f_2> a() {
        return new ItemListViewDispatcher<>();
    }
}
