/*
 * Shows a bottom sheet with two actions: one opens the device's system settings screen, the other
 * simply closes the sheet. The sheet also closes itself when it is dragged down to the collapsed
 * or hidden state. It does this through a callback attached to the sheet's BottomSheetBehavior
 * once the content view is in place.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.torlenia.R;

public class NetworkUnavailableSheet extends BottomSheetDialogFragment {

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The base dialog setup runs first so the content and the behavior lookup below work on a
        // prepared dialog.
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.fragment_network_not_available, null);
        dialog.setContentView(contentView);

        TextView tvSettings = contentView.findViewById(R.id.tv_settings);
        tvSettings.setOnClickListener(view -> NetworkUnavailableSheet.this.onSettingsClick(view));

        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(view -> NetworkUnavailableSheet.this.onOkClick(view));


        // Once setContentView has run, the content's parent is the sheet container of the bottom
        // sheet dialog. That container's CoordinatorLayout params carry the behavior.
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // If no BottomSheetBehavior is found, no callback is added, so dragging the sheet never
        // dismisses the fragment.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior sheetBehavior = (BottomSheetBehavior)behavior;
            sheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        }
    }


    private void onSettingsClick(View view) {
        // Dismisses after starting settings, so the sheet is gone when the user comes back.
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        startActivity(intent);
        dismiss();
    }


    private void onOkClick(View view) {
        dismiss();
    }


    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // A collapsed sheet also counts as closed, so a partial swipe down dismisses
                    // it instead of leaving it peeking.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN
                            || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            };
}
