/*
 * Shared base for the app's activities, offering fragment transactions on a common container,
 * toast and snackbar helpers, the shadow preloader view, toolbar setup from a ToolbarSettings
 * object, and reading how the screen was started from the launching intent. Views are looked up by
 * id on each call, so subclasses need a layout holding fragment_container, shadow_preloader or
 * toolbar before using the matching helpers. Back handling ties these together: the toolbar's
 * navigation icon routes to onBackPressed, which pops the container's back stack or finishes once
 * fewer than two entries remain. After creation, the root content view gets a white background if
 * it has none.
 */
package ru.torlenia.activities.base;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.SnackbarUtils;
import app.core.AnalyticsHelper.FromType;
import app.core.DeviceHelper;

import ru.torlenia.NetworkStateChecker;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.views.ShadowPreloader;

public abstract class BaseActivity extends BaseCompatActivity {
    /**
     * Null until setupToolbar runs; it is then set either from the settings or by looking up the
     * toolbar id in the current layout.
     */
    protected Toolbar toolbar;
    /**
     * Returned from onCreateOptionsMenu, so false hides the menu; change it through
     * setOptionsMenuVisible so the menu is rebuilt.
     */
    protected boolean optionsMenuVisible = true;

    private void onNavigationIconClick(View v) {
        onBackPressed();
    }

    /**
     * Runs from onPostCreate, after the subclass's onCreate has set its content, so a background
     * set by the layout is kept and only a missing one is filled with white.
     */
    private void applyDefaultBackground() {
        View view = getRootView();
        if (view != null) {
            if (view.getBackground() == null) {
                view.setBackgroundColor(ContextCompat.getColor(this, ru.torlenia.R.color.white));
            }
        }
    }

    protected void showSnackbarWithText(@StringRes int messageId, @StringRes int durationId) {
        SnackbarUtils.showText(getRootView(), messageId, durationId);
    }

    protected void showSnackbarWithAction(@StringRes int messageId,
                                          @StringRes int actionId,
                                          View.OnClickListener clickListener) {
        SnackbarUtils.showTextWithAction(getRootView(), messageId, actionId, clickListener);
    }

    public void showToast(@StringRes int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(@StringRes int text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    protected void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void scrollToView(final ScrollView scrollView, final View view) {
        SnackbarUtils.scrollTo(scrollView, view);
    }

    /**
     * Adds on top of whatever the container already shows instead of replacing it; the back stack
     * entry has no name, so it can only be popped in order.
     */
    protected void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ru.torlenia.R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    /**
     * popBackStack is asynchronous, so the count in the loop condition does not drop while
     * looping; one pop is queued per entry present at the start, and none while the activity is
     * finishing.
     */
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            if (!isFinishing()) {
                fm.popBackStack();
            }
        }
    }

    /**
     * Looked up on every call; showPreloader and hidePreloader fail with this exception when the
     * layout lacks the shadow_preloader view.
     */
    protected ShadowPreloader getShadowPreloader() {
        ShadowPreloader preloader = findViewById(ru.torlenia.R.id.shadow_preloader);
        if (preloader == null) {
            throw new RuntimeException("No view with id = shadow_preloader were found. Have you forgot to add one?");
        }
        return preloader;
    }

    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    /**
     * String.format uses the default locale, so numbers in args follow the device's locale.
     */
    public String getFormattedString(@StringRes int textResId, Object... args) {
        return String.format(getString(textResId), args);
    }

    public FromType getStartFromExtra(FromType defaultValue) {
        String extraString = getIntent().getStringExtra("extra:start_from");
        return FromType.valueOf(extraString, defaultValue);
    }

    /**
     * A launch carrying a data URI reports URI whatever the extra says; only intents without data
     * consult the "extra:start_from" extra.
     */
    public FromType getStartFromIntent(FromType defaultValue) {
        return getIntent().getData() != null ? FromType.URI :
                getStartFromExtra(defaultValue);
    }

    @ColorInt
    public int getColorFromResource(@ColorRes int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    protected ViewGroup getRootView() {
        return findViewById(android.R.id.content);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void hidePreloader() {
        getShadowPreloader().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        DeviceHelper.hideKeyboard(this);

        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(ru.torlenia.R.id.fragment_container);

        if (fragment != null &&
                fragment instanceof NetworkStateChecker &&
                ((NetworkStateChecker) fragment).isOnline()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Example: a single fragment added with back stack gives a count of 1, so back finishes
        // the activity instead of popping to an empty container; with 3 entries it pops to 2.
        if (fragmentManager.getBackStackEntryCount() < 2) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty builder yields a VM policy with no checks or penalties, and it replaces any VM
        // policy set earlier, each time an activity is created.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning false keeps the menu from being shown.
        return optionsMenuVisible;
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        applyDefaultBackground();
    }

    protected void showPlaceholder(@StringRes int messageId) {
        SnackbarUtils.showPlaceholder(getRootView(), messageId);
    }

    protected void showPlaceholder(String messageText) {
        SnackbarUtils.showPlaceholderText(getRootView(), messageText);
    }

    public boolean isAuthorized() {
        DeviceHelper deviceHelper = new DeviceHelper(this);
        return deviceHelper.isTablet();
    }

    /**
     * The replacement is always added to the back stack, so onBackPressed can return to the
     * previous fragment.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerViewId, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    public void replaceFragmentWithBackStack(@IdRes int containerViewId,
                                             Fragment fragment,
                                             boolean withBackStack) {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerViewId, fragment);
            if (withBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
    }

    /**
     * SingleFragmentActivity uses this for its first fragment; that entry gives a back stack count
     * of 1, which onBackPressed treats as the last screen.
     */
    public void replaceContainerFragment(Fragment fragment) {
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ru.torlenia.R.id.fragment_container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    protected void setOptionsMenuVisible(boolean visible) {
        optionsMenuVisible = visible;
        // Makes the framework call onCreateOptionsMenu again so the new flag takes effect.
        invalidateOptionsMenu();
    }

    public void setStatusBarColor(@ColorRes int color) {
        Window window = getWindow();
        // The status bar colour only applies when the window draws the system bar backgrounds,
        // hence the flag first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColorFromResource(color));
    }

    /**
     * When the settings carry no toolbar this must run after setContentView, because the fallback
     * looks up the toolbar id in the current layout.
     */
    public void setupToolbar(ToolbarSettings toolbarSettings) {
        if (toolbarSettings.getToolbar() != null) {
            toolbar = toolbarSettings.getToolbar();
        } else {
            toolbar = findViewById(ru.torlenia.R.id.toolbar);
        }
        // After this call getSupportActionBar returns a bar backed by this toolbar, which the
        // title and subtitle steps below rely on.
        setSupportActionBar(toolbar);

        if (toolbarSettings.getNavigationIconId() != null) {
            toolbar.setNavigationIcon(toolbarSettings.getNavigationIconId());
            // A navigation click is handled exactly like a system back press.
            toolbar.setNavigationOnClickListener(this::onNavigationIconClick);
        }
        if (toolbarSettings.getTitle() != null) {
            if (toolbarSettings.isTitleHtml()) {
                getSupportActionBar().setTitle(SnackbarUtils.fromHtml(toolbarSettings.getTitle()));
            } else {
                getSupportActionBar().setTitle(toolbarSettings.getTitle());
            }
        } else {
            // A missing title is set to an empty string, clearing any title already on the bar
            // rather than leaving it.
            getSupportActionBar().setTitle("");
        }
        if (toolbarSettings.getSubtitle() != null) {
            if (toolbarSettings.isSubtitleHtml()) {
                getSupportActionBar().setSubtitle(SnackbarUtils.fromHtml(toolbarSettings.getSubtitle()));
            } else {
                getSupportActionBar().setSubtitle(toolbarSettings.getSubtitle());
            }
        } else {
            getSupportActionBar().setSubtitle("");
        }
        if (toolbarSettings.getBackgroundColorId() != null) {
            toolbar.setBackgroundResource(toolbarSettings.getBackgroundColorId());
        }

        if (toolbarSettings.getTitleColorId() != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, toolbarSettings.getTitleColorId()));
        }
    }

    public void showPreloader() {
        getShadowPreloader().setVisibility(View.VISIBLE);
    }

    public void setupToolbar(Toolbar toolbar) {
        // Only the toolbar is given to the builder; every other setting comes from the builder's
        // defaults.
        setupToolbar(ToolbarSettings.newBuilder().setToolbar(toolbar).build());
    }
}
