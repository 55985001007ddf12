/*
 * Lists the patients enrolled in one partnership program and lets the user open a patient, add a
 * new one, pull to refresh or retry after an error. The program arrives as a Parcelable in the
 * arguments set by newInstance. createPresenter hands it to the presenter, together with the API
 * client and the hosting container activity. UI events go from a listener to a private handler and
 * then to the presenter, which updates the screen through the view methods: list content, error
 * states, dialogs and navigation. Adding a patient starts an activity for a result, and an OK
 * result for this fragment's request code makes the presenter reload the list.
 */
package app.partnership2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ListScreenBinding;

import dialogs.MessageDialog;

import java.util.List;

import listeners.ItemClickListener;

import ui.base.BaseFragment;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramAddPatientActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramContainerActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramPatientActivity;
import ru.torlenia.views.RequestErrorView;

import views.PartnershipProgramPatientsView;

import adapters.PartnershipProgramPatientsAdapter;

import app.core.CollectionUtils;
import app.common.SnackbarUtils;

import recycler.RecyclerSetup;

import presenters.PartnershipProgramPatientsPresenter;

public class PartnershipProgramPatientsFragment extends BaseFragment implements PartnershipProgramPatientsView {

    private ListScreenBinding binding;
    private RequestErrorView errorView;
    private PartnershipProgramPatientsAdapter adapter;

    /**
     * This field is never assigned in this class. Every handler and onActivityResult dereferences
     * it, so it has to be set from within the package before the screen is used.
     */
    PartnershipProgramPatientsPresenter presenter;
    /**
     * The listeners are kept as fields so that setupViews and the error view reuse the same
     * instances.
     */
    private View.OnClickListener onAddClickListener = v -> onAddPatientClick(v);
    private View.OnClickListener onRetryClickListener = v -> onRetryClick(v);
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> onRefresh();
    /**
     * Adapter callbacks carry both the patient and its position, but only the patient is passed
     * on.
     */
    private ItemClickListener<PartnershipProgramPatient> onPatientClickListener = (patient, position) -> onPatientClick(patient, position);
    /**
     * Request code for the add-patient screen; onActivityResult compares results against it so
     * that results from other requests do not trigger a reload.
     */
    private final int requestCode = 9105;

    /**
     * Reads the program that newInstance stored under the same key; getParcelable returns null if
     * the bundle lacks that key.
     */
    private PartnershipProgram getProgram() {
        return getArguments().getParcelable("KEY_PARTNERSHIP_PROGRAM");
    }

    /**
     * Builds the toolbar, an error view inside container_error that retries through
     * onRetryClickListener, and a vertical list with dividers. The toolbar add button and the
     * floating button both start the same add flow.
     */
    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getString(R.string.menu_partnership_program_title_patients))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());

        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), onRetryClickListener);
        adapter = new PartnershipProgramPatientsAdapter(onPatientClickListener);

        RecyclerSetup.setupWithDivider(binding.recyclerView, adapter, new LinearLayoutManager(getContext()));
        binding.toolbarBinding.addButton.setOnClickListener(onAddClickListener);
        binding.fab.setOnClickListener(onAddClickListener);
        binding.refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    private void onAddPatientClick(View view) {
        presenter.addPatient();
    }

    private void onRetryClick(View view) {
        presenter.retry();
    }

    private void onRefresh() {
        presenter.refresh();
    }

    /**
     * Обрабатываем нажатие на пациента из списка пациентов.
     *
     * @param patient пациент
     * @param position позиция в списке
     */
    private void onPatientClick(PartnershipProgramPatient patient, int position) {
        presenter.onPatientClick(patient);
    }

    public PartnershipProgramPatientsFragment() {
        super();
    }

    /**
     * Storing the program in the arguments bundle keeps it available when the system re-creates
     * the fragment.
     */
    public static PartnershipProgramPatientsFragment newInstance(PartnershipProgram program) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_PARTNERSHIP_PROGRAM", program);
        PartnershipProgramPatientsFragment fragment = new PartnershipProgramPatientsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoadError(String message) {
        // Rebinds the retry listener on each call, then shows the load-error state of the error
        // view.
        errorView.withLoadError(onRetryClickListener)
                .show();
    }

    @Override
    public void hideError() {
        errorView.hide();
    }

    @Override
    public void showContent() {
        binding.recyclerView.setEmptyView(binding.toolbarBinding.getRoot());
        binding.fab.show();
    }

    PartnershipProgramPatientsPresenter createPresenter() {
        // The cast requires this fragment to be hosted by PartnershipProgramContainerActivity; any
        // other host throws ClassCastException when the presenter is created.
        return new PartnershipProgramPatientsPresenter(getProgram(), TelvaTixApiClient.getInstance(), (PartnershipProgramContainerActivity) getActivity());
    }

    @Override
    public void showPatients(List<PartnershipProgramPatient> patients) {
        adapter.setItems(patients);
        // The floating add button is visible only while the list holds at least one patient; an
        // empty list hides it.
        SnackbarUtils.setVisible(binding.fab, CollectionUtils.isNotEmpty(patients));
    }

    @Override
    public void openPatientDetails(PartnershipProgramPatient patient, String partnershipProgramId) {
        // The patient id is sent under KEY_DOCUMENT_ID, alongside the program id that the
        // presenter supplies.
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramPatientActivity.class);
        intent.putExtra("KEY_DOCUMENT_ID", patient.getId());
        intent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", partnershipProgramId);
        startActivity(intent);
    }

    @Override
    public void startAddPatient(String partnershipProgramId) {
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramAddPatientActivity.class);
        intent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", partnershipProgramId);
        // Started with requestCode so that onActivityResult can tell when the add screen finished.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returned RESULT_OK. A cancelled add, or a result for
        // another request code, leaves the list as it is. The parameter shadows the field, so the
        // field is read as this.requestCode.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            presenter.reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_program_patients, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void showConfirmDialog() {
        // Shows a message dialog with fixed confirmation text; no callback is attached here, so
        // closing it reports nothing back to the presenter.
        MessageDialog.newInstance()
                .setMessage(getString(R.string.screen_partnership_program_patients_dialog_message))
                .show(getFragmentManager());
    }

    @Override
    public void hideRefreshing() {
        binding.fab.hide();
    }

    @Override
    public void showRetryError(String message) {
        // Same pattern as showLoadError, but with the retry-error variant of the error view.
        errorView.withRetryError(onRetryClickListener)
                .show();
    }
}
