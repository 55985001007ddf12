/*
 * Base class for API clients that report results as EventBus events instead of return values. A
 * subclass passes a Retrofit call, a response event and a tag. The helpers wrap these in an
 * EventBusRequest and enqueue it, and EventBusCallback later posts the outcome. The deprecated
 * overload also returns an EventBusCall for cancelling.
 */
package ru.torlenia.network.apiclient;

import retrofit2.Call;

import ru.torlenia.network.EventBusCall;
import ru.torlenia.network.EventBusCallback;
import ru.torlenia.network.EventBusRequest;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.interceptor.MockInterceptor;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;

@SuppressWarnings("unchecked")
public abstract class EventBusApiClient<T> extends BaseApiClient<T> {

	/**
	 * Joins the two tags with an underscore and upper-cases the result, so ("events", "add") gives
	 * "EVENTS_ADD".
	 */
	public static String createUniqeRequestTagForClass(String classTag, String callTag){
		return (classTag +"_"+callTag).toUpperCase();
	}

	public EventBusApiClient(Class<T> classOfT, String apiUrl, TokenRefreshInterceptor authTokenInterceptor) {
		// Uses no mock interceptor.
		this(classOfT, apiUrl, authTokenInterceptor, null);
	}

	public EventBusApiClient(Class<T> classOfT, String apiUrl, TokenRefreshInterceptor authTokenInterceptor, MockInterceptor mockInterceptor) {
		super(classOfT, apiUrl, authTokenInterceptor, mockInterceptor);
	}

    protected void call(Call call, BaseResponseEvent responseEvent, String requestTag) {
	    // Posts non-sticky events by default.
	    call(call, responseEvent, requestTag, false);
    }

    protected void call(Call call, BaseResponseEvent responseEvent, String requestTag, boolean isUseStickyEvent) {
        // The EventBusCall returned by call() is discarded, so requests sent through these helpers
        // cannot be cancelled here.
        createEventBusRequest(call, responseEvent, isUseStickyEvent, requestTag).call();
    }

    protected EventBusRequest createEventBusRequest(Call call, BaseResponseEvent responseEvent, boolean isUseStickyEvent, String requestTag){
        return new EventBusRequest.Builder()
                .call(call)
                .requestTag(requestTag)
                .event(responseEvent)
                .isStickyEvent(isUseStickyEvent)
                .build();
    }

    @Deprecated
    protected void cancelCall(EventBusCall eventBusCall){
        if (eventBusCall != null) {
            eventBusCall.cancel();
        }
    }

	@Deprecated
	protected EventBusCall call(EventBusRequest eventBusRequest) {
		if (eventBusRequest == null) {
			throw new IllegalArgumentException("Arguments request can't be null");
		}
		if (eventBusRequest.getCall() == null) {
			throw new IllegalArgumentException("Arguments call can't be null");
		}

		EventBusCallback eventBusCallback = new EventBusCallback(eventBusRequest);
		eventBusRequest.getCall().enqueue(eventBusCallback);
		return new EventBusCall(eventBusRequest.getCall(), eventBusCallback);
	}

}
