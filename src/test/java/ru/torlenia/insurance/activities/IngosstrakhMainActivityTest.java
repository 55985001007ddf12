/*
 * Drives the Ingosstrakh insurance calculator and the screens it leads to under Robolectric
 * against the shared stub server: promo codes, the FAQ, the insured-event page, the address
 * picker, and a policy purchase through payment to the success page. openCalculator waits until
 * three tariffs and the first tariff's 3000-ruble price are shown. Robolectric records started
 * activities without launching them, so each test takes the recorded intent and builds the next
 * activity from it by hand. Results go back to the caller through receiveResult, and every test
 * starts signed in through @Before.
 */
package ru.torlenia.insurance.activities;

import static app.fragments.StubAccounts.nextForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.core.FormatUtils;
import ru.torlenia.R;
import ru.torlenia.models.FaqType;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.payment.PaymentActivity;
import ru.torlenia.views.TextInputLayoutExtended;
import app.fragments.StubAccounts;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IngosstrakhMainActivityTest {

    /**
     * Every test needs a signed-in account before the calculator loads its tariffs.
     */
    @Before
    public void signUp() throws Exception {
        StubAccounts.signedIn();
    }

    /** Opened from the drawer, the calculator shows the tariffs and the price of the first one. */
    private IngosstrakhMainActivity openCalculator() throws InterruptedException {
        // The start_from extra marks the calculator as opened from the main menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IngosstrakhMainActivity.class)
                .putExtra("extra:start_from", "MAIN_MENU");
        // visible() attaches the window so isShown() and view heights mean something in the
        // assertions.
        IngosstrakhMainActivity activity = Robolectric.buildActivity(IngosstrakhMainActivity.class, intent).setup().visible().get();
        RecyclerView prices = activity.findViewById(R.id.rv_prices);
        TextView sum = activity.findViewById(R.id.tv_sum);
        // The adapter stays null until the tariffs load, so both conditions are checked together.
        StubAccounts.await(() -> prices.getAdapter() != null && prices.getAdapter().getItemCount() == 3);
        StubAccounts.await(() -> FormatUtils.formatRuble(3000).equals(sum.getText().toString()));
        return activity;
    }

    /** A promo code the server knows takes its discount off the policy price. */
    @Test
    public void promoCodeDiscountsThePolicy() throws Exception {
        IngosstrakhMainActivity activity = openCalculator();
        TextView discount = activity.findViewById(R.id.tv_promo_code_discount_price);
        assertFalse(discount.isShown()); // no discount row before a code is applied
        ((TextInputLayoutExtended) activity.findViewById(R.id.til_promo_code)).setInputText("ВРАЧ10");
        activity.findViewById(R.id.btn_apply_promo_code).performClick();

        // A 300-ruble discount on 3000 leaves 3000 − 300 = 2700. Waiting for a height also makes
        // sure the discount row was laid out.
        StubAccounts.await(() -> FormatUtils.formatRuble(300).equals(discount.getText().toString()) && discount.getHeight() > 0);
        assertEquals(FormatUtils.formatRuble(2700), ((TextView) activity.findViewById(R.id.tv_sum)).getText().toString());
        assertTrue(discount.isShown());
    }

    /** An unknown promo code leaves the price as it was and shows the server's message on the field. */
    @Test
    public void unknownPromoCodeIsRefused() throws Exception {
        IngosstrakhMainActivity activity = openCalculator();
        TextInputLayoutExtended promo = activity.findViewById(R.id.til_promo_code);
        promo.setInputText("НЕТ");
        activity.findViewById(R.id.btn_apply_promo_code).performClick();

        // The error is set when the server answers, so the test waits for it before reading the
        // message.
        StubAccounts.await(() -> promo.getError() != null);
        assertEquals("Промокод не найден", promo.getError().toString());
        // The total must still be the undiscounted 3000.
        assertEquals(FormatUtils.formatRuble(3000), ((TextView) activity.findViewById(R.id.tv_sum)).getText().toString());
    }

    /** The questions button opens the insurer's FAQ; a tap on a question shows its answer. */
    @Test
    public void faqAnswersOpenOnTap() throws Exception {
        openCalculator().findViewById(R.id.btn_faq).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The FAQ intent must carry the Ingosstrakh FAQ type, which selects the questions loaded
        // below.
        assertEquals(FaqType.INGOSSTRAKH, intent.getSerializableExtra("KEY_FAQ_TYPE"));

        IngosstrakhFaqActivity faq = Robolectric.buildActivity(IngosstrakhFaqActivity.class, intent).setup().visible().get();
        RecyclerView list = faq.findViewById(R.id.rv_faq);
        // Three questions come from the stub; the second one, at position 1, is the one toggled.
        StubAccounts.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View question = list.findViewHolderForAdapterPosition(1).itemView;
        // The answer starts collapsed, and a click on the question overlay must make it visible.
        assertEquals(View.GONE, question.findViewById(R.id.tv_answer).getVisibility());

        question.findViewById(R.id.v_question_overlay).performClick();
        StubAccounts.await(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_answer).getVisibility() == View.VISIBLE);
    }

    /** The insured-event button opens the page telling what to do when it happens. */
    @Test
    public void insuredEventPageOpens() throws Exception {
        openCalculator().findViewById(R.id.btn_insurance_case).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IngosstrakhInsuranceCaseActivity page = Robolectric.buildActivity(IngosstrakhInsuranceCaseActivity.class, intent).setup().visible().get();
        // The page must contain a TextView showing exactly the insurance_case_text string.
        assertTrue(hasText(page.getWindow().getDecorView(), page.getString(R.string.insurance_case_text)));
    }

    /**
     * Depth-first walk of the view tree; contentEquals compares the characters, so styled text
     * with the same content also matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The settlement tapped in the address picker is marked as the chosen one. */
    @Test
    public void tappedSettlementIsMarked() throws Exception {
        // The picker is opened with no extras, so it starts at the settlement search.
        LocationKladrSelectActivity picker = Robolectric.buildActivity(LocationKladrSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationKladrSelectActivity.class)).setup().visible().get();
        ((EditText) picker.findViewById(R.id.et_toolbar_search)).setText("Моск");
        RecyclerView list = picker.findViewById(R.id.rv_items);
        StubAccounts.await(() -> list.getChildCount() > 0);
        // The first suggestion is tapped; measuring and laying out with the current size then
        // rebinds the row, so its radio button shows the new state.
        list.getChildAt(0).performClick();
        // The frame drawn before the street input opens.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(((RadioButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_choice)).isChecked());
    }

    /** Picks the settlement and the street from the server's suggestions, as the address field's picker does. */
    private Intent pickAddress(Intent intent) throws InterruptedException {
        // Building the picker from the request intent itself lets its result be matched to that
        // request.
        LocationKladrSelectActivity picker = Robolectric.buildActivity(LocationKladrSelectActivity.class, intent).setup().visible().get();
        ((EditText) picker.findViewById(R.id.et_toolbar_search)).setText("Моск");
        StubAccounts.await(() -> ((RecyclerView) picker.findViewById(R.id.rv_items)).getChildCount() > 0);
        ((RecyclerView) picker.findViewById(R.id.rv_items)).getChildAt(0).performClick();
        // The street field only appears once a settlement is chosen.
        StubAccounts.await(() -> picker.findViewById(R.id.til_street) != null);
        ((TextInputLayout) picker.findViewById(R.id.til_street)).getEditText().setText("Твер");
        // For "Твер" the stub returns exactly one street, so waiting for one row avoids clicking a
        // stale list.
        StubAccounts.await(() -> ((RecyclerView) picker.findViewById(R.id.rv_items)).getChildCount() == 1);
        ((RecyclerView) picker.findViewById(R.id.rv_items)).getChildAt(0).performClick();
        ((TextInputLayout) picker.findViewById(R.id.til_house)).getEditText().setText("1");
        // Applying must finish the picker with RESULT_OK; its result intent becomes the address of
        // the form.
        shadowOf(picker).clickMenuItem(R.id.action_apply);
        StubAccounts.await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /** Clicks a date field and confirms the picker's preset date. */
    private void pickDate(View field) {
        // The click opens a date dialog; idling shows it so the latest dialog is the date picker.
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The policy form: an empty name is refused first; filled in (dates, gender, passport, the picked
     * address), it reaches the server, the payment opens, and once paid the success page names the
     * agreement and the email.
     */
    @Test
    public void policyIsSentPaidAndConfirmed() throws Exception {
        // The second buy button on the calculator opens the policy form.
        openCalculator().findViewById(R.id.btn_get_insurance_second).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IngosstrakhPolicyBlankActivity blank = Robolectric.buildActivity(IngosstrakhPolicyBlankActivity.class, intent).setup().visible().get();
        assertFalse(blank.findViewById(R.id.tv_promo_code_discount_price).isShown()); // no promo code, no discount rows
        // Pressing buy on the empty form must stop at the name check first.
        blank.findViewById(R.id.btn_buy_insurance).performClick();
        assertEquals(blank.getString(R.string.error_message_empty_name), ((TextInputLayoutExtended) blank.findViewById(R.id.til_full_name)).getError().toString());

        ((TextInputLayoutExtended) blank.findViewById(R.id.til_full_name)).setInputText("Иванова Анна Петровна");
        pickDate(blank.findViewById(R.id.til_birth_date));
        blank.findViewById(R.id.til_gender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) gender.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        gender.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_passport_series)).setInputText("4500");
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_passport_number)).setInputText("123456");
        pickDate(blank.findViewById(R.id.til_issue_date));
        blank.findViewById(R.id.til_registration_address).performClick();
        // nextForResult returns the request started for the address picker, which is then answered
        // with the picked address.
        Intent addressRequest = nextForResult(blank, LocationKladrSelectActivity.class);
        shadowOf(blank).receiveResult(addressRequest, Activity.RESULT_OK, pickAddress(addressRequest));
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_email)).setInputText("anna@example.org");
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_phone_number)).getEditText().setText("9990000000");
        ((CheckBox) blank.findViewById(R.id.cb_terms)).setChecked(true);
        // The count before sending marks where this request lands, e.g. with 2 earlier requests it
        // is read at index 2.
        int sent = StubServer.shared().insuranceRequests().size();
        blank.findViewById(R.id.btn_buy_insurance).performClick();

        // A one-element array lets the lambda hand back the started intent, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        StubAccounts.await(() -> (started[0] = nextForResult(blank, PaymentActivity.class)) != null);
        JsonObject request = StubServer.shared().insuranceRequests().get(sent);
        assertEquals("4500", request.get("series").getAsString());
        // Series and house must reach the server as typed: "4500" and house "1" from the address
        // picker.
        assertEquals("1", request.get("house").getAsString());
        Intent paymentIntent = started[0];
        PaymentParamsResponse params = paymentIntent.getParcelableExtra("KEY_PAYMENT_PARAMS");
        // The payment is marked paid on the server before the payment page checks it.
        StubServer.shared().payments.markPaid(params.getPaymentUid());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, paymentIntent).setup().get();
        WebView web = payment.findViewById(R.id.web_view);
        // Loading the callback URL through the page's WebViewClient takes the path of a real
        // payment redirect, which finishes the payment screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StubServer.shared().payments.callbackUrl(params.getPaymentUid()));
        StubAccounts.await(payment::isFinishing);
        // The payment screen's result is forwarded to the form, which then starts the success
        // page.
        shadowOf(blank).receiveResult(paymentIntent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        Intent success = shadowOf(blank).getNextStartedActivity();
        InsurancePaymentSuccessActivity page = Robolectric.buildActivity(InsurancePaymentSuccessActivity.class, success).setup().get();
        // The success page must name the agreement id from the payment parameters and the email
        // typed in the form.
        assertTrue(((TextView) page.findViewById(R.id.tv_policy_payment_success)).getText().toString().contains(params.getAgreementId()));
        assertTrue(((TextView) page.findViewById(R.id.tv_sent_to_email)).getText().toString().contains("anna@example.org"));
    }
}
