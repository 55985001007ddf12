/*
 * Shows the details of one conference, passed as a serializable "event_data" extra. onCreate fills
 * the screen once: image, one line per date, title, city, HTML description and partner rows. It
 * also wires the link and materials buttons, hiding each one when the event lacks its data. The
 * materials flow is: showSubscribeDialog asks for an email, subscribe sends it to
 * "conferences/<id>/subscribe" through ApiClient with success and error listeners, and
 * showSubscribedEmails lists the addresses in event.subscriptions. The font menu item cycles
 * FontSizeManager and applies the new sizes to the description and title.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.common.FontSizeManager;
import ru.torlenia.fragments.dialogs.CustomDialog;
import ru.torlenia.models.conference.Conference;
import ru.torlenia.models.conference.ConferenceDates;
import ru.torlenia.models.conference.ConferencePartner;
import ru.torlenia.network.ApiClient;

public class EventsDetailsActivity extends NavigationActivity
{
    Conference event;

    private FontSizeManager fontSizeHelper;

    private HtmlTextView descriptionView;
    private TextView subscribeView;

    private TextView titleView;

    /**
     * Joins the addresses with ", " and then deletes the final two characters. For example, "a@x"
     * and "b@y" give "…почты a@x, b@y". The list must not be empty, or the delete would cut the
     * fixed prefix; onCreate checks this before calling.
     */
    final void showSubscribedEmails() {
        StringBuilder sb = new StringBuilder("Вы уже подписались на получение с почты ");

        for (String email : (List<String>) this.event.subscriptions) {
            sb.append(email).append(", ");
        }

        sb.delete(sb.length() - 2, sb.length());

        this.subscribeView.setText(sb);
        this.subscribeView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates one row per partner, in list order, with its title and network image, and appends
     * it to partners_container.
     */
    private void addPartners(LayoutInflater inflater) {
        LinearLayout container = (LinearLayout) findViewById(R.id.partners_container);

        for (ConferencePartner p : (List<ConferencePartner>) event.partners) {
            LinearLayout partnerLayout = (LinearLayout) inflater.inflate(R.layout.events_details_partner_item, null);

            ((TextView) partnerLayout.findViewById(R.id.tv_partner1)).setText(p.title);
            ((NetworkImageView) partnerLayout.findViewById(R.id.iv_partner1)).setImageUrl(p.imageUrl, android.support.v4.os.a_2.f());

            container.addView(partnerLayout);
        }
    }

    /**
     * Posts {"email": email} to the conference's subscribe path; the success listener gets the
     * address as well as the activity.
     */
    static void subscribe(EventsDetailsActivity activity, String email) {
        String path = "conferences/" + activity.event.id + "/subscribe";
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.sendJson(android.support.v4.os.a_2.g(), path, body, new SubscribeSuccessListener(activity, email), new SubscribeErrorListener(activity));
    }

    /**
     * The dialog title depends on whether any address is already subscribed. The positive button's
     * listener gets the EditText so it can read the entered address; the negative button gets only
     * the activity.
     */
    static void showSubscribeDialog(EventsDetailsActivity activity) {
        EditText emailInput = new EditText(activity);
        emailInput.setHint("Введите почту");
        int padding = (int) android.support.v4.os.a_2.a(16f, activity);
        emailInput.setPadding(padding, padding, padding, padding);
        emailInput.setSingleLine();

        String title = activity.event.subscriptions.isEmpty()
                ? "Отправить материалы на почту?"
                : "Отправить еще на одну почту?";

        CustomDialog dialog = new CustomDialog(activity, R.style.DialogStyle);
        dialog.setTitle(title);
        dialog.setView(emailInput);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "ОТПРАВИТЬ", new SubscribeConfirmListener(activity, emailInput));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "ОТМЕНА", new SubscribeCancelListener(activity));
        dialog.prepare();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the slide pair used by openEventDetails when this screen was opened.
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Suppresses the deprecation warning for setTextAppearance(Context, int), used for the date
     * lines.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_events_details, null, false);

        // The launcher must supply "event_data"; every view below reads from this object.
        event = (Conference) getIntent().getSerializableExtra("event_data");

        fontSizeHelper = FontSizeManager.getInstance(this);

        drawerEnabled = false;

        drawerLayout.addView(view, 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_w);
        a(toolbar);

        NetworkImageView imageView = (NetworkImageView) findViewById(R.id.image);
        imageView.setImageUrl(event.imageUrl, android.support.v4.os.a_2.f());

        LinearLayout li = (LinearLayout) findViewById(R.id.dates_container);

        int paddingHor16dpiPx = (int) android.support.v4.os.a_2.a(16f, this);
        int paddingVer4dpiPx = (int) android.support.v4.os.a_2.a(4f, this);

        // One TextView per date. Start is formatted as "D MMMM hh:mm" in the default locale, and
        // only the end time is appended, so a day running 10:00 to 18:00 reads "<day> <month>
        // 10:00-18:00"; with no end, only the start shows.
        for (ConferenceDates date : (List<ConferenceDates>) event.dates) {
            TextView t = new TextView(this);
            t.setTextAppearance(this, R.style.text_roboto_medium_14_primary);
            t.setPadding(paddingHor16dpiPx, paddingVer4dpiPx, 0, 0);

            String text = date.start.format("D MMMM hh:mm", Locale.getDefault());
            if (date.end != null)
                text += date.end.format("-hh:mm");

            t.setText(text);

            li.addView(t);
        }

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(event.title);

        ((TextView) findViewById(R.id.tv_city)).setText(event.city);

        descriptionView = (HtmlTextView) findViewById(R.id.tv_description);
        descriptionView.setHtmlFromString(event.description, new HtmlTextView.LocalImageGetter());

        addPartners(inflater);

        final TextView tv = (TextView) findViewById(R.id.tv_site);
        // contentUrl, videoUrl and subscriptions must be non-null, since isEmpty is called on them
        // directly.
        if (event.contentUrl.isEmpty())
            tv.setVisibility(View.GONE);
        else
            tv.setOnClickListener(new DetailsFirstLinkListener(this));

        final TextView tw = (TextView) findViewById(R.id.tv_video);
        if (event.videoUrl.isEmpty())
            tw.setVisibility(View.GONE);
        else
            tw.setOnClickListener(new DetailsSecondLinkListener(this));

        final TextView to = (TextView) findViewById(R.id.tv_materials);
        if (event.withMaterials)
            to.setOnClickListener(new DetailsActionListener(this));
        else
            to.setVisibility(View.GONE);

        subscribeView = (TextView) findViewById(R.id.tv_subscribe);
        if (!event.subscriptions.isEmpty())
            showSubscribedEmails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_news, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Advances the font size step first, then applies pixel sizes from scale slots 0 and 2 to
        // the description and title.
        if (item.getItemId() == R.id.menu_change_font) {
            fontSizeHelper.cycleFontSize();
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeHelper.getScaledSize(0));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeHelper.getScaledSize(2));
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }
}
