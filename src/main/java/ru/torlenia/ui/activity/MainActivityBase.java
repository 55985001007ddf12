/*
 * Injects the activity through the generated Dagger Hilt component the first time a context
 * becomes available. The constructor registers the context listener, and inject casts this
 * activity to the generated component manager and calls onMainActivity. The injected flag makes
 * inject run its body at most once, even if it is called again.
 */
package ru.torlenia.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainActivityBase extends MvpActivity {
    private void setupInjection()
    {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    MainActivityBase() {
        super();
        setupInjection();
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        // Set before the call, so a repeated or re-entrant call to inject does nothing.
        if (!injected) {
            injected = true;
            ((MainActivityCallback) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
                    .onMainActivity(((MainActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
