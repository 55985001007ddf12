/*
 * Base class for an activity that, once its context is available, injects dependencies through a
 * GeneticDiseasesRegionInjector into the resolved GeneticDiseasesRegionActivity. The injected flag
 * keeps this to one run per instance.
 */
package ru.torlenia.activities.fennetra;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import component.ComponentHolder;
import component.ComponentResolver;
import app.presentation.BaseViewModel;

import ru.torlenia.activities.base.BaseVMActivity;

public abstract class MvvmActivity<T extends BaseViewModel> extends BaseVMActivity<T> {

    /**
     * Stays true after the first injectDependencies call for the rest of the instance's life.
     */
    private boolean injected = false;

    MvvmActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectDependencies();
            }
        });
    }

    @Override
    protected void injectDependencies() {
        if (!injected) {
            // Flipped before the cast chain runs, so if a cast throws, later calls do not retry.
            injected = true;
            ((GeneticDiseasesRegionInjector) ((ComponentHolder) ComponentResolver.resolve(this)).generatedComponent()).inject(
                    (GeneticDiseasesRegionActivity) ComponentResolver.resolve(this));
        }
    }
}
