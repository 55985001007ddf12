package app.associations;

// Job 5 of the favorites (staged until the integrated build compiles): the associations list
// from the drawer, and one association opened in the web screen.

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.network.AccessToken;
import ru.torlenia.activities.WebActivity;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.ui.activity.MainActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AssociationsFragmentTest {

    @Test
    public void listShowsAssociationsAndOpensOneInTheWebScreen() throws Exception {
        StubServer server = StubServer.shared();
        // The drawer screens finish at once for a signed-out user.
        AuthStorage.getInstance().saveToken(new Gson().fromJson(post(server, "/api/v1/accounts",
                "{\"email\":\"" + UUID.randomUUID() + "@example.org\",\"password\":\"secret1\"}"), AccessToken.class));
        Intent intent = MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE", NavigationMenuItemType.ASSOCIATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the drawer swaps fragments 250 ms late
            list = main.findViewById(R.id.recycler_view);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Ассоциация кардиологов",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_association_name)).getText().toString());
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/associations/1", web.getStringExtra("param:url"));
    }

    private static String post(StubServer server, String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
