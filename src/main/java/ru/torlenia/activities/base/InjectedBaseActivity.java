/*
 * Applies the same inject-once pattern to a PresenterActivity subclass, but injects it as a
 * BaseFavoriteActivity through BaseFavoriteInjector.
 */
package ru.torlenia.activities.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.torlenia.ui.activity.PresenterActivity;

import ma.c_2;
import ma.e_2;

public abstract class InjectedBaseActivity extends PresenterActivity {
    private boolean injected6 = false;

    InjectedBaseActivity() {
        setupComponentListener();
    }

    private void setupComponentListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * This overrides the inherited injectActivity, so virtual dispatch reaches this body rather
     * than the superclass one.
     */
    @Override
    protected void injectActivity() {
        // This class keeps its own flag, so repeated context callbacks inject only once.
        if (!injected6) {
            injected6 = true;
            ((BaseFavoriteInjector) ((c_2) e_2.a(this)).i1())
                    .injectBaseFavorite((BaseFavoriteActivity) e_2.a(this));
        }
    }
}
