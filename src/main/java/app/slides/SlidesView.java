/*
 * Contract for a slide screen: title, current slide, and its position among all slides.
 */
package app.slides;

import app.views.ErrorLoaderView;

import ru.torlenia.models.slides.Slide;

public interface SlidesView extends ErrorLoaderView {
    void setTitle(String title);

    void setSlide(Slide slide);

    void setSlideNumber(int slideNumber, int slidesCount);
}
