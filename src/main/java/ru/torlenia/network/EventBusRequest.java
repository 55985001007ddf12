/*
 * Bundles a Retrofit call, the event to post on success, a sticky flag and a tag, all set through
 * Builder. call() enqueues the Retrofit call with an EventBusCallback bound to this request. It
 * then returns an EventBusCall that can cancel it.
 */
package ru.torlenia.network;

import retrofit2.Call;

import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 *  Объект для выполнения запроса
 */

public class EventBusRequest {

	private Call call;
	private BaseResponseEvent responseEvent;
	private boolean isUseStickyEvent;
	private String tag;

	/**
	 * Copies the builder's values, so changing the builder later does not affect this request.
	 */
	public EventBusRequest(Builder builder){
		this.call = builder.call;
		this.responseEvent = builder.responseEvent;
		this.isUseStickyEvent = builder.isUseStickyEvent;
		this.tag = builder.requestTag;
	}

	public BaseResponseEvent getResponseEvent(){
		return responseEvent;
	}

	public boolean hasResponseEvent(){
		return responseEvent != null;
	}

	public boolean isUseStickyEvent(){
		return isUseStickyEvent;
	}

	public String getTag() {
		return tag;
	}

	public Call getCall() {
		return call;
	}

	public EventBusCall call(){
		// Only the call is required. A null event means a success posts nothing, and a null tag
		// gives events a null tag.
		if (getCall() == null){
			throw new IllegalArgumentException("Arguments call can't be null");
		}
		EventBusCallback eventBusCallback = new EventBusCallback(this);
		// Enqueue is asynchronous. A Retrofit Call can be enqueued only once, so calling call()
		// twice on the same request makes Retrofit throw IllegalStateException.
		getCall().enqueue(eventBusCallback);
        return new EventBusCall(getCall(), eventBusCallback);
	}

	@SuppressWarnings({"WeakerAccess", "unused"})
	public static class Builder {
		private Call call;
		private BaseResponseEvent responseEvent;
		private boolean isUseStickyEvent;
		private String requestTag;

		public Builder(){ }

		public EventBusRequest build(){
			return new EventBusRequest(this);
		}

		public Builder call(Call call){
			this.call = call;
			return this;
		}

		public Builder event(BaseResponseEvent event){
			this.responseEvent = event;
			return this;
		}

		public Builder isStickyEvent(boolean value){
			this.isUseStickyEvent = value;
			return this;
		}

		public Builder requestTag(String tag){
			this.requestTag = tag;
			return this;
		}
	}
}
