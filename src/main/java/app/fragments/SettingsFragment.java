/*
 * Shows the settings screen, where taps on three sections reach VidalDbSettingsPresenter as a
 * delete request, a database-file share and a settings-closed call. The presenter replies through
 * the DocumentSignView methods: it sets subtitles, enables sections, opens the theme chooser or
 * the contact screen, and shows, dismisses or cancels the delete confirmation. That dialog is kept
 * in alertDialog so these later calls can reach it, and it is dismissed when the fragment is
 * destroyed.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.base.PresenterFragment;
import app.core.CollectionUtils;
import app.core.ResourceHelper;
import app.core.SettingsPrefs;
import app.core.ViewUtils;
import app.databinding.SettingsBinding;
import app.views.DocumentSignView;

import data.VidalStorage;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import presenters.VidalDbSettingsPresenter;


import ru.torlenia.R;
import ru.torlenia.fragments.ThemeChooserDialogFragment;
import ru.torlenia.models.AppTheme;
import ru.torlenia.ui.activity.ContactUsActivity;

import ui.listeners.DialogButtonCallback;

public class SettingsFragment extends PresenterFragment implements DocumentSignView {

    private SettingsBinding binding;

    public VidalDbSettingsPresenter presenter;

    private AlertDialog alertDialog;

    private View.OnClickListener themeClickListener = this::onThemeClick;

    private View.OnClickListener feedbackClickListener = this::onFeedbackClick;

    private View.OnClickListener logsClickListener = this::onLogsClick;

    private void setupViews() {
        // getActivity() must be non-null here, which holds while onViewCreated runs.
        getActivity().setTitle(R.string.title_settings);
        binding.sectionFirst.setOnClickListener(themeClickListener);
        binding.sectionSecond.setOnClickListener(feedbackClickListener);
        binding.sectionThird.setOnClickListener(logsClickListener);
        ViewUtils.setTextColorFromAttrs(binding.valueThird, R.color.on_surface_3, R.color.on_surface_1);
        ViewUtils.setTextColorFromAttrs(binding.titleSecond, R.color.on_surface_4, R.color.on_surface_2);
        ViewUtils.setTextColorFromAttrs(binding.valueFourth, R.color.on_surface_3, R.color.on_surface_1);
        ViewUtils.setTextColorFromAttrs(binding.titleThird, R.color.on_surface_4, R.color.on_surface_2);
        // Shows the title of the theme stored in preferences, looked up from its mode.
        binding.valueFirst.setText(AppTheme.getThemeByMode(SettingsPrefs.getSelectedTheme(getContext())).getTitleId());
    }

    /**
     * Tapping the first section requests deletion; setDeleteVidalDbButtonEnabled enables or
     * disables this same section.
     */
    private void onThemeClick(View view) {
        presenter.onDeleteRequested();
    }

    /**
     * setBtnSendJournalEnabled enables or disables the second section, whose tap shares the
     * database file.
     */
    private void onFeedbackClick(View view) {
        presenter.shareDatabaseFile();
    }

    private void onLogsClick(View view) {
        presenter.onSettingsClosed();
    }

    /**
     * Passed to the theme chooser in openDialogAppTheme, so each chosen theme goes to the
     * presenter.
     */
    private void onThemeSelected(AppTheme theme) {
        presenter.applyTheme(theme);
    }

    public static SettingsFragment newInstance() {
        // No arguments are needed; the state comes from the presenter and preferences.
        return new SettingsFragment();
    }

    @Override
    public void dismissDeleteVidalDialog() {
        // alertDialog stays null until showDialogDeleteVidalDb has built a dialog.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void setDeleteVidalDbSubtitle(String subtitle) {
        binding.titleSecond.setText(subtitle);
    }

    @Override
    public void showDialogDeleteVidalDb() {
        // Each call builds a new dialog and replaces any earlier reference; both buttons get null
        // listeners here, and clicks are routed through the show listener below.
        alertDialog = new AlertDialog.Builder(getContext(), R.style.DialogStyle)
                .setTitle(R.string.fragment_settings_dialog_delete_vidal_db_title)
                .setMessage(R.string.fragment_settings_dialog_delete_vidal_db_message)
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .setPositiveButton(R.string.dialog_button_remove, null)
                .create();
        // Attached on show, when the dialog's buttons exist; negative maps to onDeleteCancelled
        // and positive to deleteVidalDatabase.
        alertDialog.setOnShowListener(new DialogButtonCallback(alertDialog) {
            @Override
            public void onNegativeClick() {
                presenter.onDeleteCancelled();
            }

            @Override
            public void onPositiveClick() {
                presenter.deleteVidalDatabase();
            }
        });

        alertDialog.show();
    }

    @Override
    public void cancelDeleteVidalDialog() {
        if (alertDialog != null) {
            // cancel() also runs any cancel listener before dismissing, unlike dismiss() in
            // dismissDeleteVidalDialog.
            alertDialog.cancel();
        }
    }

    @Override
    public void setSelectedThemeSubtitle(int defaultTitle) {
        // The argument is a string resource id, as in setupViews.
        binding.valueFirst.setText(defaultTitle);
    }

    public VidalDbSettingsPresenter createPresenter() {
        return new VidalDbSettingsPresenter(new ResourceHelper(getContext()), VidalStorage.getInstance());
    }

    @Override
    public void setBtnSendJournalEnabled(boolean enabled) {
        ViewUtils.setEnabledDelayed(binding.sectionSecond, enabled);
    }

    @Override
    public void openDialogAppTheme() {
        ThemeChooserDialogFragment.newInstance()
                .setThemeChangedListener(this::onThemeSelected)
                .showDialog(getFragmentManager());
    }

    @Override
    public void setDeleteVidalDbButtonEnabled(boolean enabled) {
        ViewUtils.setEnabledDelayed(binding.sectionFirst, enabled);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment that owns it.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void openScreenContactUs(File file) {
        // The contact screen takes a list, so the single file is wrapped in one.
        ContactUsActivity.start(getContext(), CollectionUtils.wrapInList(file));
    }
}
