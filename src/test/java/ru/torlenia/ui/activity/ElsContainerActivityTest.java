package ru.torlenia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;

import data.AuthStorage;

import ru.torlenia.R;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.network.AccessToken;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ElsContainerActivityTest {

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

    /** The shown screen's root, laid out again on each wait step (see waitFor). */
    private View root;

    /**
     * On the JVM Retrofit answers on its own thread, not the main one, so the screen's updates
     * schedule no layout pass by themselves; each step asks for one.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            if (root != null) root.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The legal-support card: the served tariff is listed, and "get card" opens the form with it. */
    @Test
    public void tariffOpensBlank() throws Exception {
        ElsContainerActivity activity = Robolectric.buildActivity(ElsContainerActivity.class).setup().visible().get();
        RecyclerView tariffs = activity.findViewById(R.id.rv_tariffs);
        root = tariffs.getRootView();
        waitFor(() -> tariffs.getChildCount() > 0
                && "Базовый".contentEquals(((TextView) tariffs.getChildAt(0).findViewById(R.id.tv_title)).getText()));

        activity.findViewById(R.id.btn_get_card).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElsBlankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((ElsTariff) next.getParcelableExtra("KEY_TARIFF")).getId());
    }
}
