/*
 * Tests the legal-support section against the stub server with a signed-in account. One test
 * checks the tariff list and that "get card" opens ElsBlankActivity with the chosen tariff.
 * Another goes through the thesaurus tab down to an article's text using tapRow. The last fills in
 * the form, applies a promo code, confirms the phone by SMS, sends the request, pays through
 * PaymentActivity and reaches the success page. Activities are built one by one from the intents
 * their predecessors started, and results are returned with receiveResult.
 */
package ru.torlenia.ui.activity;

import static app.fragments.StubAccounts.withText;
import static app.fragments.StubAccounts.nextForResult;
import static app.fragments.StubAccounts.confirmedSmsUuid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.core.FormatUtils;
import ru.torlenia.R;
import ru.torlenia.activities.ElsPaymentSuccessActivity;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.payment.PaymentActivity;
import ru.torlenia.views.TextInputLayoutExtended;
import ru.torlenia.models.ElsTariff;
import app.fragments.StubAccounts;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ElsContainerActivityTest {

    @Before
    public void signUp() throws Exception {
        StubAccounts.signedIn();
    }

    /** The shown screen's root. */
    private View root;

    /** The legal-support card: the served tariff is listed, and "get card" opens the form with it. */
    @Test
    public void tariffOpensBlank() throws Exception {
        ElsContainerActivity activity = Robolectric.buildActivity(ElsContainerActivity.class).setup().visible().get();
        RecyclerView tariffs = activity.findViewById(R.id.rv_tariffs);
        // The wait ends only once the tariffs have loaded and the first row shows the base tariff.
        StubAccounts.await(() -> tariffs.getChildCount() > 0
                && "Базовый".contentEquals(((TextView) tariffs.getChildAt(0).findViewById(R.id.tv_title)).getText()));
        StubAccounts.idle();
        StubAccounts.screenshot(activity, "els_main");
        // The buttons carry their words, and the page that loaded shows no retry panel.
        TextView getCard = activity.findViewById(R.id.btn_get_card);
        assertEquals("Оформить карту", getCard.getText().toString());
        assertTrue(getCard.getHeight() > 0 && withText(activity.getWindow().getDecorView(), "Договор абонентского обслуживания").getHeight() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.request_error_view).getVisibility());
        assertFalse(activity.findViewById(R.id.tv_promo_code_discount_title).isShown()); // no promo code, no discount row

        getCard.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElsBlankActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the listed tariff, whose id is 1.
        assertEquals(1, ((ElsTariff) next.getParcelableExtra("KEY_TARIFF")).getId());
    }

    /** Taps the list row that shows the text (the row itself, or the overlay laid over it). */
    private static void tapRow(View root, String text) {
        // Starting at the view that holds the text, each step climbs to its parent. At each level
        // the view itself and then its direct children are tried for a click listener, which also
        // catches an overlay that sits beside the text instead of enclosing it.
        for (View row = withText(root, text); ; row = (View) row.getParent()) {
            if (row.hasOnClickListeners()) {
                row.performClick();
                return;
            }
            for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
                if (((ViewGroup) row).getChildAt(i).hasOnClickListeners()) {
                    ((ViewGroup) row).getChildAt(i).performClick();
                    return;
                }
            }
        }
    }

    /** The thesaurus tab lists the served sections; a section opens its articles, and an article its text. */
    @Test
    public void thesaurusArticleOpens() throws Exception {
        ElsContainerActivity activity = Robolectric.buildActivity(ElsContainerActivity.class).setup().visible().get();
        // Kept in a field so the await lambdas can read it, since it is reassigned when the
        // articles screen opens.
        root = activity.getWindow().getDecorView();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_thesaurus);
        StubAccounts.await(() -> withText(root, "Права врача") != null);
        tapRow(root, "Права врача");

        Intent next = shadowOf(activity).getNextStartedActivity();
        ElsThesaurusArticlesContainerActivity articles = Robolectric.buildActivity(ElsThesaurusArticlesContainerActivity.class, next).setup().visible().get();
        root = articles.getWindow().getDecorView();
        StubAccounts.await(() -> withText(root, "Отказ пациента от лечения") != null);
        tapRow(root, "Отказ пациента от лечения");
        // The article's text appears within the articles screen itself, with no new activity
        // started.
        StubAccounts.await(() -> withText(root, "Отказ оформляется письменно и хранится в карте.") != null);
    }

    /**
     * The form is refused until the phone is confirmed by SMS; then it reaches the server, the
     * payment opens, and once paid the success page names the email.
     */
    @Test
    public void formIsSentAfterSmsAndPaid() throws Exception {
        ElsContainerActivity activity = Robolectric.buildActivity(ElsContainerActivity.class).setup().visible().get();
        RecyclerView tariffs = activity.findViewById(R.id.rv_tariffs);
        StubAccounts.await(() -> tariffs.getChildCount() > 0);
        ((TextInputLayoutExtended) activity.findViewById(R.id.til_promo_code)).setInputText("ВРАЧ10");
        activity.findViewById(R.id.btn_promo_code_action).performClick();
        StubAccounts.await(() -> activity.findViewById(R.id.tv_promo_code_discount_title).isShown());
        activity.findViewById(R.id.btn_get_card).performClick();
        ElsBlankActivity blank = Robolectric.buildActivity(ElsBlankActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        StubAccounts.screenshot(blank, "els_blank");
        // The applied code's discount is titled on the form, with its amount.
        TextView discount = blank.findViewById(R.id.tv_promo_code_discount_title);
        assertTrue(discount.isShown() && discount.getHeight() > 0 && "Скидка по промокоду".contentEquals(discount.getText()));
        // 240 is formatted with the same helper the form uses, so the strings compare in the same
        // ruble format.
        assertEquals(FormatUtils.formatRuble(240), ((TextView) blank.findViewById(R.id.tv_promo_code_discount_price)).getText().toString());
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_last_name)).setInputText("Иванова");
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_first_name)).setInputText("Анна");
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_patronymic)).setInputText("Петровна");
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_email)).setInputText("anna@example.org");
        ((TextInputLayoutExtended) blank.findViewById(R.id.til_phone)).getEditText().setText("9990000000");
        ((CheckBox) blank.findViewById(R.id.cb_terms)).setChecked(true);
        // The number of requests already recorded is noted, so the request this form sends can be
        // found at that index.
        int sent = StubServer.shared().insuranceRequests().size();
        blank.findViewById(R.id.btn_pay).performClick();
        // Without confirmation the form is not sent, and the phone field shows this error.
        assertEquals(blank.getString(R.string.screen_els_blank_error_phone_not_confirmed),
                ((TextInputLayoutExtended) blank.findViewById(R.id.til_phone)).getError().toString());

        blank.findViewById(R.id.btn_phone_action).performClick();
        Intent sms = nextForResult(blank, PhoneSmsConfirmationActivity.class);
        // Instead of running the SMS screen, the test returns the uuid that the helper gives for a
        // confirmed code of that number.
        shadowOf(blank).receiveResult(sms, Activity.RESULT_OK,
                new Intent().putExtra("result_sms_uuid", confirmedSmsUuid(sms.getStringExtra("PARAM_PHONE_NUMBER"))));
        blank.findViewById(R.id.btn_pay).performClick();
        Intent[] payment = new Intent[1];
        // The form is sent asynchronously; the one-element array lets the lambda store the payment
        // intent as soon as it is started.
        StubAccounts.await(() -> (payment[0] = nextForResult(blank, PaymentActivity.class)) != null);
        // The request this form sent sits at index sent, and it names els as the insurer.
        assertEquals("els", StubServer.shared().insuranceRequests().get(sent).get("insurer").getAsString());

        PaymentParamsResponse params = payment[0].getParcelableExtra("KEY_PAYMENT_PARAMS");
        // Marking the payment as paid before the callback makes the payment screen return a
        // completed status.
        StubServer.shared().payments.markPaid(params.getPaymentUid());
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, payment[0]).setup().get();
        WebView web = pay.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StubServer.shared().payments.callbackUrl(params.getPaymentUid()));
        StubAccounts.await(pay::isFinishing);
        // The payment screen's own result code and intent are handed back, and the form responds
        // by starting the success page.
        shadowOf(blank).receiveResult(payment[0], shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        ElsPaymentSuccessActivity success = Robolectric.buildActivity(ElsPaymentSuccessActivity.class, shadowOf(blank).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) success.findViewById(R.id.tv_email)).getText().toString().contains("anna@example.org"));
    }
}
