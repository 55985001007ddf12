package ru.torlenia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import app.fragments.VidalDetailsFragment;
import app.fragments.VidalDownloadFragment2;
import app.fragments.VidalSearchFragment;
import ru.torlenia.R;
import ru.torlenia.services.VidalDownloadService;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VidalContainerActivityTest {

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

    private static Fragment current(VidalContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static RecyclerView list(VidalContainerActivity activity, int id) {
        return current(activity).requireView().findViewById(id);
    }

    /** With no database: choose the whole file, download it, search a drug by name and open its card. */
    @Test
    public void downloadSearchAndOpenDrug() throws Exception {
        Intent intent = DeepLinkRouter2.createIntentForUri(RuntimeEnvironment.getApplication(), Uri.parse("ru.torlenia://app/vidal"));
        VidalContainerActivity activity = Robolectric.buildActivity(VidalContainerActivity.class, intent).setup().visible().get();

        waitFor(() -> current(activity) instanceof VidalDownloadFragment2);
        waitFor(() -> list(activity, R.id.rv_options).getAdapter().getItemCount() == 2);
        assertTrue(server.received().contains("POST /api/v1/databases"));
        RecyclerView options = list(activity, R.id.rv_options);
        waitFor(() -> options.findViewHolderForAdapterPosition(0) != null);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        current(activity).requireView().findViewById(R.id.btn_download).performClick();

        // The download runs in the app's own service, started here as the system would.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(VidalDownloadService.class, start).create().startCommand(0, 1);

        waitFor(() -> current(activity) instanceof VidalSearchFragment);
        assertTrue(server.received().contains("GET /databases/vidal.db"));
        SearchView searchView = (SearchView) ((Toolbar) current(activity).requireView().findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery("пара", true);
        waitFor(() -> list(activity, R.id.rv_drugs).getAdapter().getItemCount() == 2);
        RecyclerView drugs = list(activity, R.id.rv_drugs);
        waitFor(() -> drugs.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Парацетамол", ((TextView) drugs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());
        drugs.findViewHolderForAdapterPosition(1).itemView.performClick();

        waitFor(() -> current(activity) instanceof VidalDetailsFragment);
        Toolbar toolbar = current(activity).requireView().findViewById(R.id.toolbar);
        waitFor(() -> "Парацетамол".equals(String.valueOf(toolbar.getTitle())));
        waitFor(() -> list(activity, R.id.rv_vidal_details) != null && list(activity, R.id.rv_vidal_details).getAdapter().getItemCount() > 1);
    }
}
