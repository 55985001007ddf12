/*
 * Static helpers that assign a PushTokenSender or a LoginStatus directly to a
 * MyFirebaseMessagingService's fields, one field per call.
 */
package ru.torlenia.fcm;

import auth.LoginStatus;

import push.PushTokenSender;

public final class ServiceMembersInjector {
    public static void setPushTokenSender(MyFirebaseMessagingService service, PushTokenSender pushTokenSender) {
        service.pushTokenSender = pushTokenSender;
    }

    public static void setLoginStatus(MyFirebaseMessagingService service, LoginStatus loginStatus) {
        service.loginStatus = loginStatus;
    }
}
