/*
 * Starts the main activity with the associations item preselected, against a stub server and a
 * signed-in account. It waits for the list to fill, then lays the list out at a fixed size so rows
 * exist as child views. It checks the first row's name and loaded logo, clicks that row, and
 * expects the web screen to start with the association's URL on the stub server.
 */
package app.associations;

// The associations list
// from the drawer, and one association opened in the web screen.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.activities.WebActivity;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.ui.activity.MainActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AssociationsFragmentTest {

    @Test
    public void listShowsAssociationsAndOpensOneInTheWebScreen() throws Exception {
        // The drawer screens finish at once for a signed-out user.
        StubServer server = StubAccounts.signedIn();
        Intent intent = MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE", NavigationMenuItemType.ASSOCIATIONS);
        // setup() drives the activity through create, start and resume, so the preselected screen
        // is attached before the waits begin.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StubAccounts.await(() -> main.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list is measured and laid out explicitly at 1080 by 1920 so its rows exist as
        // children before getChildAt is called.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Ассоциация кардиологов",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_association_name)).getText().toString());
        // rows as high as their content, each with its logo from the server
        ImageView logo = list.getChildAt(0).findViewById(R.id.iv_association_logo);
        // The logo arrives asynchronously, so the test waits until it has a drawable and a nonzero
        // height.
        StubAccounts.await(() -> logo.getDrawable() != null && logo.getHeight() > 0);
        StubAccounts.screenshot(main, "associations");
        assertTrue(list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        // Runs the work the click posted, so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper();

        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL is the stub server's base URL plus the path of the first association,
        // id 1.
        assertEquals(server.url() + "/associations/1", web.getStringExtra("param:url"));
    }
}
