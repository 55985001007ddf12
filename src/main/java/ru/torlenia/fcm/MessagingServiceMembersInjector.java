/*
 * Static helpers that assign dependencies directly into MyFirebaseMessagingService's
 * package-visible fields, one setter per field, with no null checks.
 */
package ru.torlenia.fcm;

import auth.TokenStore;

import data.TokenRepository;

public final class MessagingServiceMembersInjector {
    public static void injectTokenRepository(MyFirebaseMessagingService instance, TokenStore tokenRepository) {
        instance.tokenRepository = tokenRepository;
    }

    public static void injectAuthManager(MyFirebaseMessagingService instance, TokenRepository authManager) {
        instance.authManager = authManager;
    }
}
