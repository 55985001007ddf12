/*
 * Retrofit callback that turns each outcome of a request into an event on the default EventBus,
 * tagged with the request's tag. A successful response posts the request's own response event with
 * the body. An HTTP error status is parsed into an ApiError inside an ErrorResponseEvent. A
 * transport failure becomes a NoConnectionError or a generic MedApiError. The request decides
 * whether posting is sticky.
 */
package ru.torlenia.network;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.torlenia.network.error.ApiError;
import ru.torlenia.network.error.MedApiError;
import ru.torlenia.network.error.NoConnectionError;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.interceptor.ConnectivityInterceptor;

public class EventBusCallback<T> implements Callback<T> {

	private static final String UNKNOWN_ERROR_MSG = "Неизвестная ошибка";

	private EventBusRequest eventBusRequest;

	public EventBusCallback(EventBusRequest eventBusRequest){
		this.eventBusRequest = eventBusRequest;
	}

	@Override
	public void onResponse(@NotNull Call<T> call, @NotNull Response<T> response) {
        if (response.isSuccessful()) {
	        // With no response event configured, a success posts nothing. The same event instance
	        // from the request is filled and posted.
	        if (eventBusRequest != null && eventBusRequest.hasResponseEvent()) {
	        	BaseResponseEvent eventToPost = eventBusRequest.getResponseEvent();
	        	eventToPost.setRequestTag(eventBusRequest.getTag());
		        eventToPost.setResponse(response.body());
		        postEvent(eventToPost);
	        }
        } else {
	        // Non-2xx status. This branch calls getTag on the request directly, so it needs a
	        // non-null request.
	        ApiError error = ErrorApiUtils.parseError(response);
	        BaseResponseEvent<ApiError> eventToPost = new ErrorResponseEvent();
	        eventToPost.setRequestTag(eventBusRequest.getTag());
	        eventToPost.setResponse(error);
	        postEvent(eventToPost);
        }
	}

	@Override
	public void onFailure(@NotNull Call<T> call, @NotNull Throwable t) {
		t.printStackTrace();
		// A cancelled call posts nothing, so cancelling through EventBusCall stays silent.
		if (eventBusRequest != null && !call.isCanceled()) {
			Object error;
			if (t instanceof ConnectivityInterceptor.NoConnectivityException) {
				error = new NoConnectionError();
			} else {
				// Any other throwable is reported with code -1 and the unknown-error message.
				error = new MedApiError(-1, UNKNOWN_ERROR_MSG);
			}

			BaseResponseEvent eventToPost = new ErrorResponseEvent();
			eventToPost.setRequestTag(eventBusRequest.getTag());
			eventToPost.setResponse(error);
			postEvent(eventToPost);
		}
	}

	private void postEvent(Object event) {
		// A sticky event stays in the bus, so subscribers that register after the post still
		// receive the last one.
		if (eventBusRequest.isUseStickyEvent()) {
			EventBus.getDefault().postSticky(event);
		} else {
			EventBus.getDefault().post(event);
		}
	}
}
