package ru.torlenia.ui.activity.telvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.core.AnalyticsHelper;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.network.AccessToken;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TelvaTixContainerActivityTest {

    @Before
    public void signUp() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(StubServer.shared().url() + "/api/v1/accounts").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        String body = "{\"email\":\"" + UUID.randomUUID() + "@example.org\",\"password\":\"secret1\",\"doctor\":{\"first_name\":\"Анна\","
                + "\"profession_status_id\":1,\"city_id\":1,\"specializations\":[{\"id\":1,\"main\":true}]}}";
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            AuthStorage.getInstance().saveToken(new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), AccessToken.class));
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The row of the first served program (a contract card may come before it). */
    private static View programRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_program_name);
            if (name != null && "Программа ранней диагностики".contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Opened from the drawer: the served programs are listed, and tapping one opens its page. */
    @Test
    public void programOpensFromList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelvaTixContainerActivity.class)
                .putExtra("extra:start_from", AnalyticsHelper.FromType.MAIN_MENU.name());
        TelvaTixContainerActivity activity = Robolectric.buildActivity(TelvaTixContainerActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_partnership_programs);
        waitFor(() -> programRow(list) != null);

        programRow(list).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnershipProgramContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("KEY_PARTNERSHIP_PROGRAM_ID"));
    }
}
