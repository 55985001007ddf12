package ru.torlenia.common;

/**
 * Debug and error log lines, written through the app's logger.
 */
public final class Logger {

    private Logger() {
    }

    public static void logDebug(String message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void logDebug(String tag, String message) {
        com.orhanobut.logger.Logger.t(tag).d(message);
    }

    public static void logError(String tag, String message) {
        com.orhanobut.logger.Logger.t(tag).e(message);
    }
}
