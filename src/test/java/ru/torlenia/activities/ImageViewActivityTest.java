package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ru.torlenia.R;
import ru.torlenia.views.ImageViewPager;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    /** Images of an article open full screen at the tapped one and can be swiped through. */
    @Test
    public void imagesOpenAtTappedOneAndSwipe() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageViewActivity.startWithUrlsAt(host,
                Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png"),
                "Рисунок", 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();

        ImageViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Рисунок", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
