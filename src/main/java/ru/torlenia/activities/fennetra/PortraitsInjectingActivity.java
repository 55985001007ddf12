/*
 * Base class that runs Hilt member injection once for the portraits activity. A context-available
 * listener added in the constructor calls inject. The generated component is cast to
 * PortraitsInjector and given this object as a GeneticDiseasesPortraitsActivity.
 */
package ru.torlenia.activities.fennetra;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ru.torlenia.activities.base.BaseViewModelActivity;
import app.viewmodel.BaseViewModel;

public abstract class PortraitsInjectingActivity<T extends BaseViewModel> extends BaseViewModelActivity<T> {
    /**
     * After the first inject call this is true, and every later call returns early.
     */
    private boolean injected = false;

    PortraitsInjectingActivity() {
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

    @Override
    protected void inject() {
        if (injected) {
            return;
        }
        // Raised before the component is used, so a call made during injection is also skipped.
        injected = true;
        ((PortraitsInjector) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
                .injectPortraits((GeneticDiseasesPortraitsActivity) UnsafeCasts.unsafeCast(this));
    }
}
