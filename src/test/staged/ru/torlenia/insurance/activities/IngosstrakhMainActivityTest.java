package ru.torlenia.insurance.activities;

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

import app.core.FormatUtils;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.models.FaqType;
import ru.torlenia.network.AccessToken;
import ru.torlenia.views.TextInputLayoutExtended;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IngosstrakhMainActivityTest {

    private StubServer server;

    @Before
    public void signUp() throws Exception {
        server = StubServer.shared();
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/api/v1/accounts").openConnection();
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

    /** Opened from the drawer, the calculator shows the tariffs and the price of the first one. */
    private IngosstrakhMainActivity openCalculator() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IngosstrakhMainActivity.class)
                .putExtra("extra:start_from", "MAIN_MENU");
        IngosstrakhMainActivity activity = Robolectric.buildActivity(IngosstrakhMainActivity.class, intent).setup().visible().get();
        RecyclerView prices = activity.findViewById(R.id.rv_prices);
        TextView sum = activity.findViewById(R.id.tv_sum);
        root = prices.getRootView();
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getItemCount() == 3);
        waitFor(() -> FormatUtils.formatRuble(3000).equals(sum.getText().toString()));
        return activity;
    }

    /** A promo code the server knows takes its discount off the policy price. */
    @Test
    public void promoCodeDiscountsThePolicy() throws Exception {
        IngosstrakhMainActivity activity = openCalculator();
        ((TextInputLayoutExtended) activity.findViewById(R.id.til_promo_code)).setInputText("ВРАЧ10");
        activity.findViewById(R.id.btn_apply_promo_code).performClick();

        TextView discount = activity.findViewById(R.id.tv_promo_code_discount_price);
        waitFor(() -> FormatUtils.formatRuble(300).equals(discount.getText().toString()));
        assertEquals(FormatUtils.formatRuble(2700), ((TextView) activity.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals(View.VISIBLE, discount.getVisibility());
    }

    /** An unknown promo code leaves the price as it was and shows the server's message on the field. */
    @Test
    public void unknownPromoCodeIsRefused() throws Exception {
        IngosstrakhMainActivity activity = openCalculator();
        TextInputLayoutExtended promo = activity.findViewById(R.id.til_promo_code);
        promo.setInputText("НЕТ");
        activity.findViewById(R.id.btn_apply_promo_code).performClick();

        waitFor(() -> promo.getError() != null);
        assertEquals("Промокод не найден", promo.getError().toString());
        assertEquals(FormatUtils.formatRuble(3000), ((TextView) activity.findViewById(R.id.tv_sum)).getText().toString());
    }

    /** The questions button opens the insurer's FAQ; a tap on a question shows its answer. */
    @Test
    public void faqAnswersOpenOnTap() throws Exception {
        openCalculator().findViewById(R.id.btn_faq).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaqType.INGOSSTRAKH, intent.getSerializableExtra("KEY_FAQ_TYPE"));

        IngosstrakhFaqActivity faq = Robolectric.buildActivity(IngosstrakhFaqActivity.class, intent).setup().visible().get();
        RecyclerView list = faq.findViewById(R.id.rv_faq);
        root = list.getRootView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View question = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, question.findViewById(R.id.tv_answer).getVisibility());

        question.findViewById(R.id.v_question_overlay).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_answer).getVisibility() == View.VISIBLE);
    }
}
