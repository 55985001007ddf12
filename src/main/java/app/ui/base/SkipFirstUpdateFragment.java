package app.ui.base;

import app.views.MessageView;

import q1.d_2;

public abstract class SkipFirstUpdateFragment<T extends MessageView> extends d_2<T> {

    private boolean firstUpdate = true;

    // The first attach is skipped; only later attaches trigger an update.
    @Override
    public void c(T messageView) {
        super.c(messageView);
        // The flag belongs to the instance, so a new instance skips its own first call again.
        if (firstUpdate) {
            firstUpdate = false;
        } else {
            onSubsequentUpdate();
        }
    }

    protected void onSubsequentUpdate() {}
}
