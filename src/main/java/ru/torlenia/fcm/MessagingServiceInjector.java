/*
 * Hilt component contract that fills the dependency fields of a MyFirebaseMessagingService
 * instance.
 */
package ru.torlenia.fcm;

public interface MessagingServiceInjector {
    void inject(MyFirebaseMessagingService service);
}
