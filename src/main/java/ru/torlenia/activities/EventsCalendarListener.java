/*
 * Relays two calendar callbacks to EventsDayListActivity, each converting the Date with a_2.a
 * first: a passes the result to trackDaySwitched, b to showEventsList.
 */
package ru.torlenia.activities;

import java.util.Date;

final class EventsCalendarListener implements com.github.sundeepk.compactcalendarview.e {
    private EventsDayListActivity activity;

    EventsCalendarListener(EventsDayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Date date) {
        this.activity.trackDaySwitched(android.support.v4.os.a_2.a(date));
    }

    @Override
    public final void b(Date date) {
        this.activity.showEventsList(android.support.v4.os.a_2.a(date));
    }
}
