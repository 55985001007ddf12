/*
 * Base class for app fragments that gathers helpers over the host activity: menu navigation,
 * toolbar, options menu, toasts, snackbars, a shadow preloader and fragment swaps. Several helpers
 * cast getActivity() to BaseActivity or BaseMenuActivity, so the host must be one of those. Some
 * guard on a null activity and quietly do nothing, while others do not. Once the view is created
 * it gets a default background colour, unless the layout already set one.
 */
package ui.base;

import app.core.ViewUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.views.ShadowPreloader;

public abstract class BaseFragment extends Fragment {

    protected boolean defaultVisible = true;

    /**
     * Called from onViewCreated. It leaves any background the layout set and fills only a missing
     * one with background_1.
     */
    private void applyDefaultBackground() {
        View view = getView();
        if (view != null && view.getBackground() == null) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_1));
        }
    }

    /**
     * Skipped while detached. Otherwise the cast throws ClassCastException if the host is not a
     * BaseMenuActivity.
     */
    public void navigateTo(NavigationMenuItemType type) {
        if (getActivity() != null) {
            ((BaseMenuActivity) getActivity()).selectMenuItem(type);
        }
    }

    protected void setOptionsMenuVisible(boolean visible) {
        if (getActivity() != null) {
            // invalidateOptionsMenu makes the activity rebuild its menu, so the new visibility
            // shows at once instead of on the next menu refresh.
            setHasOptionsMenu(visible);
            getActivity().invalidateOptionsMenu();
        }
    }

    protected void setToolbarSettings(ToolbarSettings toolbarSettings) {
        // Needs an attached BaseActivity host, because unlike navigateTo there is no null guard
        // here.
        getBaseActivity().setupToolbar(toolbarSettings);
    }

    protected boolean hasActiveActivity() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    /**
     * Both preloader helpers go through getPreloader, so they throw when the layout lacks
     * shadow_preloader.
     */
    protected void showPreloader() {
        getPreloader().setVisibility(View.VISIBLE);
    }

    protected void showSnackbar(String message) {
        ViewUtils.showSnackbarText(getView(), message);
    }

    protected void showSnackbarWithAction(int messageResId, int actionResId) {
        ViewUtils.showIndefiniteSnackbar(getView(), messageResId, actionResId);
    }

    protected void showToast(int messageResId) {
        Toast.makeText(getContext(), messageResId, Toast.LENGTH_LONG).show();
    }

    protected void showToastText(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    protected void showLongToast(int messageResId) {
        Toast.makeText(getContext(), messageResId, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToastText(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void startSingleTopActivity(Class singleTopActivityClass) {
        startActivity(new SingleTopIntent(getContext(), singleTopActivityClass));
    }

    protected <T extends View> T findView(int viewResId) {
        // The generic return lets callers assign without a cast. A wrong view type fails with
        // ClassCastException at the call site.
        return getView().findViewById(viewResId);
    }

    public int getCompatColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public String getPluralString(int id, int quantity, Object... formatArgs) {
        return getResources().getQuantityString(id, quantity, formatArgs);
    }

    protected Toolbar getToolbar() {
        return getBaseActivity().getToolbar();
    }

    protected void hidePreloader() {
        getPreloader().setVisibility(View.GONE);
    }

    public void navigateBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    protected void showSnackbarResource(int messageResId) {
        ViewUtils.showSnackbar(getView(), messageResId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyDefaultBackground();
    }

    protected ShadowPreloader getPreloader() {
        ShadowPreloader preloader = findView(R.id.shadow_preloader);
        if (preloader == null) {
            throw new RuntimeException("No view with id = shadow_preloader were found. Have you forgot to add one?");
        }

        return preloader;
    }

    protected View createView(int layout, ViewGroup container) {
        return ViewUtils.inflateView(getContext(), layout, container);
    }

    /**
     * Falls back to an empty string while no BaseActivity is attached, so callers never get null
     * from here.
     */
    protected String getFormattedString(int resId, Object... formatArgs) {
        return getBaseActivity() != null
                ? getBaseActivity().getFormattedString(resId, formatArgs)
                : "";
    }

    /**
     * times is clamped to the value of getBackStackEntryCount(), so asking for more only runs
     * popBackStack() that many times; zero or negative runs nothing.
     */
    public void popBackStackTimes(int times) {
        FragmentManager fManager = getFragmentManager();
        if (times > fManager.getBackStackEntryCount()) {
            times = fManager.getBackStackEntryCount();
        }
        // The clamp above bounds the loop. For example, with 3 back-stack entries and times 5,
        // popBackStack is called exactly 3 times.
        for (int i = 0; i < times; i++) {
            fManager.popBackStack();
        }
    }

    /**
     * Delegates to replaceFragment on the host and does nothing while no BaseActivity is attached.
     */
    public void addFragment(int containerViewId, Fragment fragment) {
        if (getBaseActivity() != null) {
            getBaseActivity().replaceFragment(containerViewId, fragment);
        }
    }

    /**
     * Same as addFragment, with addToBackStack passed through to the host.
     */
    public void addFragmentWithFlag(int containerViewId, Fragment fragment, boolean addToBackStack) {
        if (getBaseActivity() != null) {
            getBaseActivity().replaceFragmentWithBackStack(containerViewId, fragment, addToBackStack);
        }
    }

    protected void attachFragment(Fragment fragment) {
        if (getBaseActivity() != null) {
            getBaseActivity().replaceContainerFragment(fragment);
        }
    }
}
