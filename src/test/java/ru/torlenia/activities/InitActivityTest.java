package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.IOException;
import java.time.Duration;

import app.fragments.StubAccounts;
import app.register.SignInTypeFragment;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.fragments.MainContainerFragment;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.NewsListActivity;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    /**
     * Runs before every test, so each one starts from what StubAccounts.reset sets up; tests that
     * need a login add it afterwards.
     */
    @Before
    public void setUp() throws IOException {
        StubAccounts.reset();
    }

    /** The launcher activity as the manifest names it. */
    private static ActivityController<InitActivity> launch() {
        // Uses the package manager's launch intent, which carries ACTION_MAIN and
        // CATEGORY_LAUNCHER, so InitActivity receives the same intent a home screen would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class, launcher).setup();
        // Drains whatever the activity posted during create, start and resume before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void newUserSeesSignInChoice() {
        // Clearing stored auth makes the user count as new, whatever reset left behind.
        AuthStorage.getInstance().clear();
        InitActivity activity = launch().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof SignInTypeFragment);
        assertTrue(activity.findViewById(R.id.b_to_login).isShown());
        assertTrue(activity.findViewById(R.id.b_to_reg).isShown());
        assertTrue(activity.findViewById(R.id.b_to_sn).isShown());
    }

    @Test
    public void signedInUserLandsOnHomeWithDrawer() throws IOException {
        StubAccounts.signedIn();

        // The monitor is registered before launch so it sees the start of MainActivity; with block
        // false it only counts the start and does not intercept it.
        Instrumentation.ActivityMonitor started = InstrumentationRegistry.getInstrumentation().addMonitor(MainActivity.class.getName(), null, false);
        InitActivity init = launch().get();
        // A single hit means the redirect happened once, and the launcher finishing itself keeps
        // it off the back stack.
        assertEquals(1, started.getHits());
        assertTrue(init.isFinishing());

        // The monitor only counted the start, so MainActivity is built by hand from its own
        // factory intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.createIntent(init)).setup().get();
        // The drawer swaps its fragment in 250 ms after an item is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertNotNull(drawer);
        ListView menu = main.findViewById(R.id.lv_menu_items);
        // The header row plus the twenty rows of the drawer list.
        assertEquals(21, menu.getAdapter().getCount());
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(home instanceof MainContainerFragment);
        View homeView = home.getView();
        assertNotNull(homeView);
        assertTrue(homeView.isShown());
    }

    /** An app:// link the app is opened with leads, over the main screen, to its screen. */
    @Test
    @Config(shadows = StackRecordingInstrumentation.class)
    public void appLinkOpensItsScreenOverHome() throws IOException {
        StubAccounts.signedIn();

        // Setting the class explicitly sends the VIEW intent to InitActivity without intent-filter
        // resolution; the trailing 5 in the path is the id the calculator extra must carry.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://app-links.example/calculators/5"))
                .setClass(RuntimeEnvironment.getApplication(), InitActivity.class);
        InitActivity init = Robolectric.buildActivity(InitActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent screen = shadowOf(init).getNextStartedActivity(); // the last one started, on top
        assertEquals(CalculatorActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(5, screen.getIntExtra("extra:id", -1));
        // The second read returns the screen started beneath the calculator, which shows the stack
        // is main screen first, calculator on top.
        assertEquals(MainActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
    }

    /** A link whose section segment carries a query opens that section's list. */
    @Test
    @Config(shadows = StackRecordingInstrumentation.class)
    public void newsLinkWithQueryOpensNewsList() throws IOException {
        StubAccounts.signedIn();

        // The query is attached to the section segment, so the path still reads news, and
        // category_ids=3 has to be taken from the query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://app-links.example/news?category_ids=3"))
                .setClass(RuntimeEnvironment.getApplication(), InitActivity.class);
        InitActivity init = Robolectric.buildActivity(InitActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent screen = shadowOf(init).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), screen.getComponent().getClassName());
        // The single query value 3 arrives as the first element of an integer list extra.
        assertEquals(3, (int) screen.getIntegerArrayListExtra("KEY_PRESELECTED_CATEGORIES_IDS").get(0));
    }

    /** Records a task stack (TaskStackBuilder) the way Robolectric records startActivities. */
    @Implements(Instrumentation.class)
    public static class StackRecordingInstrumentation extends ShadowInstrumentation {
        /**
         * Sends the user-aware multi-start call that a task stack reaches into the shadow's
         * execStartActivities, so every intent of the stack is recorded; 0 is the framework's
         * START_SUCCESS code.
         */
        @Implementation
        protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
                                                Intent[] intents, Bundle options, int userId) {
            execStartActivities(who, contextThread, token, target, intents, options);
            return 0;
        }
    }
}
