/*
 * Handle returned after a request is enqueued, so the caller can cancel it. cancel does nothing
 * unless the call exists and has already been executed or enqueued.
 */
package ru.torlenia.network;

import retrofit2.Call;

public class EventBusCall {

    private Call call;
    private EventBusCallback eventBusCallback;

    public EventBusCall(Call call, EventBusCallback eventBusCallback){
        this.call = call;
        this.eventBusCallback = eventBusCallback;
    }

    public boolean isExecuted(){
        return call != null && call.isExecuted();
    }

    public void cancel(){
        if (isExecuted()){
            call.cancel();
        }
    }
}
