/*
 * Hosts the clinical recommendation fragments (main list, category, saved list and single
 * recommendation), each added through addFragment with its tag. The presenter is built from the
 * launching intent: an explicit id extra, or else an id and source parsed from the intent's data
 * URI. A back-stack listener is registered for the activity's lifetime, and refreshTitle is the
 * static entry into updateTitle, which resets the toolbar title when the stack is at its root.
 */
package ru.torlenia.ui.activity.clinrec;

import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.core.AnalyticsHelper;
import app.core.AppLinkRouter;
import app.databinding.FrameContainerBinding2;

import clinrecview.RalteRoView;

import backstack.BackStackListener;

import app.raltero.RalteRoCategoryListFragment;
import app.raltero.RalteRoListFragment;
import app.raltero.RalteRoSavedListFragment;
import app.raltero.RalteRoViewFragment;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoCategory;
import ru.torlenia.models.RalteRoItem;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.MvpBaseActivity;

import clinrecpresenter.ClinicalRecommendationsPresenter;

public class ClinicalRecommendationsContainerActivity extends MvpBaseActivity implements RalteRoView {

    private FrameContainerBinding2 binding;
    ClinicalRecommendationsPresenter presenter;

    /**
     * Registered in onCreate and removed in onDestroy, so it is attached only while the activity
     * lives.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new BackStackListener(this);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow finishes the whole activity with its exit transition instead of
            // popping one fragment.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_clinical_recommendations_container);

        setupToolbar();

        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroy();
    }

    ClinicalRecommendationsPresenter createPresenter() {
        // Stays null unless an app link supplies a source, and then decides between the parsed
        // source and getStartFrom.
        AnalyticsHelper.FromType paramSource = null;

        int id = getIntent().getIntExtra("extra:id", -1);

        // -1 means the id extra is absent; only then is the data URI parsed. For example, a link
        // opened with no extra takes both id and source from AppLinkRouter, while an intent with
        // neither keeps id at -1.
        if (id == -1 && getIntent().getData() != null) {
            Pair<Integer, AnalyticsHelper.FromType> params = AppLinkRouter.parseIdAndSource(getIntent().getData());
            id = params.first;
            paramSource = params.second;
        }

        return new ClinicalRecommendationsPresenter((id), AnalyticsHelper.getInstance(), paramSource != null ? paramSource : getStartFrom());
    }

    private AnalyticsHelper.FromType getStartFrom() {
        // The start_from extra must name an enum constant exactly, because valueOf throws
        // otherwise; without the extra the source defaults to BOOKMARKS.
        return getIntent().hasExtra("extra:start_from") ? AnalyticsHelper.FromType.valueOf(getIntent().getStringExtra("extra:start_from")) : AnalyticsHelper.FromType.BOOKMARKS;
    }

    private void setupToolbar() {
        ToolbarSettings.newBuilder()
            .setNavigationIconId(R.drawable.ic_arrow_back_white)
            .setTitle(getString(R.string.handbook_clinical_recommendations))
            .setTitleColorId(R.color.white)
            .setup(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The inherited toolbar is updated as well, so the activity title and the toolbar text
        // stay in step.
        this.toolbar.setTitle(title);
    }

    private void updateTitle() {
        FragmentManager fm = getSupportFragmentManager();
        // Only at the root, with zero or one entries, is the default title restored; deeper
        // entries keep whatever title was set last.
        if (fm.getBackStackEntryCount() <= 1) {
            setTitle(R.string.handbook_clinical_recommendations);
        }
    }

    public void openMainList() {
        addFragment(RalteRoListFragment.newInstance(), RalteRoListFragment.TAG, true);
    }

    public void openCategory(RalteRoCategory category) {
        addFragment(RalteRoCategoryListFragment.newInstance(category), RalteRoCategoryListFragment.TAG, true);
    }

    @Override
    public void openSavedList() {
        addFragment(RalteRoSavedListFragment.newInstance(), RalteRoSavedListFragment.TAG, true);
    }

    @Override
    public void openRecommendation(RalteRoItem item) {
        addFragment(RalteRoViewFragment.newInstance(item), RalteRoViewFragment.TAG, true);
    }

    public static void refreshTitle(ClinicalRecommendationsContainerActivity activity) {
        activity.updateTitle();
    }

}
