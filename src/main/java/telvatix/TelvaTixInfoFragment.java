/*
 * Information screen for partnership programs, with a download button and a second action button.
 * The primary button asks the presenter to fetch the training presentation, and the presenter
 * reports back through showMessageDownloading and showMessageDownloaded. The Open action on the
 * second message hands the file id back to openDownloadedFile. The secondary button calls
 * onPresentationShown, and openContactUs starts the contact screen.
 */
package telvatix;

import app.core.ResourceHelper;
import app.core.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.views.CountdownView;

import app.downloads.DownloadController;

import app.databinding.CardActionsBinding;

import app.base.PresenterFragment;

import partnership.TrainingPresentationPresenter;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.ContactUsActivity;

public class TelvaTixInfoFragment extends PresenterFragment implements CountdownView {

    /**
     * Public and assigned by TelvaTixInfoPresenters.bind; it is null until then.
     */
    public TrainingPresentationPresenter presenter;
    private CardActionsBinding binding;

    private View.OnClickListener onInfoClickListener = this::onInfoClick;
    private View.OnClickListener onDownloadClickListener = this::onDownloadClick;

    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getString(R.string.screen_partnership_programs_info_title))
                .setup(getBaseActivity());
        // The download icon is set as the primary button's start drawable in code.
        ViewUtils.setStartDrawable(getContext(), binding.primaryButton, R.drawable.ic_download_white);
        binding.primaryButton.setOnClickListener(onDownloadClickListener);
        binding.secondaryButton.setOnClickListener(onInfoClickListener);
    }

    private void onInfoClick(View view) {
        presenter.onPresentationShown();
    }

    private void onDownloadClick(View view) {
        presenter.openTrainingPresentation();
    }

    /**
     * file is the id received by showMessageDownloaded; the clicked view is not used.
     */
    private void onOpenFileClick(long file, View v) {
        presenter.openDownloadedFile(file);
    }

    public static TelvaTixInfoFragment newInstance() {
        Bundle args = new Bundle();
        TelvaTixInfoFragment fragment = new TelvaTixInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_programs_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public TrainingPresentationPresenter createPresenter() {
        // Called through TelvaTixInfoPresenters.providePresenter, with a download controller and a
        // resource helper built from this fragment's context.
        return new TrainingPresentationPresenter(DownloadController.create(getContext()), new ResourceHelper(getContext()));
    }

    @Override
    public void showMessageDownloading() {
        showSnackbarResource(R.string.screen_partnership_programs_info_message_file_is_downloading);
    }

    @Override
    public void showMessageDownloaded(long file) {
        // The snackbar stays until it is dismissed or acted on. The lambda captures file, so Open
        // passes that id back to the presenter.
        ViewUtils.showIndefiniteSnackbarAction(getView(), R.string.file_downloading_complete, R.string.common_open, (v) -> onOpenFileClick(file, v));
    }

    @Override
    public void openContactUs() {
        startActivity(new Intent(getContext(), ContactUsActivity.class));
    }

}
