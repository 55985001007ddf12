/*
 * Opens the order form with one chosen symptom and sends it empty to trigger a field error. It
 * then fills every field, ticks the agreement and sends again. Last it reads the order the stub
 * server received. The server is the one returned by the sign-in, and the wait polls it until an
 * order arrives.
 */
package ru.torlenia.activities.fennetra;

// The order form checks every field, then a signed-in doctor sends the order.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.torlenia.R;
import app.core.AnalyticsHelper;
import app.fragments.StubAccounts;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GeneticDiseasesFeedbackOrderTest {

    @Test
    public void validatesFieldsThenSendsOrder() throws Exception {
        StubServer server = StubAccounts.signedIn();
        Intent intent = GeneticDiseasesFeedbackOrderActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), 1, Collections.singletonList("Низкий рост"), AnalyticsHelper.FromType.DIRECT);
        GeneticDiseasesFeedbackOrderActivity order = Robolectric.buildActivity(GeneticDiseasesFeedbackOrderActivity.class, intent).setup().visible().get();

        order.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        // Only the phone field's error is checked after the empty send.
        assertNotNull(((TextInputLayout) order.findViewById(R.id.ti_phone)).getError());

        ((TextInputLayout) order.findViewById(R.id.til_first_name)).getEditText().setText("Иван");
        ((TextInputLayout) order.findViewById(R.id.ti_last_name)).getEditText().setText("Петров");
        ((TextInputLayout) order.findViewById(R.id.ti_patronymic)).getEditText().setText("Сергеевич");
        ((TextInputLayout) order.findViewById(R.id.ti_phone)).getEditText().setText("9123456789");
        // The spaces the mask puts in stay in the field.
        assertEquals("+7 912 345-67-89", ((TextInputLayout) order.findViewById(R.id.ti_phone)).getEditText().getText().toString());
        StubAccounts.idle();
        StubAccounts.screenshot(order, "gen_order_phone");
        ((TextInputLayout) order.findViewById(R.id.ti_email)).getEditText().setText("doctor@mail.example");
        ((TextInputLayout) order.findViewById(R.id.ti_lpu_name)).getEditText().setText("ГКБ 1");
        ((CheckBox) order.findViewById(R.id.cb_order_agreement)).setChecked(true);
        order.findViewById(R.id.btn_send).performClick();
        // The test cannot know when the send completes, so it waits until the stub server has
        // stored an order.
        StubAccounts.await(() -> !server.geneticDiseaseOrders().isEmpty());

        JsonObject sent = server.geneticDiseaseOrders().get(0);
        // No field names the disease, yet the server receives Нейрофиброматоз for the intent built
        // with 1.
        assertEquals("Нейрофиброматоз", sent.get("disease").getAsString());
        // The phone goes out as +7 and ten digits, without the mask's spaces and dashes.
        assertEquals("+79123456789", sent.get("phone").getAsString());
        assertEquals("Низкий рост", sent.get("symptoms").getAsString());
        // A successful send finishes the activity.
        assertTrue(order.isFinishing());
    }
}
