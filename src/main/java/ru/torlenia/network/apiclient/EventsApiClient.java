/*
 * Singleton client that sends analytics events to the events endpoint. Each BaseStatsEvent is
 * serialized by Gson under the key "event" and sent through EventsApiService.addEvent. The result
 * is announced on the EventBus as an AddEventResponseEvent tagged REQUEST_ADD_EVENT.
 */
package ru.torlenia.network.apiclient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ru.torlenia.models.statsevent.BaseStatsEvent;
import ru.torlenia.network.events.AddEventResponseEvent;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;
import ru.torlenia.network.service.EventsApiService;

import data.AuthStorage;

public class EventsApiClient extends EventBusApiClient<EventsApiService>{

	public static final String REQUEST_ADD_EVENT = "REQUEST_ADD_EVENT";
	private static volatile EventsApiClient instance;

	/**
	 * Double-checked locking. The volatile field makes the fully constructed instance visible to
	 * other threads. The local copy reads that field only once on the fast path.
	 */
	public static EventsApiClient getInstance(){
		EventsApiClient result = instance;
		if (result == null) {
			synchronized(EventsApiClient.class) {
				result = instance;
				if (result == null) {
					instance = result = new EventsApiClient();
				}
			}
		}
		return result;
	}

	private EventsApiClient() {
		// The base URL comes from the system property ru.torlenia.api.url, or a built-in default
		// if it is unset, with the events path appended.
		super(EventsApiService.class, System.getProperty("ru.torlenia.api.url", "https://app-backend.example") + "/api/v1/events/", new TokenRefreshInterceptor(AuthStorage.getInstance()));
	}

	public <T>void sendAnalyticsEvent(BaseStatsEvent<T> stats){
		JsonObject object = new JsonObject();
		// Gson reflects on the runtime class of stats, giving a body of the form {"event":
		// {...fields of stats...}}.
		object.add("event", new Gson().toJsonTree(stats));
		call(service.addEvent(object),
				new AddEventResponseEvent(),
				REQUEST_ADD_EVENT);
	}
}
