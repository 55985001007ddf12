/*
 * Phone detail screen for one analysis, identified by the intent extras KEY_ANALYSIS_ID and
 * KEY_ANALYSIS_NAME. onCreate only sets the layout and toolbar. The MainInfoView callbacks then
 * swap fragments into the main-info and secondary-info containers of that layout, or hide the
 * main-info container. The same id and name also feed getAppLink and getSourceTitle for the
 * favorite base class.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.database.AnalysesDb;
import presenters.AnalysisDetailPresenter;
import repositories.AnalysisRepository;
import app.fragments.AnalysisFragment;
import app.screens.AnalysisSecondaryInfoFragment;
import app.views.MainInfoView;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseFavoriteActivity;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.favorite.AppLink;

public class AnalysisContainerActivity extends BaseFavoriteActivity implements MainInfoView {

    AnalysisDetailPresenter presenter;

    /**
     * When the extra is missing this returns -1. That value then reaches both the presenter and
     * the link item id, where it becomes the string "-1".
     */
    private int getAnalysisId() {
        return getIntent().getIntExtra("KEY_ANALYSIS_ID", -1);
    }

    private String getAnalysisName() {
        return getIntent().getStringExtra("KEY_ANALYSIS_NAME");
    }

    private void setupToolbar() {
        setContentView(R.layout.activity_container_analysis);

        // The layout is set first so the toolbar views exist when setup runs. The title reads the
        // same extra as getAnalysisName and is null if that extra is absent.
        ToolbarSettings.newBuilder()
                .setTitle(getIntent().getStringExtra("KEY_ANALYSIS_NAME"))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(this);
    }

    @Override
    public void showFragmentMainInfo(int analysisId) {
        // The fragment_container_main_info container comes from the layout set in setupToolbar, so
        // this relies on onCreate having already run.
        replaceFragment(R.id.fragment_container_main_info, AnalysisFragment.newInstance(analysisId));
    }

    @Override
    protected String getSourceTitle() {
        return getAnalysisName();
    }

    @Override
    protected AppLink getAppLink() {
        return new AppLink.Builder(AppLink.Type.analyses_citilab)
                .setItemId(String.valueOf(getAnalysisId()))
                .buildLink();
    }

    public void hideMainInfo() {
        findViewById(R.id.fragment_container_main_info).setVisibility(View.GONE);
    }

    /**
     * Builds the presenter for the intent's analysis id, backed by a repository over
     * AnalysesDb.getInstance(this).
     */
    AnalysisDetailPresenter createPresenter() {
        return new AnalysisDetailPresenter(
                getAnalysisId(),
                new AnalysisRepository(AnalysesDb.getInstance(this)));
    }

    @Override
    public void hideMainInfoContainer() {
        findViewById(R.id.fragment_container_main_info).setVisibility(View.GONE);
    }

    @Override
    public void showFragmentAnalysisSecondaryInfoList(int position) {
        replaceFragment(R.id.fragment_container_secondary_info,
                AnalysisSecondaryInfoFragment.newInstance(position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    /**
     * Finishes the activity outright instead of going through the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
