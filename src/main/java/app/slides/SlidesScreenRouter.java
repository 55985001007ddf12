package app.slides;

import s1.a_2;
import s1.b_2;

import java.util.Set;

/**
 * Forwards showSlidesViewScreen to each subscribed view and wraps the call in a
 * ShowSlidesScreenEvent.
 */
public class SlidesScreenRouter extends a_2<SlidesScreenView>
        implements SlidesScreenView {

    @Override
    public void showSlidesViewScreen(final String groupId) {
        ShowSlidesScreenEvent e = new ShowSlidesScreenEvent(groupId);
        a.b(e);
        Set<SlidesScreenView> subs = b;
        // a.b(e) runs on every call, but a.a(e) runs only after at least one subscriber was
        // called.
        if (subs != null && !subs.isEmpty()) {
            for (SlidesScreenView sub : subs) {
                sub.showSlidesViewScreen(groupId);
            }
            a.a(e);
        }
    }

    public class ShowSlidesScreenEvent extends b_2<SlidesScreenView> {

        public final String groupId;

        ShowSlidesScreenEvent(String groupId) {
            super("showSlidesViewScreen", t1.c_2.class);
            this.groupId = groupId;
        }

        @Override
        public void a(SlidesScreenView slidesScreenView) {
            slidesScreenView.showSlidesViewScreen(groupId);
        }
    }

}
