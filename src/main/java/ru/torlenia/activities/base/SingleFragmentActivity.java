/*
 * Hosts one fragment, built by the subclass, in the shared container, picking a layout with or
 * without a toolbar.
 */
package ru.torlenia.activities.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class SingleFragmentActivity extends BaseActivity {

    private boolean withToolbar;

    private void addInitialFragment() {
        replaceContainerFragment(createInitialFragment());
    }

    @LayoutRes
    protected int getLayoutResId() {
        return withToolbar ? ru.torlenia.R.layout.common_activity_cantainer_with_toolbar :
                ru.torlenia.R.layout.common_activity_container;
    }

    protected void setupLayout() {
        setContentView(getLayoutResId());
    }

    /**
     * Must be called before this class's onCreate runs, since the layout is chosen there.
     */
    protected void setWithToolbar(boolean withToolbar) {
        this.withToolbar = withToolbar;
    }

    protected abstract Fragment createInitialFragment();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupLayout();
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addInitialFragment();
        }
    }
}
