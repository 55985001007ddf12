package ru.torlenia.ui.activity;

import android.content.Context;

import app.context.b_2;

/**
 * Injection runs from a context-available callback registered in the constructor, so it happens
 * before onCreate.
 */
public abstract class InjectingActivity extends AbstractPresenterActivity {
    private boolean injected = false;

    InjectingActivity() {
        registerContextListener();
    }


    private void registerContextListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                InjectingActivity.this.injectDependencies();
            }
        });
    }

    @Override
    protected void injectDependencies() {
        // The flag keeps injection to a single run even if this method is called again.
        if (!this.injected) {
            this.injected = true;
            // Injects the activity through the generated component only once
            MainActivityCallback activityCallback = (MainActivityCallback) ((ma.c_2) ma.e_2.a(this)).i1();
            activityCallback.onMainActivity((MainActivity) ma.e_2.a(this));
        }
    }

}
