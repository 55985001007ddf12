package slides;

import app.slides.SlidesScreenRouter;

import q1.f_2;
import q1.j_2;

public class SlidePresenterFactory extends j_2 {

    @Override
    public s1.a_2<? extends f_2> a() {
        return new SlidesScreenRouter();
    }

}
