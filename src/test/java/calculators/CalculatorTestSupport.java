/*
 * Static helpers shared by the calculator tests. open launches a calculator through the same
 * Intent a real caller would get, and the other methods set inputs or read text by view id. The
 * readers idle the main looper before reading, so values set by posted work become visible without
 * each test idling on its own.
 */
package calculators;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.core.AnalyticsHelper;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;
import stubs.server.StubServer;

/** Opens a calculator with the Intent CalculatorActivity.startCalculator builds. */
final class CalculatorTestSupport {
    private CalculatorTestSupport() {
    }

    /**
     * Builds a throwaway caller and lets startCalculator queue its Intent. It then builds
     * CalculatorActivity from that Intent and idles once, so work posted during setup has run by
     * the time the activity is returned.
     */
    static CalculatorActivity open(int calculatorId) {
        try {
            StubServer.shared(); // the favorite star asks the stand-in server, not the code's address
        } catch (java.io.IOException e) {
            // Wrapping the IOException keeps open() free of a throws clause for its many callers,
            // and a server that fails to start still fails the test.
            throw new AssertionError(e);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorActivity.startCalculator(caller, calculatorId, false, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void input(CalculatorActivity activity, int id, String text) {
        ((CalculatorInputView) activity.findViewById(id)).setInputText(text);
    }

    static void pick(CalculatorActivity activity, int id, int position) {
        ((CalculatorSpinner) activity.findViewById(id)).selectPosition(position);
    }

    /**
     * Uses a click, so the box toggles: calling this twice on one box leaves it unchecked, and
     * calling it on a box that starts checked clears it.
     */
    static void check(CalculatorActivity activity, int id) {
        ((android.widget.CheckBox) activity.findViewById(id)).performClick();
    }

    /**
     * Idles before reading, so results that the screens post after an input or a click show up.
     * result() and the tests' direct text() calls both rely on this.
     */
    static String text(CalculatorActivity activity, int id) {
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String result(CalculatorActivity activity) {
        return text(activity, R.id.result);
    }

    /** Lets the pending layout passes run; true when the view is shown with a size. */
    static boolean laidOut(android.view.View view) {
        // Advances the looper clock by 50 ms instead of only running what is due now, so layout
        // work posted with a short delay also runs before the size is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
