/*
 * Runs a navigation drawer whose rows come from a fixed list of menu item types, under a header
 * row that holds a rate-us prompt and cannot be selected. A tap on a row goes through
 * MenuItemClickListener, which subtracts one for the header, and then into the private
 * selectMenuItem. That method does one of three things: it swaps the fragment in the container, it
 * launches a separate activity after a short delay, or it opens a share chooser.
 * selectedMenuPosition is shared by selection, back handling and saved instance state, and back
 * navigation uses it to return to HOME before leaving. Local broadcasts registered in onResume
 * rebuild the menu or refresh its badges.
 */
package ru.torlenia.activities.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import adapters.MenuAdapter;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.DeviceHelper;
import data.AuthStorage;
import app.fragments.SettingsFragment;
import app.screens.FeedbackFragment;
import app.fragments.NewsListFragment;
import app.fragments.ProfileFragment;

import app.associations.AssociationsFragment;

import ru.torlenia.R;
import ru.torlenia.activities.RateUsOnStoreActivity;
import ru.torlenia.activities.ReviewFeedbackActivity;
import ru.torlenia.fragments.FavoriteMainFragment;
import ru.torlenia.fragments.HandbooksFragment;
import ru.torlenia.fragments.InstrumentsFragment;
import ru.torlenia.fragments.LibrariesFragment;
import ru.torlenia.fragments.MainContainerFragment;
import ru.torlenia.fragments.RatingDialogFragment;
import ru.torlenia.insurance.activities.IngosstrakhMainActivity;
import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.ui.activity.ElsContainerActivity;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.telvatix.TelvaTixContainerActivity;

import survey2.SurveysFragment;

public abstract class BaseMenuActivity extends BaseActivity implements RatingDialogFragment.RatingDialogListener {

    protected DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ListView menuListView;

    private FrameLayout backgroundLayout;

    private MenuAdapter menuAdapter;

    protected ActionBarDrawerToggle drawerToggle;
    private View.OnClickListener drawerToggleClickListener;

    /**
     * Adapter position of the highlighted item, with -1 before anything is chosen. The ListView
     * row is this value plus one because the header occupies row 0.
     */
    private int selectedMenuPosition = -1;
    /**
     * Static, so every instance shares it, and it is assigned in onCreate. updateMenuBadges and
     * onRatingChosen read it, so they need onCreate to have run.
     */
    protected static AccountPreferences userPreferences;

    /**
     * Passed to startActivityForResult for the review screen and checked again in onActivityResult
     * to pick out its result.
     */
    private final int feedbackRequestCode = 213;

    private LinearLayout ratingLayout;

    /**
     * When false, setupDrawerToggle builds no toggle, selectMenuItem hands fragment items to
     * MainActivity, and back presses always go to super.
     */
    protected boolean hasActionBarDrawerToggle = true;
    /**
     * When true, a back press leaves the screen instead of first switching back to HOME.
     */
    public boolean ignoreBackToHome;
    /**
     * Runs the delayed fragment swaps; onDestroy clears its pending callbacks.
     */
    public Handler handler = new Handler();

    /**
     * The order here fixes adapter positions, for example HOME 0, SEPARATOR 1, INSURANCE 2, ELS 3
     * and NEWS 8. SEPARATOR occurs several times.
     */
    private List<NavigationMenuItemType> buildMenuItems() {
        List<NavigationMenuItemType> items = new ArrayList<>();
        items.add(NavigationMenuItemType.HOME);
        items.add(NavigationMenuItemType.SEPARATOR);
        items.add(NavigationMenuItemType.INSURANCE);
        items.add(NavigationMenuItemType.ELS);
        items.add(NavigationMenuItemType.PARTNERSHIP_PROGRAMS);
        items.add(NavigationMenuItemType.SEPARATOR);
        items.add(NavigationMenuItemType.ASSOCIATIONS);
        items.add(NavigationMenuItemType.SEPARATOR);
        items.add(NavigationMenuItemType.NEWS);
        items.add(NavigationMenuItemType.INSTRUMENTS);
        items.add(NavigationMenuItemType.HANDBOOKS);
        items.add(NavigationMenuItemType.LIBRARY);
        items.add(NavigationMenuItemType.SEPARATOR);
        items.add(NavigationMenuItemType.FAVORITES);
        items.add(NavigationMenuItemType.PROFILE);
        items.add(NavigationMenuItemType.SETTINGS);
        items.add(NavigationMenuItemType.SEPARATOR);
        items.add(NavigationMenuItemType.SURVEYS);
        items.add(NavigationMenuItemType.TELL_ABOUT_APP);
        items.add(NavigationMenuItemType.CONTACT_US);
        return items;
    }

    private void hideRatingLayout() {
        ratingLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the same item list and reapplies badges, because setItems replaces whatever badge
     * state the adapter held.
     */
    private void reloadMenu() {
        menuAdapter.setItems(buildMenuItems());
        updateMenuBadges();
    }

    /**
     * Called from onPostCreate, so the toolbar set up by the superclass already exists. Nothing is
     * built when there is no toolbar or when the subclass turned the toggle off.
     */
    private void setupDrawerToggle() {
        Logger.t("BaseMenuActivity").d("isHasActionBarDrawerToggle = " + hasActionBarDrawerToggle);
        if (toolbar != null && hasActionBarDrawerToggle) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close) {

                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    // Scrolls the list back to the top every time the drawer opens.
                    getMenuListView(BaseMenuActivity.this).smoothScrollToPosition(0);
                }
            };
            // Supplies the back-arrow drawable that the toggle shows when its drawer indicator is
            // disabled.
            drawerToggle.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            drawerLayout.addDrawerListener(drawerToggle);
            // Keeps the toolbar navigation click listener that the toggle installed.
            drawerToggleClickListener = drawerToggle.getToolbarNavigationClickListener();
            // Matches the indicator to the drawer's current open state, which is why this runs
            // after state has been restored.
            drawerToggle.syncState();
        }
    }

    private void showEnjoyAppDialog() {
        RatingDialogFragment enjoyAppDialog = RatingDialogFragment.newInstance();
        enjoyAppDialog.show(getSupportFragmentManager(), "EnjoyAppDialog");

        AnalyticsHelper.getInstance().logEvent("rate_us_dialog_shown");
    }

    /**
     * Schedules the dialog 150 ms ahead while the drawer starts closing, so the dialog appears as
     * the drawer goes away.
     */
    private void onRatingLayoutClick(View rootView) {
        drawerLayout.postDelayed(this::showEnjoyAppDialog, 150);
        drawerLayout.closeDrawer(navigationView);
    }

    /**
     * Each of the three launchers puts the source enum's name under "extra:start_from" for the
     * started screen.
     */
    private void startIngosstrakhActivity(AnalyticsHelper.FromType source) {
        Intent intent = new Intent(this, IngosstrakhMainActivity.class);
        intent.putExtra("extra:start_from", source.name());
        startActivity(intent);
    }

    private void startElsActivity(AnalyticsHelper.FromType source) {
        Intent intent = new Intent(this, ElsContainerActivity.class);
        intent.putExtra("extra:start_from", source.name());
        startActivity(intent);
    }

    private void startTelvaTixActivity(AnalyticsHelper.FromType source) {
        Intent intent = new Intent(this, TelvaTixContainerActivity.class);
        intent.putExtra("extra:start_from", source.name());
        startActivity(intent);
    }

    /**
     * Offers the app's share text through a system chooser and logs the share.
     */
    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_text));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.title_share_app)));
        AnalyticsHelper.getInstance().logEvent("tell_about_app");
    }

    private void showFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag);
    }

    private void trackRateUsChoice(String value) {
        AnalyticsHelper.getInstance().logEventWithType("rate_us_dialog_choice", value);
    }

    /**
     * Выбор пункта меню
     */
    private void selectMenuItem(int position, NavigationMenuItemType menuItemType, AnalyticsHelper.FromType fromSource) {
        // Stays null for items that log no open event, such as SETTINGS and the launch or share
        // items.
        String eventName = null;

        // Without a toggle, this screen cannot host the drawer fragments. Such items reopen
        // MainActivity with the item preselected and this activity finishes. Items whose
        // isActivity() is true carry on here.
        if (!hasActionBarDrawerToggle && !menuItemType.isActivity()) {
            openMainActivity(menuItemType);
            return;
        }

        // Tapping the item that is already selected only closes the drawer. Launch and share items
        // never become the selection, so tapping them again always runs their action again.
        if (selectedMenuPosition == position) {
            drawerLayout.closeDrawer(navigationView);
            return;
        }

        final String tag;
        final Fragment fragmentToShow;

        // Each branch assigns tag and fragmentToShow exactly once; they are final so the delayed
        // lambda below can capture them. Branches with a null fragment schedule their action 100
        // ms later instead.
        switch (menuItemType) {
            case TELL_ABOUT_APP:
                drawerLayout.postDelayed(this::shareApp, 100);
                fragmentToShow = null;
                tag = null;
                break;
            case SURVEYS:
                eventName = "surveys_open";
                fragmentToShow = new SurveysFragment();
                tag = null;
                break;
            case CONTACT_US:
                // CONTACT_US logs its own event with the ticket type here, and logOpenFrom below
                // logs again because eventName is also set.
                FeedbackTicket.Type type = FeedbackTicket.Type.CONTACT_US;
                fragmentToShow = FeedbackFragment.newInstance(type, true, null);
                tag = FeedbackFragment.TAG;
                eventName = "contact_us_open";
                AnalyticsHelper.getInstance().logEventWithType(eventName, type.name());
                break;
            case PROFILE:
                eventName = "profile_open";
                fragmentToShow = ProfileFragment.newInstance();
                tag = null;
                break;
            case FAVORITES:
                eventName = "favorites_open";
                fragmentToShow = FavoriteMainFragment.newInstance();
                tag = null;
                break;
            case NEWS:
                setTitle(R.string.title_news);
                eventName = "news_open";
                fragmentToShow = NewsListFragment.newInstance(0, false, false, true, true, null);
                tag = NewsListFragment.TAG;
                break;
            case INSTRUMENTS:
                eventName = "instruments_open";
                fragmentToShow = new InstrumentsFragment();
                tag = null;
                break;
            case LIBRARY:
                eventName = "library_open";
                fragmentToShow = new LibrariesFragment();
                tag = null;
                break;
            case HANDBOOKS:
                eventName = "handbooks_open";
                fragmentToShow = new HandbooksFragment();
                tag = null;
                break;
            case ASSOCIATIONS:
                eventName = "assciations_open";
                fragmentToShow = AssociationsFragment.create();
                tag = null;
                break;
            case HOME:
                setTitle(R.string.app_name);
                eventName = "main_open";
                fragmentToShow = new MainContainerFragment();
                tag = MainContainerFragment.TAG;
                break;
            case INSURANCE:
                drawerLayout.postDelayed(() -> startIngosstrakhActivity(fromSource), 100);
                fragmentToShow = null;
                tag = null;
                break;
            case ELS:
                drawerLayout.postDelayed(() -> startElsActivity(fromSource), 100);
                fragmentToShow = null;
                tag = null;
                break;
            case PARTNERSHIP_PROGRAMS:
                drawerLayout.postDelayed(() -> startTelvaTixActivity(fromSource), 100);
                fragmentToShow = null;
                tag = null;
                break;
            case SETTINGS:
                tag = "SettingsFragment";
                fragmentToShow = SettingsFragment.newInstance();
                break;
            // Any other type, SEPARATOR included, shows nothing and logs nothing.
            // shouldKeepMenuSelection still returns true for it, so it becomes the selection.
            default:
                tag = null;
                fragmentToShow = null;
                break;
        }

        // The open event is logged only when a fragment will actually be shown.
        if (fragmentToShow != null) {
            if (eventName != null) {
                AnalyticsHelper.getInstance().logOpenFrom(eventName, fromSource);
            }
            // The back stack is cleared first, so the new screen sits alone on it. The swap waits
            // 250 ms, which lets the drawer's close start first.
            clearBackStack();
            handler.postDelayed(() -> showFragment(fragmentToShow, tag), 250);
        }

        /**
         * Выделение сохраняется для всех пунктов меню, кроме "Расскажите друзьям" и пунктов, открывающих отдельные активности
         */
        if (shouldKeepMenuSelection(menuItemType)) {
            selectedMenuPosition = position;
        }

        ListView listView = menuListView;
        // With NEWS at position 8, row 9 is checked. For items that do not keep the selection,
        // this re-checks the row of the previous selection.
        listView.setItemChecked(selectedMenuPosition + 1, true);
        drawerLayout.closeDrawer(navigationView);
    }

    /**
     * Returns false for the share item and the three items that open separate activities.
     */
    private boolean shouldKeepMenuSelection(NavigationMenuItemType menuItemType) {
        return menuItemType != NavigationMenuItemType.TELL_ABOUT_APP
                && menuItemType != NavigationMenuItemType.INSURANCE
                && menuItemType != NavigationMenuItemType.ELS
                && menuItemType != NavigationMenuItemType.PARTNERSHIP_PROGRAMS;
    }

    /**
     * Заменить фрагмент
     *
     * @param fragment фрагмент
     * @param tag      метка фрагмента
     */
    private void replaceFragment(Fragment fragment, String tag) {
        // The swap runs from a delayed callback, so it is skipped once the activity is finishing.
        // commitAllowingStateLoss lets it commit even after instance state has been saved.
        if (isFinishing()) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Sets a badge of 1 on PROFILE when the account email is empty or unconfirmed; this method
     * never clears that badge. The SURVEYS badge takes the stored surveys count.
     */
    private void updateMenuBadges() {
        if (TextUtils.isEmpty(userPreferences.getAccountEmail()) || !userPreferences.isEmailConfirmed()) {
            menuAdapter.setBadgeCount(NavigationMenuItemType.PROFILE, 1);
        }

        menuAdapter.setBadgeCount(NavigationMenuItemType.SURVEYS, userPreferences.getSurveysCount());
    }

    public boolean isLandscape() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity and drops the activities above it.
     * The item type travels as a serializable enum extra, and this activity then finishes.
     */
    public void openMainActivity(NavigationMenuItemType preselectedMenuItemType) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE", preselectedMenuItemType);
        startActivity(intent);
        finish();
    }

    /**
     * Expects an adapter position, with the header already subtracted.
     */
    public void selectMenuPosition(int position) {
        selectMenuItem(position, menuAdapter.getItemAt(position), AnalyticsHelper.FromType.MAIN_MENU);
    }

    public void selectMenuItem(NavigationMenuItemType menuItemType) {
        selectMenuItem(menuItemType, AnalyticsHelper.FromType.MAIN_MENU);
    }

    /**
     * Looks up the item's adapter position, so callers can select an item by its type.
     */
    public void selectMenuItem(NavigationMenuItemType menuItemType, AnalyticsHelper.FromType fromSource) {
        int position = menuAdapter.getPositionOf(menuItemType);
        selectMenuItem(position, menuItemType, fromSource);
    }

    /**
     * A positive answer opens the store screen; a negative one opens the review screen and waits
     * for its result. Either way the user is marked as rated, and onCreate then hides the prompt
     * on later launches.
     */
    @Override
    public void onRatingChosen(boolean isUserInterested) {
        if (isUserInterested) {
            startActivity(new Intent(this, RateUsOnStoreActivity.class));
            trackRateUsChoice("positive");
        } else {
            startActivityForResult(new Intent(this, ReviewFeedbackActivity.class), feedbackRequestCode);
            trackRateUsChoice("negative");
        }

        userPreferences.setUserRated(true);
        hideRatingLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the review screen is handled; the message it returns is
        // shown as a placeholder.
        if (resultCode == Activity.RESULT_OK && requestCode == feedbackRequestCode) {
            String message = data.getStringExtra("KEY_MESSAGE");
            showPlaceholder(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks are made in order. An open drawer only closes. Otherwise the screen leaves when
        // there is no toggle, when HOME is already selected or when ignoreBackToHome is set. In
        // any other case the menu returns to HOME.
        boolean closeDrawerOnly = drawerLayout.isDrawerOpen(GravityCompat.START);
        if (closeDrawerOnly) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!hasActionBarDrawerToggle || selectedMenuPosition == menuAdapter.getPositionOf(NavigationMenuItemType.HOME) || ignoreBackToHome) {
            super.onBackPressed();
        } else {
            if (selectedMenuPosition != menuAdapter.getPositionOf(NavigationMenuItemType.HOME))
                selectMenuItem(NavigationMenuItemType.HOME);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.navigation_view);

        userPreferences = AccountPreferences.getInstance();

        // finish() only schedules closing, so the rest of this setup still runs for an
        // unauthorized user.
        if (!AuthStorage.getInstance().isAuthorized())
            finish();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        menuListView = findViewById(R.id.lv_menu_items);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // The keyboard is hidden shortly after the drawer closes.
                DeviceHelper.hideKeyboardDelayed(BaseMenuActivity.this);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        menuAdapter = new MenuAdapter(this, buildMenuItems());

        // userPreferences is set above, as updateMenuBadges requires.
        updateMenuBadges();

        // The header is inflated with the list as parent, for layout parameters, but is not
        // attached to it.
        View headerView = getLayoutInflater().inflate(R.layout.list_item_navigation_menu_header, menuListView, false);
        ratingLayout = headerView.findViewById(R.id.rating_layout);
        backgroundLayout = headerView.findViewById(R.id.background);

        // An already-rated user never sees the prompt. Otherwise a tap on it opens the rating
        // dialog.
        boolean isRateUsHidden = userPreferences.getUserRated();
        if (isRateUsHidden) {
            hideRatingLayout();
        } else {
            ratingLayout.setOnClickListener(this::onRatingLayoutClick);
        }
        // Added as a non-selectable header before setAdapter, because older platform versions
        // require that order. This header is why click positions are shifted by one.
        menuListView.addHeaderView(headerView, null, false);

        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(new MenuItemClickListener());
    }

    @Override
    public void onDestroy() {

        // Removing pending callbacks stops a delayed fragment swap from running on a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home button follows the same drawer and HOME rules as the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        setupDrawerToggle();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key makes getInt return 0, which is HOME's position.
        selectedMenuPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for a full menu rebuild and for email confirmation, which refreshes only the
        // badges.
        IntentFilter filter = new IntentFilter("main_menu.action.update");
        filter.addAction("action_email_confirmed");
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("selected_navigation_drawer_position", selectedMenuPosition);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the analytics session in onStart; onStop ends it.
        AnalyticsHelper.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsHelper.endSession(this);
    }

    private static ListView getMenuListView(BaseMenuActivity activity) {
        return activity.menuListView;
    }

    private static MenuAdapter getMenuAdapter(BaseMenuActivity activity) {
        return activity.menuAdapter;
    }

    private class MenuItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Converts a ListView row to an adapter position. For example, row 3 gives position 2,
            // which is INSURANCE.
            int positionWithHeader = position - 1;
            selectMenuPosition(positionWithHeader);
            // Redraws the rows so that the new checked state and badges show.
            getMenuAdapter(BaseMenuActivity.this).notifyDataSetChanged();
        }
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action string, using the two actions registered in onResume.
            if (intent.getAction().equals("main_menu.action.update")) {
                handleMenuUpdate(BaseMenuActivity.this);
            } else if (intent.getAction().equals("action_email_confirmed")) {
                onEmailConfirmed(BaseMenuActivity.this);
            }
        }
    };

    /**
     * Lets callers update the SURVEYS badge directly, without rebuilding the menu.
     */
    public void setSurveysCount(int newCount) {
        menuAdapter.setBadgeCount(NavigationMenuItemType.SURVEYS, newCount);
    }

    private static void onEmailConfirmed(BaseMenuActivity activity) {
        activity.updateMenuBadges();
    }

    private static void handleMenuUpdate(BaseMenuActivity activity) {
        activity.reloadMenu();
    }

}
