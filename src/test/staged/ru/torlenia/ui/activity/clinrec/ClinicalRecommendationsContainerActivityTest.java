package ru.torlenia.ui.activity.clinrec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.DeepLinkRouter2;
import app.raltero.RalteRoCategoryListFragment;
import app.raltero.RalteRoListFragment;
import app.raltero.RalteRoViewFragment;
import ru.torlenia.R;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClinicalRecommendationsContainerActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.shared();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView list(ClinicalRecommendationsContainerActivity activity, String tag, int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The guidelines link opens the categories; a category lists its recommendations; one opens with its sections. */
    @Test
    public void categoryRecommendationOpens() throws Exception {
        Intent intent = DeepLinkRouter2.createIntentForUri(RuntimeEnvironment.getApplication(),
                Uri.parse("ru.torlenia://app/clinical_guidelines"));
        ClinicalRecommendationsContainerActivity activity = Robolectric
                .buildActivity(ClinicalRecommendationsContainerActivity.class, intent).setup().visible().get();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoListFragment.TAG) != null);
        RecyclerView categories = list(activity, RalteRoListFragment.TAG, R.id.recycler_view);
        waitFor(() -> "Болезни системы кровообращения".equals(text(categories, 0, R.id.desc)));
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoCategoryListFragment.TAG) != null);
        RecyclerView items = list(activity, RalteRoCategoryListFragment.TAG, R.id.recycler_view);
        waitFor(() -> "Артериальная гипертензия у взрослых".equals(text(items, 1, R.id.desc)));
        assertEquals("Фибрилляция и трепетание предсердий", text(items, 2, R.id.desc));
        assertTrue(server.received().contains("GET /api/v1/library/recommendations?page=1&per=20&category_id=1&category_type=icd"));
        items.findViewHolderForAdapterPosition(1).itemView.performClick();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(RalteRoViewFragment.TAG) != null);
        View screen = activity.getSupportFragmentManager().findFragmentByTag(RalteRoViewFragment.TAG).requireView();
        RecyclerView sections = screen.findViewById(R.id.rv_table_of_content);
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);
        assertTrue(server.received().contains("GET /api/v1/library/recommendations/101"));
        assertEquals("I10, I11, I12", ((TextView) screen.findViewById(R.id.tv_icd)).getText().toString());
        assertEquals("Артериальная гипертензия у взрослых", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        WebView web = screen.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h1 id=\"block_1\">Диагностика</h1>"));
    }
}
