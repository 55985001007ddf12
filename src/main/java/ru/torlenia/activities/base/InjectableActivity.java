/*
 * Injects itself once, when a context first becomes available, by casting itself to a generated
 * component manager. The component it obtains, cast to BaseFavoriteInjector, then injects this
 * instance as a BaseFavoriteActivity.
 */
package ru.torlenia.activities.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import ru.torlenia.ui.activity.MvpBaseActivity;

/**
 * Injects through BaseFavoriteInjector, guarded by its own flag.
 */
public abstract class InjectableActivity
        extends MvpBaseActivity {

    /**
     * Kept separate from any flag in the superclass, so injection here is not skipped by injection
     * done there.
     */
    private boolean injected = false;

    InjectableActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Overrides the superclass's inject, so this path replaces it for every subclass.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BaseFavoriteInjector) ((GeneratedComponentManager<?>) UnsafeCasts
                    .<Object>unsafeCast(this)).generatedComponent())
                    .injectBaseFavorite(UnsafeCasts.<BaseFavoriteActivity>unsafeCast(this));
        }
    }
}
