/*
 * Event for a MessageResponse reply that also keeps the instance id passed to its constructor.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.MessageResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class FirebaseInstanceIdResponseEvent extends BaseResponseEvent<DataWrapperResponse<MessageResponse>> {
    /**
     * Fixed at construction and only read afterwards; no setter exists.
     */
    private String firebaseInstanceId;

    public FirebaseInstanceIdResponseEvent(String firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public String getFirebaseInstanceId() {
        return firebaseInstanceId;
    }
}
