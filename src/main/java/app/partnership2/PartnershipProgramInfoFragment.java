/*
 * Shows an information screen about partnership programs and passes each user action to a
 * presenter, which answers through the view methods below. A binder creates the presenter via
 * createPresenter and writes it into the public field; the click handlers dereference that field,
 * so it must be set before any click arrives. Clicks go from a listener to a private handler and
 * then to the presenter, which may ask the fragment to show a downloading message, a snackbar with
 * an Open action once a download finishes, or the contact screen. Views are wired in
 * onViewCreated, after onCreateView has inflated the binding that setupViews reads.
 */
package app.partnership2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import databinding.PartnershipProgramInfoBinding;

import download.DownloadService;

import ui.base.BaseFragment;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.ContactUsActivity;

import views.PartnershipProgramInfoView;

import app.core.ResourceHelper;
import app.common.SnackbarUtils;

import presenters.PartnershipProgramInfoPresenter;

public class PartnershipProgramInfoFragment extends BaseFragment implements PartnershipProgramInfoView {
    /**
     * Set in onCreateView and read by setupViews, so setupViews can only run after inflation.
     */
    private PartnershipProgramInfoBinding binding;
    /**
     * Public because PartnershipProgramInfoPresenterBinder assigns it directly in its bind method.
     */
    public PartnershipProgramInfoPresenter presenter;

    // обрабатываем клик по просмотру списка документов
    private View.OnClickListener onDocumentsClickListener = (v -> {
        onDocumentsClick(v);
    });

    // обрабатываем клик по обратной связи
    private View.OnClickListener onContactClickListener = (v -> {
        onContactClick(v);
    });

    /**
     * Sets up the toolbar with a back arrow and a title, puts a leading download icon on the
     * download button, and attaches both click listeners. It is called from onViewCreated, so
     * findView and the binding already see the inflated layout.
     */
    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getString(R.string.screen_partnership_programs_info_title))
                .setup(getBaseActivity());
        SnackbarUtils.setStartDrawable(getContext(), binding.downloadButton, R.drawable.ic_download_white);
        binding.downloadButton.setOnClickListener(onContactClickListener);
        binding.documentsButton.setOnClickListener(onDocumentsClickListener);
    }

    private void onDocumentsClick(View view) {
        presenter.openDocuments();
    }

    private void onContactClick(View view) {
        presenter.openContact();
    }

    /**
     * Reached only from the Open action of the download-complete snackbar; the id captured there
     * is passed unchanged to the presenter.
     */
    private void onOpenFile(long downloadId, View view) {
        presenter.openFile(downloadId);
    }

    public PartnershipProgramInfoFragment() {
        super();
    }

    /**
     * The argument bundle stays empty because this screen takes no parameters.
     */
    public static PartnershipProgramInfoFragment newInstance() {
        Bundle args = new Bundle();
        PartnershipProgramInfoFragment fragment = new PartnershipProgramInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the binder's providePresenter; it gives the presenter a download service and a
     * resource helper, both built from the current context.
     */
    public PartnershipProgramInfoPresenter createPresenter() {
        return new PartnershipProgramInfoPresenter(DownloadService.create(getContext()), new ResourceHelper(getContext()));
    }

    @Override
    public void showDownloading() {
        showMessage(R.string.screen_partnership_programs_info_message_file_is_downloading);
    }

    @Override
    public void openContactUs() {
        Intent intent = new Intent(getContext(), ContactUsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showDownloadComplete(long downloadId) {
        // The lambda captures downloadId, so a later tap on Open forwards that same id through
        // onOpenFile to presenter.openFile.
        SnackbarUtils.showSnackbar(getView(), R.string.file_downloading_complete, R.string.common_open, v -> onOpenFile(downloadId, v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_programs_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }
}
