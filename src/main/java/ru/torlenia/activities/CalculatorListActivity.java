/*
 * Shows the calculator catalogue in one pane, or in two panes on a tablet held in landscape. In
 * one pane the root list goes into the container as a back-stack entry, and picking a system adds
 * a filtered list over it and hides the root. In two panes the root sits in the left pane and a
 * system's list replaces the right pane. The toolbar title follows the navigation: it becomes the
 * system name, is saved and restored across recreation, and goes back to the default when the back
 * stack leaves only the root list.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.fragments.CalculatorListFragment;
import ru.torlenia.models.calc.CalculatorSystem;

import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.DeviceHelper;
import app.database.CalculatorRepository;

public class CalculatorListActivity extends BaseMenuActivity implements FragmentManager.OnBackStackChangedListener {
    private TextView titleView;

    private void trackCalculatorsOpen(FromType startFrom) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("from", startFrom.toString());
        AnalyticsHelper.getInstance().sendEvent("calculators_open", eventData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and inserted as the first child of the base class's
        // drawerLayout.
        View layout = LayoutInflater.from(this).inflate(R.layout.activity_calculator_select, null, false);
        drawerLayout.addView(layout, 0);
        hasActionBarDrawerToggle = false;
        toolbar = findViewById(ru.torlenia.R.id.toolbar);
        toolbar.setNavigationIcon(ru.torlenia.R.drawable.ic_arrow_back_white);
        titleView = toolbar.findViewById(ru.torlenia.R.id.title);
        setSupportActionBar(toolbar);
        setTitle(getString(ru.torlenia.R.string.title_calculators));
        boolean isTrueLandscape = isTrueLandscape();
        // Only on first creation; after recreation the fragment manager restores the fragments,
        // onRestoreInstanceState puts the title back, and no open event is sent again.
        if (savedInstanceState == null) {
            calculators.CalculatorListFragment fragment = calculators.CalculatorListFragment.newInstance(isTrueLandscape ? 1 : 0);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                    .add(isTrueLandscape ? ru.torlenia.R.id.fragment_left : ru.torlenia.R.id.container, fragment, calculators.CalculatorListFragment.TAG);
            // In one pane the root list is itself a back-stack entry; in two panes it is not, so
            // the pop in showSystemInRightPane can only remove a right-pane entry.
            if (!isTrueLandscape) {
                ft.addToBackStack(null);
            }
            ft.commit();

            // An id that matches no system gives null, and the plain list stays.
            if (getIntent().hasExtra("system_id")) {
                CalculatorSystem system = CalculatorRepository.getInstance(this).getCalculatorSystem(getIntent().getIntExtra("system_id", 0));
                if (system != null) {
                    if (isTrueLandscape) {
                        showSystemInRightPane(system);
                    } else {
                        showSystemFragment(fragment, system);
                    }
                }
            }

            String startFromName = getIntent().getStringExtra("extra:start_from");
            // A missing extra falls back to INSTRUMENTS; a name that matches no FromType constant
            // makes valueOf throw.
            FromType startFrom = startFromName != null ? FromType.valueOf(startFromName) : null;
            if (startFrom == null) {
                startFrom = FromType.INSTRUMENTS;
            }
            trackCalculatorsOpen(startFrom);
        }
        // Registered on every creation and removed in onDestroy, so a recreated activity holds one
        // listener.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            setTitle(savedInstanceState.getCharSequence("title"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key matches the one onRestoreInstanceState reads.
        outState.putCharSequence("title", getTitle());
        super.onSaveInstanceState(outState);
    }

    public void showSystemInRightPane(CalculatorSystem system) {
        if (!isFinishing()) {
            CalculatorListFragment rightFragment = CalculatorListFragment.newInstance(system.id, 1);
            FragmentManager manager = getSupportFragmentManager();
            // Popping first keeps at most one right-pane entry on the stack: opening system A and
            // then system B leaves only B's entry.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStackImmediate();
            }
            manager.beginTransaction()
                    .replace(ru.torlenia.R.id.fragment_right, rightFragment, CalculatorListFragment.SCREEN_KEY)
                    .addToBackStack(null)
                    .commit();
            setTitle(system.name);
        }
    }

    public void showSystemFragment(Fragment currentFragment, CalculatorSystem system) {
        if (!isFinishing()) {
            CalculatorListFragment newFragment = CalculatorListFragment.newInstance(system.id, 0);
            // The new list is added over the current one, which is hidden rather than removed, so
            // popping this entry shows the current one again.
            getSupportFragmentManager().beginTransaction()
                    .add(ru.torlenia.R.id.container, newFragment, CalculatorListFragment.SCREEN_KEY)
                    .addToBackStack(null)
                    .hide(currentFragment)
                    .commit();
            setTitle(system.name);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleView is null until onCreate finds it, so earlier calls only reach the superclass.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onBackStackChanged() {
        List<Fragment> listFragment =
                getSupportFragmentManager().getFragments();
        // When only the root list is left in the manager, the title returns to the default.
        if (listFragment.size() == 1 && listFragment.get(0)
                instanceof calculators.CalculatorListFragment) {
            setTitle(getString(ru.torlenia.R.string.title_calculators));
        }
    }

    /**
     * Two panes only on a tablet held in landscape.
     */
    private boolean isTrueLandscape() {
        return new DeviceHelper(this).isTablet() && isLandscape();
    }

    @Override
    public void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }
}
