/*
 * Builds a plain-text send intent with a fixed subject and message for telling others about the
 * app. It wraps the intent with NavigationActivity.createShareChooser, using the activity's
 * messengerPackages and a chooser title, and starts the result. It then logs a tell_about_app
 * analytics event.
 */
package ru.torlenia.activities;

import android.content.Intent;

import java.util.Map;

import app.core.AnalyticsHelper;

final class ShareAppAction implements Runnable {
    private NavigationActivity activity;

    ShareAppAction(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    @Override
    public final void run() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Справочник врача");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Приложение «Справочник врача». Для профессионалов в медицине. Скачать приложение: http://share.example/app");
        this.activity.startActivity(NavigationActivity.createShareChooser(this.activity, sendIntent,
                this.activity.messengerPackages, "Рассказать о приложении"));
        AnalyticsHelper.getInstance();
        // Logged after startActivity returns, so the event records that the chooser was launched,
        // not that anything was sent.
        AnalyticsHelper.getInstance().logEvent("tell_about_app");
    }
}
