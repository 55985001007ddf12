/*
 * Robolectric tests drive the main screen of the app as a signed-in user: its side drawer rows,
 * the home sections and promo highlights, the rate-the-app row, the first-start onboarding and a
 * drawer pick made while the screen is being backgrounded. Each test builds the activity through
 * open() or the same intent by hand. It then advances the main looper's clock with idle() so
 * delayed fragment swaps and dialogs take effect before anything is asserted. Started activities
 * are read from the activity's shadow, and clearNextStartedActivities() runs before a click so an
 * intent left by an earlier step is not mistaken for the new one.
 */
package ru.torlenia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.associations.AssociationsFragment;
import app.fragments.StubAccounts;
import app.fragments.NewsListFragment;
import app.fragments.ProfileFragment;
import app.fragments.SettingsFragment;
import app.screens.FeedbackFragment;
import ru.torlenia.R;
import ru.torlenia.activities.DemoActivity;
import ru.torlenia.activities.RateUsOnStoreActivity;
import ru.torlenia.fragments.FavoriteMainFragment;
import ru.torlenia.fragments.HandbooksFragment;
import ru.torlenia.fragments.InstrumentsFragment;
import ru.torlenia.fragments.LibrariesFragment;
import ru.torlenia.fragments.MainContainerFragment;
import ru.torlenia.fragments.bookmarks.BookMarksFragment;
import ru.torlenia.insurance.activities.IngosstrakhMainActivity;
import ru.torlenia.models.bookmarks.MainMenuItem;
import ru.torlenia.ui.activity.telvatix.TelvaTixContainerActivity;
import survey2.SurveysFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test, so each one opens the main screen from the signed-in state.
     */
    @Before
    public void signIn() throws Exception {
        StubAccounts.signedIn();
    }

    /**
     * Builds MainActivity from its own factory intent and takes it through setup() (create, start,
     * resume). It then lets the delayed first fragment swap happen before handing the activity
     * back.
     */
    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(250); // the drawer swaps its fragment in 250 ms
        return main;
    }

    /**
     * Moves the main looper's clock forward by the given milliseconds and runs every task that
     * falls due in that span; idle(0) runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The drawer rows in the code's order; each opens its fragment in place or its activity. */
    @Test
    public void drawerItemsOpenTheirScreensInOrder() {
        MainActivity main = open();
        ListView menu = main.findViewById(R.id.lv_menu_items);
        // Entries line up with adapter rows 1 to 20. A null marks a row that must be disabled, a
        // String an intent action, an activity class the started component, and any other class
        // the fragment left in the container. Row 9, for example, maps to index 8,
        // NewsListFragment.
        Object[] screens = {MainContainerFragment.class, null, IngosstrakhMainActivity.class, ElsContainerActivity.class,
                TelvaTixContainerActivity.class, null, AssociationsFragment.class, null, NewsListFragment.class,
                InstrumentsFragment.class, HandbooksFragment.class, LibrariesFragment.class, null, FavoriteMainFragment.class,
                ProfileFragment.class, SettingsFragment.class, null, SurveysFragment.class, Intent.ACTION_CHOOSER, FeedbackFragment.class};
        // The adapter holds one row more than the table because row 0 is not checked, which is why
        // the loop starts at 1.
        assertEquals(screens.length + 1, menu.getAdapter().getCount());
        for (int row = 1; row <= screens.length; row++) {
            Object screen = screens[row - 1];
            assertEquals(screen != null, menu.getAdapter().isEnabled(row));
            if (screen == null) continue;
            shadowOf(main).clearNextStartedActivities();
            // The clicked view comes from the adapter itself, and the row is passed as both
            // position and id, so the click reaches the list's item listener as a real tap would.
            menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
            idle(250);
            Intent started = shadowOf(main).getNextStartedActivity();
            // Read for every row but used only for fragment entries; for activity and action rows
            // the container is not looked at.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (screen instanceof String) {
                assertEquals(screen, started.getAction());
            } else if (Activity.class.isAssignableFrom((Class<?>) screen)) {
                assertEquals(((Class<?>) screen).getName(), started.getComponent().getClassName());
            } else {
                assertEquals(screen, shown.getClass());
            }
        }
    }

    /** The home shows the menu sections with their titles and icons; a section opens its screen. */
    @Test
    public void homeShowsSectionsWithIcons() {
        MainActivity main = open();
        // The sections list lives in a fragment nested inside the container fragment, so it is
        // found through the container's child fragment manager.
        BookMarksFragment bookmarks = (BookMarksFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentById(R.id.fragment_bookmarks);
        RecyclerView sections = bookmarks.requireView().findViewById(R.id.rv);
        MainMenuItem first = bookmarks.getViewModel().getItemsFlow().getValue().get(0);
        // the adapter's list differ applies the sections from a background thread
        StubAccounts.await(() -> {
            // Robolectric gives the list no real layout pass, so it is measured and laid out by
            // hand on each poll until bound rows become its children.
            sections.measure(0, 0);
            sections.layout(0, 0, 1080, 1920);
            return sections.getChildCount() > 0 && sections.getChildAt(0).findViewById(R.id.menu_item_title) != null;
        });
        // The first item of the view model's list must be the associations section, and the first
        // laid-out row must show its string title and a drawable.
        assertEquals(MainMenuItem.ASSOCIATIONS, first);
        View row = sections.getChildAt(0);
        assertEquals(main.getString(first.getTitle()), ((TextView) row.findViewById(R.id.menu_item_title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.menu_item_image)).getDrawable());

        row.performClick();
        idle(250);
        assertEquals(AssociationsFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }

    /** The home's highlights, one per promo, show their titles and covers; a highlight opens its promo. */
    @Test
    public void homeShowsHighlightsThatOpenPromos() throws Exception {
        MainActivity main = open();
        RecyclerView highlights = main.findViewById(R.id.rv_highlights);
        // Waits until the first highlight card has its cover drawable, then lets pending work
        // settle before the screenshot is taken.
        StubAccounts.await(() -> highlights.getChildCount() > 0
                && ((ImageView) highlights.getChildAt(0).findViewById(R.id.iv_cover_background)).getDrawable() != null);
        StubAccounts.idle();
        StubAccounts.screenshot(main, "home");
        View card = highlights.getChildAt(0);
        TextView title = card.findViewById(R.id.tv_title);
        assertEquals("Весенняя школа терапевта", title.getText().toString());
        // Non-zero heights show the card and its title went through layout, not only that the text
        // was bound.
        assertTrue(card.getHeight() > 0 && title.getHeight() > 0);

        shadowOf(main).clearNextStartedActivities();
        card.performClick();
        Intent promo = shadowOf(main).getNextStartedActivity();
        assertEquals(WebPromoActivity.class.getName(), promo.getComponent().getClassName());
        // The promo id "spring" travels under the KEY_ID extra and is the same id
        // WebPromoActivityTest opens by link.
        assertEquals("spring", promo.getStringExtra("KEY_ID"));
    }

    /** The drawer's rate row asks whether the app is liked; yes opens the store screen and hides the row. */
    @Test
    public void rateRowLeadsToTheStoreScreen() {
        MainActivity main = open();
        View rate = main.findViewById(R.id.rating_layout);
        rate.performClick();
        // Gives the dialog fragment time to be added under the tag "EnjoyAppDialog" before it is
        // looked up.
        idle(150);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EnjoyAppDialog")).getDialog();
        shadowOf(main).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        assertEquals(RateUsOnStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, rate.getVisibility());
    }

    /** The onboarding pages open on the first start only. */
    @Test
    public void onboardingShowsOnFirstStartOnly() {
        MainActivity first = open();
        Intent demo = startedDemo(first);
        assertNotNull(demo);
        // Answering the onboarding request with RESULT_OK ends the first start; an activity opened
        // afterwards must not start DemoActivity again.
        shadowOf(first).receiveResult(demo, Activity.RESULT_OK, new Intent());

        assertNull(startedDemo(open()));
    }

    /** A drawer row picked just before the app goes to the background opens its screen, without a crash. */
    @Test
    public void drawerRowPickedBeforeBackgroundingOpensOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup();
        idle(250);
        ListView menu = main.get().findViewById(R.id.lv_menu_items);
        // Row 9 is the news row. Pausing and stopping right after the click leaves the 250 ms swap
        // pending as the activity leaves the foreground, and the idle runs it while the activity
        // is stopped.
        menu.performItemClick(menu.getAdapter().getView(9, null, menu), 9, 9);
        main.pause().stop();
        idle(250);
        main.start().resume();
        // After start and resume, the container must hold NewsListFragment, showing the delayed
        // swap survived the stop without a crash.
        assertEquals(NewsListFragment.class, main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }

    /**
     * Idles a full second so a delayed onboarding start can fire, then returns what
     * StubAccounts.nextForResult finds for DemoActivity; the second-start check expects null here.
     */
    private static Intent startedDemo(Activity activity) {
        idle(1000);
        return app.fragments.StubAccounts.nextForResult(activity, DemoActivity.class);
    }
}
