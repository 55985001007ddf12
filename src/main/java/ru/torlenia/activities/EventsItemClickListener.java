/*
 * Turns a list click position into navigation: the item at that position in the activity's adapter
 * is cast to Conference, its title and id are tracked, then goToEvent opens it.
 */
package ru.torlenia.activities;

import ru.torlenia.callbacks.IntCallback;
import ru.torlenia.models.conference.Conference;

final class EventsItemClickListener implements IntCallback {
    private EventsDayListActivity activity;

    EventsItemClickListener(EventsDayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int position) {
        final Conference event = (Conference) this.activity.adapter.getItem(position);
        this.activity.trackEventOpen(event.title, event.conferenceId);
        this.activity.goToEvent(event);
    }
}
