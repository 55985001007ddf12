/*
 * Shows the events of one calendar day, inside the navigation drawer shell with the drawer turned
 * off. onCreate reads the starting date and a map from dates to event lists out of the launching
 * intent. It then builds a DayEventsAdapter for the day to show and attaches it to a vertical
 * RecyclerView. The static helpers take the activity as their first argument and work on its
 * fields: showDate swaps in a new day, updateMonthTitle refreshes the header, and openEventDetails
 * and logEventOpen handle an opened event. adapterDate records the day on screen and is saved in
 * the instance state, so recreation restores that day instead of the intent's date.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import hirondelle.date4j.DateTime;
import ru.torlenia.R;
import ru.torlenia.adapters.DayEventsAdapter;
import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import ru.torlenia.models.conference.Conference;
import ru.torlenia.views.ShadowCollapsingToolbarLayout;
import androidx.core.view.ViewCompat;

public class EventsDayListActivity extends NavigationActivity {
    CompactCalendarView calendarView;

    /**
     * Date from the intent's "date" extra; it sets the first month title and calendar position,
     * and the first day shown when there is no saved state.
     */
    DateTime selectedDate;

    /**
     * Raw map from DateTime to a collection of that day's events, taken from the "all_events"
     * extra; a date with no key gives an empty list in createAdapter.
     */
    private Map eventsByDate;

    AppBarLayout appBarLayout;

    /**
     * Day whose events the current adapter holds; showDate and onCreate write it, and
     * onSaveInstanceState stores it.
     */
    DateTime adapterDate;

    RecyclerView recyclerView;

    private TextView titleView;

    DayEventsAdapter adapter;

    private Toolbar toolbar2;

    boolean arrowRotated = false;
    float rotationAngle = 360f;

    /**
     * Month names in calendar order, starting with January, used by setMonthTitle so that "MMMM"
     * renders a March date as "Март".
     */
    private final static List monthNames = Arrays.asList(
            "Январь",
            "Февраль",
            "Март",
            "Апрель",
            "Май",
            "Июнь",
            "Июль",
            "Август",
            "Сентябрь",
            "Октябрь",
            "Ноябрь",
            "Декабрь");

    private void setMonthTitle(DateTime date) {
        // With custom names, date4j format also needs weekday (seven) and AM/PM (two) lists; the
        // pattern uses only the month, so those entries stay empty.
        String title = date.format("MMMM", monthNames, Arrays.asList("", "", "", "", "", "", ""), Arrays.asList("", ""));
        titleView.setText(title);
    }

    /**
     * createAdapter replaces activity.adapter, so it must run before setAdapter; recording
     * adapterDate afterwards lets a recreated activity reopen this day.
     */
    static void showDate(EventsDayListActivity activity, DateTime date) {
        activity.createAdapter(date);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapterDate = date;
    }

    /**
     * Sends an "event_open" analytics event carrying the event name, the id as a string and the
     * CALENDAR_DAY_LIST source.
     */
    static void logEventOpen(EventsDayListActivity activity, String name, int id) {
        HashMap params = new HashMap();
        params.put("name", name);
        params.put("id", String.valueOf(id));
        params.put("from", FromType.CALENDAR_DAY_LIST.toString());
        AnalyticsHelper.getInstance();
        AnalyticsHelper.getInstance().sendEvent("event_open", params);
    }

    /**
     * The Conference goes in the "event_data" extra that EventsDetailsActivity reads in onCreate;
     * its onBackPressed plays the mirrored slide pair.
     */
    static void openEventDetails(EventsDayListActivity activity, Conference event) {
        Intent intent = new Intent(activity, EventsDetailsActivity.class);
        intent.putExtra("event_data", event);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Copies the day's events into a fresh list, which is empty when the map has no key for the
     * date. It builds a new adapter with a header formatted as "D MMMM YYYY" in the default locale
     * and the day-of-month number. It only sets the field; callers attach the adapter to the
     * RecyclerView.
     */
    private void createAdapter(DateTime date) {
        ArrayList dayEvents = new ArrayList();

        // The lookup depends on DateTime equality and hashing, so the date must match the
        // map's keys exactly.
        if (eventsByDate.containsKey(date))
            dayEvents.addAll((Collection) eventsByDate.get(date));

        adapter = new DayEventsAdapter(
                this,
                dayEvents,
                date.format("D MMMM YYYY", Locale.getDefault()),
                date.getDay());

        // Each new adapter gets its own click listener bound to this activity.
        adapter.setClickListener(new EventsItemClickListener(this));
    }

    static void updateMonthTitle(EventsDayListActivity activity, DateTime date) {
        activity.setMonthTitle(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_events_day_list, null, false);

        // The launcher must supply "date"; every later use of selectedDate depends on it.
        selectedDate = (DateTime) getIntent().getSerializableExtra("date");
        // The "all_events" extra must be a HashMap keyed by DateTime, or this cast fails.
        eventsByDate = (HashMap) getIntent().getSerializableExtra("all_events");

        // The inflated content goes into the drawer layout at index 0 before any findViewById
        // call, because all the views looked up below live in this layout.
        drawerLayout.addView(view, 0);
        drawerEnabled = false;

        toolbar2 = (Toolbar) findViewById(R.id.toolbar);
        toolbar2.setTitle("");
        toolbar2.setNavigationIcon(R.drawable.ic_arrow_back_w);
        a(toolbar2);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // The app bar starts collapsed, with no animation.
        appBarLayout.setExpanded(false, false);

        calendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);

        calendarView.a(false);
        calendarView.a(Locale.getDefault());
        calendarView.b(true);
        calendarView.a(new EventsCalendarListener(this));
        calendarView.a(android.support.v4.os.a_2.a(selectedDate));
        // Weekday abbreviations for the calendar, Monday first.
        calendarView.a(
                new String[]{
                        "ПН",
                        "ВТ",
                        "СР",
                        "ЧТ",
                        "ПТ",
                        "СБ",
                        "ВС"
                });

        ImageView view2 = (ImageView) findViewById(R.id.date_picker_arrow);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.date_picker_button);

        // Tapping the date picker button runs DayListToggleListener, which gets the arrow image as
        // well as the activity.
        layout.setOnClickListener(
                new DayListToggleListener(this, view2)
        );

        titleView = (TextView) findViewById(R.id.title);
        setMonthTitle(selectedDate);

        ShadowCollapsingToolbarLayout collapsingToolbarLayout = (ShadowCollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        collapsingToolbarLayout.setOffsetChangedListener(new AppBarOffsetListener(this));

        // On recreation the saved day wins over the intent's date, so a day the user switched to
        // is kept.
        if (savedInstanceState == null)
            adapterDate = selectedDate;
        else
            adapterDate = (DateTime) savedInstanceState.getSerializable("current_adapter_date");

        // Needs eventsByDate, which is already read above; the adapter is built before the
        // RecyclerView is looked up and attached.
        createAdapter(adapterDate);

        recyclerView = (RecyclerView) EventsDayListActivity.this.findViewById(R.id.recycler_day);

        LinearLayoutManager layoutManager = new LinearLayoutManager(EventsDayListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back from savedInstanceState.
        outState.putSerializable("current_adapter_date", adapterDate);
    }
}
