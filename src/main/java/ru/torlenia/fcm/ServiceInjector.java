/*
 * Declares a single injection hook that receives a MyFirebaseMessagingService instance.
 */
package ru.torlenia.fcm;

public interface ServiceInjector {
    void injectService(MyFirebaseMessagingService myFirebaseMessagingService);
}
