package slides;

import app.slides.SlidesViewState;

import q1.f_2;
import q1.j_2;

public class PresentationListPresenterFactory extends j_2 {

    @Override
    public s1.a_2<? extends f_2> a() {
        return new SlidesViewState();
    }

}
