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

/** Job: browsing the ICD-10 tree down to a diagnosis shows its code and name. */
@RunWith(RobolectricTestRunner.class)
public class ICDActivityTest {

    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesToADiagnosis() {
        // as HandbookListFragment starts a handbook
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ICDActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ICDActivity activity = Robolectric.buildActivity(ICDActivity.class, intent).setup().get();
        ICDActivity.IcdPagerAdapter pages =
                (ICDActivity.IcdPagerAdapter) ((ViewPager) activity.findViewById(R.id.icd_viewpager)).getAdapter();

        click((ListFragment) pages.getItem(0), 0); // class A00-B99
        click((ListFragment) pages.getItem(1), 0); // block A00-A09
        click((ListFragment) pages.getItem(2), 1); // A09, a leaf

        TextView code = pages.getItem(3).getView().findViewById(R.id.codeInfo);
        TextView name = pages.getItem(3).getView().findViewById(R.id.nameInfo);
        assertEquals("A09", code.getText().toString());
        assertEquals("Диарея и гастроэнтерит предположительно инфекционного происхождения", name.getText().toString());
    }
}
