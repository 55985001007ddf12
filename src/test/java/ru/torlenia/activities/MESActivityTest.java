package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.torlenia.R;

/** Job: a medical economic standard chosen from its disease group opens with its code and title. */
@RunWith(RobolectricTestRunner.class)
public class MESActivityTest {

    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAStandardOfAGroup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MESActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MESActivity activity = Robolectric.buildActivity(MESActivity.class, intent).setup().get();
        MESActivity.FragmentListAdapter pages =
                (MESActivity.FragmentListAdapter) ((ViewPager) activity.findViewById(R.id.mes_list_viewpager)).getAdapter();

        click((ListFragment) pages.getItem(0), 0); // 01 Инфекционные болезни
        click((ListFragment) pages.getItem(1), 0); // 01.001 Холера

        assertEquals("01.001. Холера", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
