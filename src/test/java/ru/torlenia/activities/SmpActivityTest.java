package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import adapters.FragmentTabAdapter;
import app.ui.smp.SmpDiagnosisFragment;
import ru.torlenia.R;
import ru.torlenia.models.smp.SmpDiagnos;

/** Job: the emergency-care handbook opens a diagnosis's algorithm from its category. */
@RunWith(RobolectricTestRunner.class)
public class SmpActivityTest {

    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensADiagnosisOfACategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmpActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SmpActivity activity = Robolectric.buildActivity(SmpActivity.class, intent).setup().get();
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();

        click((ListFragment) pages.getItem(0), 1); // by title: Отравления, Сердечно-сосудистые заболевания
        click((ListFragment) pages.getItem(1), 1); // by title: Аритмии, Острый коронарный синдром
        ListFragment diagnoses = (ListFragment) pages.getItem(2);
        SmpDiagnos first = (SmpDiagnos) diagnoses.getListAdapter().getItem(0);
        click(diagnoses, 0);

        assertTrue(pages.getItem(3) instanceof SmpDiagnosisFragment);
        assertEquals(first.title, ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
