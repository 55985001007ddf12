/*
 * Shows a screen with a single update action for a database handled by
 * VidalIncompatibleDbPresenter, which is built over VidalStorage.getInstance(). No arguments are
 * read. The toolbar is configured through setToolbarSettings, and the presenter's reply arrives
 * through showDownloadOptions, which requires a VidalContainerActivity host.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.base.PresenterFragment;
import app.views.DownloadOptionsView;

import presenters.VidalIncompatibleDbPresenter;
import data.VidalStorage;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.VidalContainerActivity;

/**
 * The update button calls presenter.updateDatabase(). showDownloadOptions() hands control to the
 * host activity.
 */
public class VidalIncompatibleDbFragment extends PresenterFragment implements DownloadOptionsView {

    public static final int LAYOUT = R.layout.fragment_vidal_incompatible_db;

    /**
     * Package-private so it can be assigned from outside; onUpdateClicked calls it without a null
     * check.
     */
    VidalIncompatibleDbPresenter presenter;

    private Button updateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // The toolbar is passed to setToolbarSettings as a built object, not applied with
        // setup(getBaseActivity()) as in the other screens.
        setToolbarSettings(ToolbarSettings.newBuilder()
                .setTitle(getString(R.string.fragment_vidal_incompatible_db_title))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .build());
        updateButton = findView(R.id.btn_update);
        updateButton.setOnClickListener(this::onUpdateClicked);
    }

    private void onUpdateClicked(View view) {
        presenter.updateDatabase();
    }

    public static VidalIncompatibleDbFragment newInstance() {
        // An empty bundle is attached, so getArguments() returns a non-null, empty Bundle.
        Bundle args = new Bundle();
        VidalIncompatibleDbFragment fragment = new VidalIncompatibleDbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    VidalIncompatibleDbPresenter createPresenter() {
        return new VidalIncompatibleDbPresenter(
                VidalStorage.getInstance()
        );
    }

    /**
     * The cast requires the host activity to be a VidalContainerActivity; any other host throws a
     * ClassCastException. The value true is passed on unchanged.
     */
    @Override
    public void showDownloadOptions() {
        ((VidalContainerActivity) getActivity()).showDownloadOptions(true);
    }
}
