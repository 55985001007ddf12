package loaders;

import app.mvp.ArticlePresenter;
import q1.f_2;
import q1.j_2;

public class ArticleLoaderFactory extends j_2 {

    /**
     * Each call builds a new ArticlePresenter, so no instance is shared.
     */
    @Override
    public s1.a_2<? extends f_2> a() {
        return new ArticlePresenter();
    }
}
