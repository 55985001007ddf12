package app.ui.base;

import app.views.MessageView;

import moxy.MvpPresenter;

public abstract class SkipFirstUpdatePresenter<T extends MessageView> extends MvpPresenter<T> {

    private boolean firstUpdate = true;

    // The first attach is skipped; only later attaches trigger an update.
    @Override
    public void attachView(T messageView) {
        super.attachView(messageView);
        // The flag belongs to the instance, so a new instance skips its own first call again.
        if (firstUpdate) {
            firstUpdate = false;
        } else {
            onSubsequentUpdate();
        }
    }

    protected void onSubsequentUpdate() {}
}
