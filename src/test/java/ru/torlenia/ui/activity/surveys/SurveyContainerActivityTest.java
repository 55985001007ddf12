package ru.torlenia.ui.activity.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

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

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.network.AccessToken;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SurveyContainerActivityTest {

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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The first answer's button (the answer rows clear the buttons' layout id). */
    private static CompoundButton firstButton(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CompoundButton found = firstButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A survey opened by id (as from a push or link): details, start, answer the first question. */
    @Test
    public void firstQuestionIsAnswered() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyContainerActivity.class).putExtra("PARAM_SURVEY_ID", 1);
        SurveyContainerActivity activity = Robolectric.buildActivity(SurveyContainerActivity.class, intent).setup().visible().get();
        TextView title = activity.findViewById(R.id.tv_title);
        waitFor(() -> "Условия работы врачей".contentEquals(title.getText()));

        activity.findViewById(R.id.btn_start).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_question_title) != null
                && "Сколько пациентов вы принимаете в день?".contentEquals(((TextView) activity.findViewById(R.id.tv_question_title)).getText()));
        ViewGroup answers = activity.findViewById(R.id.ll_answers_container);
        firstButton(answers).performClick();
        activity.findViewById(R.id.btn_submit).performClick();

        waitFor(() -> server.received().contains("POST /api/v1/surveys/1/answers"));
    }
}
