/*
 * Runs dependency injection once, when the activity's context first becomes available. The
 * constructor registers a listener whose callback calls injectDependencies, and the injected flag
 * stops any later call from repeating the work.
 */
package ru.torlenia.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class InjectingActivity extends AbstractPresenterActivity {
    private boolean injected = false;

    InjectingActivity() {
        // Registered in the constructor so the listener is in place before the context can become
        // available.
        registerContextListener();
    }


    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectingActivity.this.injectDependencies();
            }
        });
    }

    @Override
    protected void injectDependencies() {
        if (!this.injected) {
            // The flag is set before the component is used, so a call made while injection is
            // still running is ignored.
            this.injected = true;
            // Injects the activity through the generated component only once
            MainActivityCallback activityCallback = (MainActivityCallback) ((ma.c_2) ma.e_2.a(this)).i1();
            // The object returned by ma.e_2.a(this) is cast to MainActivity, so this throws
            // ClassCastException for any other subclass.
            activityCallback.onMainActivity((MainActivity) ma.e_2.a(this));
        }
    }

}
