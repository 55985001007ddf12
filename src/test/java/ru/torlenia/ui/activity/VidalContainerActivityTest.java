/*
 * Robolectric tests walk the drug database screens that open from the vidal app link. They cover
 * picking and downloading a database file; searching drugs by name, group or substance; opening a
 * drug card; the error screen with log sending and retry; and an outdated database and its
 * deletion from settings. Each step waits with StubAccounts.await on the fragment in the shared
 * container or on a list's contents, because loading, downloading and searching finish
 * asynchronously. The download runs only after the test finds the start request for
 * VidalDownloadService among the application's started services and builds that service from it.
 * The app's requests are read back from the stub server that setUp obtains anew before each test.
 */
package ru.torlenia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.core.AppLinkRouter;
import app.fragments.StubAccounts;
import app.fragments.SettingsFragment;
import app.fragments.VidalDownloadErrorFragment;
import app.fragments.VidalIncompatibleDbFragment;
import com.google.gson.Gson;
import data.VidalStorage;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import app.fragments.VidalDetailsFragment;
import app.fragments.VidalDownloadOptionsFragment;
import app.fragments.VidalSearchFragment;
import ru.torlenia.R;
import ru.torlenia.services.VidalDownloadService;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VidalContainerActivityTest {

    /**
     * Replaced before every test by setUp; tests check the request lines it has received.
     */
    private static StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubAccounts.reset();
    }

    /**
     * The fragment currently held in the activity's single container; tests poll it to see which
     * screen the flow has reached.
     */
    private static Fragment current(VidalContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Looks the list up inside the current fragment's view, so requireView throws if that fragment
     * has no view yet; callers first wait for the right fragment.
     */
    private static RecyclerView list(VidalContainerActivity activity, int id) {
        return current(activity).requireView().findViewById(id);
    }

    /**
     * Returns the first started-service intent whose component is VidalDownloadService, or null
     * while there is none, which keeps the polling loop going.
     */
    private static Intent downloadStart() {
        try {
            return shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                    .filter(i -> i.getComponent() != null && VidalDownloadService.class.getName().equals(i.getComponent().getClassName()))
                    .findFirst().orElse(null);
        } catch (java.util.ConcurrentModificationException e) {
            return null; // the analytics library was starting its service meanwhile; asked again
        }
    }

    /** With no database: choose the zipped file, download and unzip it, search a drug by name and open its card. */
    @Test
    public void downloadSearchAndOpenDrug() throws Exception {
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(), Uri.parse("ru.torlenia://app/vidal"));
        VidalContainerActivity activity = Robolectric.buildActivity(VidalContainerActivity.class, intent).setup().visible().get();

        // The options screen appears after the app posts to the databases endpoint. Two options
        // come back, and the second is picked.
        StubAccounts.await(() -> current(activity) instanceof VidalDownloadOptionsFragment);
        StubAccounts.await(() -> list(activity, R.id.rv_options).getAdapter().getItemCount() == 2);
        assertTrue(server.received().contains("POST /api/v1/databases"));
        RecyclerView options = list(activity, R.id.rv_options);
        StubAccounts.await(() -> options.findViewHolderForAdapterPosition(1) != null);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView download = current(activity).requireView().findViewById(R.id.btn_download);
        // The button's label and non-zero height show it was bound and laid out after the choice,
        // not merely present.
        assertEquals("Скачать", download.getText().toString());
        assertTrue(download.getHeight() > 0);
        download.performClick();

        // The download runs in the app's own service, started here as the system would.
        // (the analytics library starts its own service too, so the download's request is picked by class)
        Intent[] start = new Intent[1];
        // A one-slot array holds the intent because a lambda cannot assign a local variable; await
        // keeps calling downloadStart until it finds one.
        StubAccounts.await(() -> (start[0] = downloadStart()) != null);
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command with no flags and start id 1.
        ServiceController<VidalDownloadService> service = Robolectric.buildService(VidalDownloadService.class, start[0]).create().startCommand(0, 1);

        StubAccounts.await(() -> current(activity) instanceof VidalSearchFragment);
        service.destroy(); // the service stopped itself; the system would now destroy it
        // The request for the zipped file confirms the database was fetched from the server.
        assertTrue(server.received().contains("GET /databases/vidal.zip"));
        SearchView searchView = (SearchView) ((Toolbar) current(activity).requireView().findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_search).getActionView();
        // The query is submitted through the toolbar's SearchView, as a user would. The query
        // "пара" must give two rows, and the second must be titled "Парацетамол".
        searchView.setQuery("пара", true);
        StubAccounts.await(() -> list(activity, R.id.rv_drugs).getAdapter().getItemCount() == 2);
        RecyclerView drugs = list(activity, R.id.rv_drugs);
        StubAccounts.await(() -> drugs.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Парацетамол", ((TextView) drugs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());
        drugs.findViewHolderForAdapterPosition(1).itemView.performClick();

        StubAccounts.await(() -> current(activity) instanceof VidalDetailsFragment);
        Toolbar toolbar = current(activity).requireView().findViewById(R.id.toolbar);
        // The card's title is set asynchronously after opening, so it is polled. More than one row
        // in the details list shows the card content loaded.
        StubAccounts.await(() -> "Парацетамол".equals(String.valueOf(toolbar.getTitle())));
        StubAccounts.await(() -> list(activity, R.id.rv_vidal_details) != null && list(activity, R.id.rv_vidal_details).getAdapter().getItemCount() > 1);
    }

    /**
     * The plain vidal link carries no search options, so the screen picks its start fragment from
     * the stored database state, as the failure and incompatible-database tests rely on.
     */
    private static VidalContainerActivity open() {
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(), Uri.parse("ru.torlenia://app/vidal"));
        return Robolectric.buildActivity(VidalContainerActivity.class, intent).setup().visible().get();
    }

    /** A download that can't be written shows the error; logs go to a support message; retry returns to the options. */
    @Test
    public void failedDownloadShowsErrorRetryAndLogs() throws Exception {
        // Removing any database first makes the screen start from the download options.
        VidalStorage.getInstance().deleteDb();
        // a plain file stands where the download folder must be made
        for (File root : new File[]{RuntimeEnvironment.getApplication().getExternalFilesDir(null), RuntimeEnvironment.getApplication().getFilesDir()}) {
            // Both the external and the internal files folders are blocked, so whichever one the
            // storage uses, making its databases folder fails.
            new File(root, "vidal").mkdirs();
            new File(root, "vidal/databases").createNewFile();
        }
        VidalContainerActivity activity = open();
        StubAccounts.await(() -> current(activity) instanceof VidalDownloadOptionsFragment);
        RecyclerView options = list(activity, R.id.rv_options);
        StubAccounts.await(() -> options.findViewHolderForAdapterPosition(1) != null);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        current(activity).requireView().findViewById(R.id.btn_download).performClick();
        Intent[] start = new Intent[1];
        StubAccounts.await(() -> (start[0] = downloadStart()) != null);
        ServiceController<VidalDownloadService> service = Robolectric.buildService(VidalDownloadService.class, start[0]).create().startCommand(0, 1);

        // The service's failure moves the screen to the error fragment, whose message must begin
        // with "Path not created".
        StubAccounts.await(() -> current(activity) instanceof VidalDownloadErrorFragment);
        service.destroy();
        TextView error = current(activity).requireView().findViewById(R.id.tv_error);
        StubAccounts.await(() -> error.getText().toString().startsWith("Path not created"));
        current(activity).requireView().findViewById(R.id.btn_contact_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is expected to be the attach-logs question added after the container's fragment.
        DialogFragment attach = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
        ((AlertDialog) attach.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent contact = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        // The support message must carry the storage's log file as the first entry of its
        // serializable attachments list.
        assertEquals(VidalStorage.getInstance().getLogFilePath(), ((File) ((java.util.List<?>) contact.getSerializableExtra("KEY_DEFAULT_ATTACHMENTS")).get(0)).getPath());

        // Retry leads back to the options, so the whole flow can start again.
        current(activity).requireView().findViewById(R.id.btn_retry).performClick();
        StubAccounts.await(() -> current(activity) instanceof VidalDownloadOptionsFragment);
    }

    /** Turned while the attach-logs question is open, one question stays; attach opens the support message and closes it. */
    @Test
    public void attachLogsQuestionAnswersAfterRotation() throws Exception {
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(), Uri.parse("ru.torlenia://app/vidal"));
        // The controller is kept, not just the activity, so the test can recreate it later.
        ActivityController<VidalContainerActivity> controller = Robolectric.buildActivity(VidalContainerActivity.class, intent).setup().visible();
        StubAccounts.await(() -> current(controller.get()) instanceof VidalDownloadOptionsFragment);
        // The error screen is put in place directly with a replace committed at once, so this test
        // needs no download.
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, VidalDownloadErrorFragment.newInstance("Path not created")).commitNow();
        current(controller.get()).requireView().findViewById(R.id.btn_contact_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() runs a configuration change: the activity and its fragments are destroyed and
        // restored, along with the open question dialog.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest shown dialog must be the restored question; answering yes starts the support
        // message.
        AlertDialog question = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // No DialogFragment may remain, so recreation left no second copy of the question and
        // answering dismissed the one shown.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
    }

    /** The drug database as a download of the given version leaves it. */
    private static File installDb(int version) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vidal/databases");
        dir.mkdirs();
        File db = new File(dir, "vidal.db");
        Files.copy(new File("stubs/server/vidal.db").toPath(), db.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        VidalStorage storage = VidalStorage.getInstance();
        // The file info is parsed from JSON with the copied file's byte length as its size, so the
        // recorded size equals the file on disk.
        storage.setDbFileInfo(new Gson().fromJson("{\"file_type\":\"db\",\"filename\":\"vidal.db\",\"size\":" + db.length() + "}", DatabaseFileInfo.class));
        storage.setDbFolderPath(dir.getPath());
        storage.setDbVersion(version);
        return db;
    }

    /** A link searches by pharmacological group; the card shows analogs, switches to tabs and searches by its active substance. */
    @Test
    public void groupSearchCardAnalogsAndSubstanceSearch() throws Exception {
        // Version 3 is accepted here, while the last test shows version 2 reported as
        // incompatible.
        installDb(3);
        // The group name is Cyrillic text inside a query parameter, so it is URL-encoded; the
        // filter type selects search by pharmacological group.
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(),
                Uri.parse("ru.torlenia://app/vidal?filterType=by_pharm_group&searchText=" + Uri.encode("Анальгетики")));
        VidalContainerActivity activity = Robolectric.buildActivity(VidalContainerActivity.class, intent).setup().visible().get();
        StubAccounts.await(() -> current(activity) instanceof VidalSearchFragment);
        StubAccounts.await(() -> list(activity, R.id.rv_drugs).getAdapter().getItemCount() == 2);
        RecyclerView drugs = list(activity, R.id.rv_drugs);
        StubAccounts.await(() -> drugs.findViewHolderForAdapterPosition(0) != null);
        drugs.findViewHolderForAdapterPosition(0).itemView.performClick();

        StubAccounts.await(() -> current(activity) instanceof VidalDetailsFragment);
        // The opened card must list exactly one analog.
        StubAccounts.await(() -> list(activity, R.id.rv_analogs).getAdapter().getItemCount() == 1);
        StubAccounts.await(() -> list(activity, R.id.rv_vidal_details) != null); // the card has loaded: the menu acts
        // The menu item toggles the card between a single list and tabs. The first click must show
        // the tab layout with more than one tab, and the second must hide it again.
        shadowOf(activity).clickMenuItem(R.id.menu_change_view_type);
        View tabs = current(activity).requireView().findViewById(R.id.tl_vidal_details);
        StubAccounts.await(() -> tabs.getVisibility() == View.VISIBLE && ((com.google.android.material.tabs.TabLayout) tabs).getTabCount() > 1);
        shadowOf(activity).clickMenuItem(R.id.menu_change_view_type);
        StubAccounts.await(() -> tabs.getVisibility() == View.GONE);

        RecyclerView card = list(activity, R.id.rv_vidal_details);
        // The first child of the first row's active substance container is clicked next, which
        // must open the fixed-parameter search with two drugs.
        StubAccounts.await(() -> card.findViewHolderForAdapterPosition(0) != null);
        ((android.view.ViewGroup) card.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_active_matters)).getChildAt(0).performClick();
        StubAccounts.await(() -> current(activity) instanceof app.fragments.VidalFixedParamsSearchFragment);
        // The list and its adapter may still be missing while the new fragment builds, so each is
        // checked for null before counting.
        StubAccounts.await(() -> list(activity, R.id.rv_drugs) != null && list(activity, R.id.rv_drugs).getAdapter() != null
                && list(activity, R.id.rv_drugs).getAdapter().getItemCount() == 2);
    }

    /** A database of an old version is reported as incompatible; settings delete it. */
    @Test
    public void incompatibleDbReportedAndDeletedInSettings() throws Exception {
        // Version 2 makes the screen show the incompatible-database fragment, whose update button
        // must lead to the download options.
        File db = installDb(2);
        VidalStorage storage = VidalStorage.getInstance();

        VidalContainerActivity activity = open();
        StubAccounts.await(() -> current(activity) instanceof VidalIncompatibleDbFragment);
        current(activity).requireView().findViewById(R.id.btn_update).performClick();
        StubAccounts.await(() -> current(activity) instanceof VidalDownloadOptionsFragment);

        // A bare AppCompatActivity hosts the settings fragment alone; commitNow adds it to the
        // content root so its view exists at once.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        SettingsFragment settings = SettingsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        settings.requireView().findViewById(R.id.btn_delete_vidal_db).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After confirming, the database file must be gone, the stored folder path cleared to null
        // and the subtitle switched to the deleted text.
        assertTrue(!db.exists());
        assertEquals(null, storage.getDbFolderPath());
        assertEquals(host.getString(R.string.fragment_settings_subtitle_delete_vidal_db_deleted),
                ((TextView) settings.requireView().findViewById(R.id.tv_subtitle_delete_vidal_db)).getText().toString());
    }
}
