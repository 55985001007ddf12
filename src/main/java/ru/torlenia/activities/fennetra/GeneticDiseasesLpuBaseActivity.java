/*
 * Base class for an activity whose dependencies are supplied by a GeneticDiseasesLpuInjector. A
 * context listener registered in the constructor calls injectDependencies, and the injected flag
 * limits the injection to one run.
 */
package ru.torlenia.activities.fennetra;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import component.ComponentHolder;
import component.ComponentResolver;
import app.presentation.BaseViewModel;

import ru.torlenia.activities.base.BaseVMActivity;

public abstract class GeneticDiseasesLpuBaseActivity<T extends BaseViewModel> extends BaseVMActivity<T> {

    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can subclass it.
     */
    GeneticDiseasesLpuBaseActivity() {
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
            // The component comes from the ComponentHolder that resolve(this) returns and is cast
            // to the injector. The same resolved object, cast to GeneticDiseasesLpuActivity, is
            // the target.
            injected = true;
            ((GeneticDiseasesLpuInjector) ((ComponentHolder) ComponentResolver.resolve(this)).generatedComponent()).inject(
                    (GeneticDiseasesLpuActivity) ComponentResolver.resolve(this));
        }
    }
}
