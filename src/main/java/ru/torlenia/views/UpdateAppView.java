/*
 * Prompt view, inflated from its own layout, whose store button opens the app's store page through
 * AppUtils.openAppInStore. The click listener is set during construction, right after inflation,
 * because findViewById only finds the button once the layout has been inflated into this view.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.torlenia.R;

import app.core.AppUtils;
import app.common.SnackbarUtils;

public class UpdateAppView extends ConstraintLayout {

    private Button goToStoreButton;

    public UpdateAppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        SnackbarUtils.inflate(getContext(), R.layout.view_update_app, this);

        goToStoreButton = findViewById(R.id.btn_go_to_store);
        goToStoreButton.setOnClickListener(this::openStore);
    }

    private void openStore(View view) {
        AppUtils.openAppInStore(getContext());
    }
}
