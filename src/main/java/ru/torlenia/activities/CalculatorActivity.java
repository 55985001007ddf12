/*
 * Shows one calculator, chosen by id, in a two-page pager: page 0 is the calculator fragment made
 * by CalculatorFragments and page 1 is an info fragment built from the same CalculatorData. The id
 * comes from the "extra:id" extra or, failing that, from a link in the intent data. An unknown id
 * closes the screen with a toast. currentFragment is shared by back handling, the options menu and
 * the pager adapter, which swaps in whatever instance the fragment manager really attaches at
 * position 0. On a tablet in landscape the info fragment goes into a separate container and the
 * pager is pinned to page 0.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import javax.annotation.Nullable;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.base.BaseFavoriteActivity;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.views.CustomViewPager;
import ru.torlenia.views.TabLayoutController;

import calculators.BaseCalculatorFragment;
import calculators.SurveyCalcFragment;
import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.CalculatorFragments;
import app.core.DeviceHelper;
import app.common.SnackbarUtils;
import app.core.AppLinkRouter;
import app.database.CalculationStorage;
import app.database.CalculatorRepository;

public class CalculatorActivity extends BaseFavoriteActivity {
    private TextView titleView;

    private CalculatorPagerAdapter pagerAdapter;

    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private TabLayoutController tabMediator;

    /**
     * Queried in onCreate and again in onResume to pick the tablet-in-landscape layout.
     */
    private DeviceHelper pageSettings;
    /**
     * Set from calculator.name in onCreate and sent with the open event.
     */
    private String title = "";
    private CalculatorData calculator;
    /**
     * Stays 0 when the intent carries neither an id extra nor data.
     */
    private int calculatorId = 0;
    /**
     * Null unless the opening link named a source; onCreate fills it in before the open event is
     * logged.
     */
    private FromType startFrom;
    private Fragment currentFragment;

    /**
     * -1 stands for an intent with no id extra, which onCreate takes as a cue to read the link
     * instead.
     */
    private int getIntentId() {
        return getIntent().getIntExtra("extra:id", -1);
    }

    public CalculatorData getCalculatorData() {
        return calculator;
    }

    @Override
    protected String getSourceTitle() {
        return calculator.name;
    }

    @Override
    protected AppLink getAppLink() {
        // The item id is the calculator id as text, so calculator 42 gives item id "42".
        return new AppLink.Builder(AppLink.Type.calculators)
                .setItemId(String.valueOf(calculatorId))
                .buildLink();
    }

    @Override
    public void onBackPressed() {
        // Any other fragment, including null, falls straight through to the default back
        // behaviour.
        if (!(currentFragment instanceof BaseCalculatorFragment)) {
            super.onBackPressed();
            return;
        }
        BaseCalculatorFragment calcFragment = (BaseCalculatorFragment) currentFragment;
        // The fragment is asked first, and true consumes the press, so neither the dialog nor
        // finishing happens.
        if (calcFragment.handleBackPressed()) {
            return;
        }

        // A null exit message is replaced by a default string in showExitDialog.
        if (calcFragment.needsExitConfirmation()) {
            showExitDialog(calcFragment.getExitMessage());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        toolbar = findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.title);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ru.torlenia.R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        tabMediator = new TabLayoutController(this);
        pageSettings = new DeviceHelper(this);

        // The explicit extra wins over the link; with neither, calculatorId keeps 0 and the
        // repository lookup below decides.
        if (getIntentId() != -1) {
            calculatorId = getIntentId();
        } else {
            if (getIntent().getData() != null) {
                Pair<Integer, FromType> extra = AppLinkRouter.parseIdAndSource(getIntent().getData());
                calculatorId = extra.first;
                startFrom = extra.second;
            }
        }
        // The lookup must succeed before any view state depends on calculator; on null the toast
        // names the id and onCreate returns before the pager is built.
        calculator = CalculatorRepository.getInstance(this).getCalculator(calculatorId);
        if (calculator == null) {
            showLongToast(getString(R.string.activity_calculator_error_not_found, calculatorId));
            finish();
            return;
        }

        // Assigns the field and passes the same name through the overridden setTitle.
        setTitle(title = calculator.name);
        currentFragment = CalculatorFragments.createFragment(calculatorId);
        // Clears the algorithm on the shared CalculatorData object, which the pager adapter and
        // the info fragment receive afterwards.
        if (currentFragment instanceof SurveyCalcFragment) {
            calculator.algorithm = "";
        }
        // The calculate button shows only when the caller passed "for_result" as true, as
        // startCalculator does with requestResult.
        if (currentFragment instanceof BaseCalculatorFragment) {
            ((BaseCalculatorFragment) currentFragment).setCalculateButtonVisible(getIntent().getBooleanExtra("for_result", false));
        }
        pagerAdapter = new CalculatorPagerAdapter(this, getSupportFragmentManager(), calculator);
        viewPager.setAdapter(pagerAdapter);

        tabMediator.bindTabs(viewPager, tabLayout, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() != 0) {
                    // hide keyboard for only instruction page
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The tab layout's window token picks the window whose soft keyboard is
                    // closed; flags 0 add no extra conditions.
                    imm.hideSoftInputFromWindow(tabLayout.getWindowToken(), 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // The info fragment is also handed to replaceContainerFragment here, while onResume pins
        // the pager to page 0 with paging off.
        if (pageSettings.isTablet() && pageSettings.isLandscape()) {
            replaceContainerFragment(CalculatorFragments.createAdvertisedFragment(calculator));
        }
        // log the opening once, not on recreation
        if (savedInstanceState == null) {
            // A source from the link takes precedence; otherwise getStartFromExtra is asked, with
            // DIRECT_FROM_LIST as its fallback.
            if (startFrom == null) {
                startFrom = getStartFromExtra(FromType.DIRECT_FROM_LIST);
            }
            AnalyticsHelper.getInstance().logCalculatorOpen(calculatorId, title, startFrom);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_calculator, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The load item shows only for fragments that allow saving, and only when the storage,
        // reloaded here, holds calculations for this id; for other fragments the item keeps its
        // inflated visibility.
        if (currentFragment instanceof BaseCalculatorFragment) {
            if (((BaseCalculatorFragment) currentFragment).isSaveEnabled()) {
                CalculationStorage.getInstance().load(this);
                menu.findItem(R.id.menu_load_calculation).setVisible(CalculationStorage.getInstance().hasCalculations(calculator.id));
            } else {
                menu.findItem(R.id.menu_load_calculation).setVisible(false);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_load_calculation) {
            SavedCalculationsActivity.start(this, calculator.id, calculator.name);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sends every title through SnackbarUtils.formatTitle into the toolbar's own TextView, and
        // never calls the superclass.
        titleView.setText(SnackbarUtils.formatTitle(title.toString()));
    }

    /**
     * Inner rather than static, so it can read and replace the activity's currentFragment.
     */
    public class CalculatorPagerAdapter extends FragmentPagerAdapter {
        private final Context context;
        private final CalculatorData calculator;

        public CalculatorPagerAdapter(Context context, FragmentManager fm, CalculatorData calculator) {
            super(fm);
            this.context = context;
            this.calculator = calculator;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Returns the instance built in onCreate; when the manager reattaches a
                    // restored fragment instead, instantiateItem records that one.
                    return currentFragment;
                case 1:
                    // A new info fragment is made each time the manager asks for page 1.
                    return CalculatorFragments.createAdvertisedFragment(calculator);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Whatever super.instantiateItem returns for position 0 replaces currentFragment. Back handling and the
         * menu then use that instance rather than the one built in onCreate.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                currentFragment = fragment;
            }
            return fragment;
        }

        /**
         * Leaves out the superclass call, so the fragments are never detached when a page leaves
         * the pager's range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return CalculatorFragments.getPageTitle(context, calculator.id);
                case 1:
                    return getString(ru.torlenia.R.string.calculator_activity_title_page_info);
            }
            // Not reached while getCount() returns 2.
            return "Title";
        }

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void showExitDialog(@Nullable CharSequence message) {
        if (message == null) {
            message = getString(ru.torlenia.R.string.activity_calculator_dialog_exit_default_message);
        }
        // Cancel only dismisses the dialog; the positive button finishes the activity through
        // exitActivity.
        new AlertDialog.Builder(this, ru.torlenia.R.style.DialogStyle)
                .setMessage(message)
                .setNegativeButton(getString(ru.torlenia.R.string.common_cancel), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getString(ru.torlenia.R.string.common_yes_uppercase), (dialog, which) -> CalculatorActivity.this.exitActivity(dialog, which))
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes onPrepareOptionsMenu run again, so storage is checked anew each time the activity
        // becomes visible.
        supportInvalidateOptionsMenu();
    }

    private void exitActivity(DialogInterface dialogInterface, int which) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the pin to page 0 is applied again after returning; the side
        // container shows the info page instead.
        if (pageSettings.isTablet() && pageSettings.isLandscape()) {
            viewPager.setCurrentItem(0);
            viewPager.setPagingEnabled(false);
        }
    }

    /**
     * startFrom must not be null, because its name() is what goes into the intent.
     */
    public static void startCalculator(Context context, int calculatorId, boolean requestResult, FromType startFrom) {
        Intent intent = new SingleTopIntent(context, CalculatorActivity.class);
        intent.putExtra("extra:id", calculatorId);
        intent.putExtra("for_result", requestResult);
        intent.putExtra("extra:start_from", startFrom.name());
        context.startActivity(intent);
    }

}
