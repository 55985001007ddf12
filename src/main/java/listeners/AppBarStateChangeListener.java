package listeners;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns app bar offsets into two states: fully collapsed, or not. With changesOnly set, a state is
 * reported once when it is entered instead of on every offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        COLLAPSED,
        UNCOLLAPSED
    }

    private final boolean changesOnly;
    private State state;

    public AppBarStateChangeListener(boolean changesOnly) {
        this.changesOnly = changesOnly;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State newState = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.UNCOLLAPSED;
        if (!changesOnly || newState != state) {
            state = newState;
            onStateChanged(appBarLayout, newState);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
