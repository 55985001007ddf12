/*
 * Base class for an activity whose dependencies are supplied by a
 * GeneticDiseasesDiagnosticsInjector. The constructor registers a context listener. When the
 * context becomes available, the listener calls injectDependencies, which runs the injection at
 * most once for each instance.
 */
package ru.torlenia.activities.fennetra;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import component.ComponentHolder;
import component.ComponentResolver;
import app.presentation.BaseViewModel;

import ru.torlenia.activities.base.BaseVMActivity;

public abstract class GeneticDiseasesDiagnosticsBaseActivity<T extends BaseViewModel> extends BaseVMActivity<T> {

    /**
     * Set before injecting, so that a second listener call or an override calling super does
     * nothing.
     */
    private boolean injected = false;

    GeneticDiseasesDiagnosticsBaseActivity() {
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
            injected = true;
            ((GeneticDiseasesDiagnosticsInjector) ((ComponentHolder) ComponentResolver.resolve(this)).generatedComponent()).inject(
                    (GeneticDiseasesDiagnosticsActivity) ComponentResolver.resolve(this));
        }
    }
}
