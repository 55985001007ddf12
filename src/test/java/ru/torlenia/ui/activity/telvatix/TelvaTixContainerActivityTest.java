/*
 * Tests the TelvaTix programs list, a program's page, the list filters and the onboarding started
 * from the main screen. Each test runs against the stubbed server returned by
 * StubAccounts.signedIn, which is kept so tests can read the requests it received. After each test
 * the shared FilterState instance is cleared, so a region chosen in one test cannot narrow
 * another's list. programRow finds a list row by the text of its program name view. rowWith
 * advances the main looper by a second and then looks for a view id among the list's children.
 * Tests wait on such conditions before clicking, then check the next started intent.
 */
package ru.torlenia.ui.activity.telvatix;

import static app.fragments.StubAccounts.await;
import static app.fragments.StubAccounts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.time.Duration;
import java.util.List;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import ru.torlenia.models.Specialization;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.telvatix.onboarding.TelvaTixOnboardingActivity;
import stubs.server.StubServer;
import data.FilterState;
import ru.torlenia.ui.activity.RegionsSelectActivity;
import ru.torlenia.R;
import app.fragments.StubAccounts;
import ui.adapters.ProgramAndContractAdapter;

@RunWith(RobolectricTestRunner.class)
public class TelvaTixContainerActivityTest {

    /**
     * Holds the request log, whose entries are strings such as "GET /api/v1/accounts/me"; the
     * filter and onboarding tests read it.
     */
    private StubServer server;

    @Before
    public void signUp() throws Exception {
        server = StubAccounts.signedIn();
    }

    @After
    public void clearFilters() {
        // FilterState is a single shared instance, so a region or specialization picked here would
        // otherwise still apply when the next test loads its list.
        FilterState.getInstance().clear();
    }

    /** The row of the first served program (a contract card may come before it). */
    private static View programRow(RecyclerView list) {
        return programRow(list, "Программа ранней диагностики");
    }

    private static View programRow(RecyclerView list, String title) {
        // Layout is requested first so rows from a recent adapter update are placed before the
        // scan. Only attached children are searched, so a row scrolled out of view gives null.
        list.requestLayout();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_program_name);
            // The direct child is returned, not the text view, so performClick on it reaches the
            // row's own listener.
            if (name != null && title.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Lets the list lay out and end its animations; then whether one of its rows holds the view. */
    private static boolean rowWith(RecyclerView list, int id) {
        // Main looper tasks due within the next second run first, so layout and item animations
        // posted in that span finish before the children are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) return true;
        }
        return false;
    }

    /** The spinner row after the programs goes away once the last page has arrived. */
    @Test
    public void spinnerRowGoesWhenLastPageArrives() throws Exception {
        TelvaTixContainerActivity activity = Robolectric.buildActivity(TelvaTixContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TelvaTixContainerActivity.class)).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_partnership_programs);
        await(() -> programRow(list) != null);
        ProgramAndContractAdapter adapter = (ProgramAndContractAdapter) list.getAdapter();
        // Forcing hasMore on adds the trailing spinner row regardless of the stub's paging; the
        // next check then shows that showNoResults takes it away.
        adapter.setHasMore(true);
        assertTrue(rowWith(list, R.id.progress_bar));
        adapter.showNoResults();
        assertFalse(rowWith(list, R.id.progress_bar));
    }

    /** Opened from the drawer: the served programs are listed, and tapping one opens its page. */
    @Test
    public void programOpensFromList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelvaTixContainerActivity.class)
                .putExtra("extra:start_from", AnalyticsHelper.FromType.MAIN_MENU.name());
        TelvaTixContainerActivity activity = Robolectric.buildActivity(TelvaTixContainerActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_partnership_programs);
        await(() -> programRow(list) != null);
        StubAccounts.screenshot(activity, "partnership_programs");
        // The filter button carries its word; "coming soon" shows only when the server turns the section off.
        assertTrue(withText(activity.getWindow().getDecorView(), "Фильтры").getHeight() > 0);
        // The coming-soon container must be gone because the stub leaves the section on.
        assertEquals(View.GONE, activity.findViewById(R.id.container_coming_soon).getVisibility());

        programRow(list).performClick();

        // The row click must start the program's page, with the first served program's id passed
        // as the string "1".
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnershipProgramContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("KEY_PARTNERSHIP_PROGRAM_ID"));
    }

    /**
     * A program's page shows its info and, without a contract, why no request can be sent; "all
     * addresses" lists every clinic.
     */
    @Test
    public void programInfoAndClinics() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnershipProgramContainerActivity.class)
                .putExtra("KEY_PARTNERSHIP_PROGRAM_ID", "2");
        PartnershipProgramContainerActivity program = Robolectric.buildActivity(PartnershipProgramContainerActivity.class, intent).setup().visible().get();
        // The wait is on the specialization text itself, since the view can exist before the
        // program's data has been bound to it.
        await(() -> program.findViewById(R.id.tv_specialization) != null
                && "Невролог".contentEquals(((TextView) program.findViewById(R.id.tv_specialization)).getText()));
        assertEquals("Санкт-Петербург", ((TextView) program.findViewById(R.id.tv_region)).getText().toString());
        // Layout is requested on each check so the scroll container gets measured after its
        // content arrives.
        await(() -> { // the scrolling part holding the info is laid out with a size, not pushed below the screen
            program.findViewById(R.id.nested_scroll).requestLayout();
            return program.findViewById(R.id.nested_scroll).getHeight() > 0;
        });
        // Program 2 has no contract, so the requirements text shows and the send button stays
        // disabled.
        assertEquals(View.VISIBLE, program.findViewById(R.id.tv_request_requirements).getVisibility());
        assertFalse(program.findViewById(R.id.btn_send_request).isEnabled());

        program.findViewById(R.id.btn_more_addresses).performClick();
        // The clinics screen is built from the intent the "all addresses" click started.
        PartnershipProgramClinicsAddressesActivity clinics = Robolectric.buildActivity(PartnershipProgramClinicsAddressesActivity.class,
                shadowOf(program).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = clinics.findViewById(R.id.rv_clinics_addresses);
        await(() -> {
            list.requestLayout();
            // Four laid-out rows are expected for program 2's clinics; layout is requested on each
            // try so late items are counted.
            return list.getChildCount() == 4;
        });
    }

    /** A region chosen in the picker opened from the filter screen narrows the list, on return, to that region's programs. */
    @Test
    public void listIsFilteredByRegion() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelvaTixContainerActivity.class);
        TelvaTixContainerActivity activity = Robolectric.buildActivity(TelvaTixContainerActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_partnership_programs);
        await(() -> programRow(list) != null);
        // The filter screen opens inside the same activity, so its buttons are looked up through
        // the activity itself.
        activity.findViewById(R.id.filter_view).performClick();
        await(() -> activity.findViewById(R.id.btn_region) != null);
        assertTrue(activity.findViewById(R.id.btn_region).getHeight() > 0); // the row holds its value, so there is something to tap
        activity.findViewById(R.id.btn_region).performClick();

        // The picker is started for a result, so its intent is taken from
        // getNextStartedActivityForResult and reused in receiveResult below to keep the request
        // code.
        Intent regions = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegionsSelectActivity.class.getName(), regions.getComponent().getClassName());
        RegionsSelectActivity picker = Robolectric.buildActivity(RegionsSelectActivity.class, regions).setup().visible().get();
        RecyclerView items = picker.findViewById(R.id.rv_items);
        await(() -> withText(items, "Москва") != null);
        StubAccounts.screenshot(picker, "regions");
        assertEquals(picker.getString(R.string.screen_select_regions_title), picker.getSupportActionBar().getTitle().toString());
        assertTrue(items.getHeight() > 0 && withText(items, "Москва").getHeight() > 0);
        // Tapping the first row selects the region that then shows up as region_ids=1 in the list
        // request checked below.
        items.getChildAt(0).performClick();
        shadowOf(picker).clickMenuItem(R.id.action_apply);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are relayed by hand, since separate controllers
        // don't deliver results to each other.
        shadowOf(activity).receiveResult(regions, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Back leaves the filter screen for the list, which then asks the server again with the
        // chosen region.
        activity.getOnBackPressedDispatcher().onBackPressed();

        RecyclerView filtered = activity.findViewById(R.id.rv_partnership_programs);
        // The list request must end with region_ids=1; a request with any parameter after the
        // region would not match.
        await(() -> server.received().stream().anyMatch(r -> r.startsWith("GET /api/v1/partner_programs?") && r.endsWith("region_ids=1")));
        // Programs are still listed, but the migraine program is no longer among them.
        await(() -> programRow(filtered) != null && programRow(filtered, "Наблюдение пациентов с мигренью") == null);
    }

    /** The filter's specialization row lists the specializations the served programs are for. */
    @Test
    public void specializationFilterListsProgramsSpecializations() throws Exception {
        TelvaTixContainerActivity activity = Robolectric.buildActivity(TelvaTixContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TelvaTixContainerActivity.class)).setup().visible().get();
        await(() -> programRow(activity.findViewById(R.id.rv_partnership_programs)) != null);
        activity.findViewById(R.id.filter_view).performClick();
        await(() -> activity.findViewById(R.id.btn_specialization) != null);
        activity.findViewById(R.id.btn_specialization).performClick();
        View root = activity.getWindow().getDecorView();
        // Both specializations of the served programs must appear in the picker before its layout
        // is checked.
        await(() -> withText(root, "Невролог") != null && withText(root, "Кардиолог") != null);
        StubAccounts.screenshot(activity, "partnership_specializations");
        assertTrue(withText(root, "Невролог").getHeight() > 0);
        View search = activity.findViewById(R.id.container_search); // the search field sits above the list
        // The search field must sit wholly above the list: its bottom edge at or above the list's
        // top edge.
        assertTrue(search.getHeight() > 0 && search.getBottom() <= activity.findViewById(R.id.rv_items).getTop());
    }

    /**
     * Once the demo is seen, the next start of the main screen shows the programs' onboarding when
     * there are programs for the doctor's specialty, and only that once.
     */
    @Test
    public void onboardingShownOnFirstVisitOnly() throws Exception {
        // The first start closes the demo and waits until the profession status counts as valid;
        // the specialization is set only after that.
        MainActivity first = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        StubAccounts.closeDemo(first);
        await(() -> AccountPreferences.getInstance().hasValidProfessionStatus());
        // The doctor's specialty is one a served program is for.
        AccountPreferences.getInstance().setSpecializations(List.of(new Gson().fromJson("{\"id\":3,\"title\":\"Невролог\"}", Specialization.class)));

        // The second start is the one expected to show the onboarding.
        MainActivity second = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Intent[] onboarding = new Intent[1];
        await(() -> {
            // Every started intent is drained on each try, since the main screen may start other
            // screens before the onboarding, and only an onboarding intent is kept.
            for (Intent next; (next = shadowOf(second).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && TelvaTixOnboardingActivity.class.getName().equals(next.getComponent().getClassName())) onboarding[0] = next;
            }
            return onboarding[0] != null;
        });
        // The onboarding is opened and shown here, so its being seen can take effect before the
        // third start.
        Robolectric.buildActivity(TelvaTixOnboardingActivity.class, onboarding[0]).setup().visible();

        // Only requests made after this index, by the third start, are inspected.
        int before = server.received().size();
        MainActivity third = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waiting for the account request makes sure the third start has begun its startup
        // requests before their absence is checked.
        await(() -> server.received().subList(before, server.received().size()).contains("GET /api/v1/accounts/me"));
        // No programs list request may be sent, which shows the onboarding check is skipped on
        // this start.
        assertFalse(server.received().subList(before, server.received().size()).stream().anyMatch(r -> r.startsWith("GET /api/v1/partner_programs?")));
        // Any screens the third start opened are drained, and none may be the onboarding.
        for (Intent next; (next = shadowOf(third).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && TelvaTixOnboardingActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
