/*
 * Shows the patients of one partnership program, which newInstance stores in the arguments and
 * createPresenter reads back. Clicks, pull-to-refresh and retries go to the presenter, which
 * answers through the view methods. showPatients fills the adapter, setStateWrite and setStateRead
 * show or hide the add button, and the handle methods drive the error view. The add screen starts
 * for a result under requestCode, and a RESULT_OK reply calls presenter.onPatientAdded.
 * onCreateView must run before onViewCreated's setupViews, because the view methods that touch the
 * screen use the binding, adapter or errorView set up there.
 */
package telvatix;

import ui.adapters.PartnershipProgramAdapter;

import app.core.CollectionUtils;
import app.core.ViewUtils;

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

import base.BaseHolderAdapter;

import app.views.PartnershipProgramPatientListView;

import java.util.List;

import app.databinding.ListScreenBinding2;

import app.base.PresenterFragment;

import dialogs.InsuranceOptionInfoDialog;

import listeners.ItemClickListener;

import partnership.PartnershipProgramPatientsPresenter;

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

public class PartnershipProgramPatientsFragment extends PresenterFragment implements PartnershipProgramPatientListView {

    private ListScreenBinding2 binding;
    private RequestErrorView errorView;
    private PartnershipProgramAdapter adapter;
    /**
     * Package-private so PartnershipProgramPatientsPresenters, in the same package, can assign it
     * in bind; it is null until then.
     */
    PartnershipProgramPatientsPresenter presenter;

    /**
     * Tags the add-patient launch in openScreenAddPatient, so onActivityResult can tell that reply
     * apart from others.
     */
    private final int requestCode = 9105;
    /**
     * Each listener is stored once, so the same onRetryClickListener instance goes to
     * RequestErrorView.create and to both error-display calls.
     */
    private View.OnClickListener onAddClickListener = this::onAddClick;
    private View.OnClickListener onRetryClickListener = this::onRetryClick;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::onRefresh;
    private ItemClickListener<PartnershipProgramPatient> patientClickListener = this::onPatientClick;

    public PartnershipProgramPatientsFragment() {
    }

    /**
     * Relies on the fragment having been built by newInstance; without arguments, getArguments
     * returns null and this line throws.
     */
    private PartnershipProgram getProgram() {
        return getArguments().getParcelable("KEY_PARTNERSHIP_PROGRAM");
    }

    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getString(R.string.menu_partnership_program_title_patients))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), onRetryClickListener);
        adapter = new PartnershipProgramAdapter(patientClickListener);
        BaseHolderAdapter.setup(binding.recyclerView, adapter, new LinearLayoutManager(getContext()));
        // The toolbar action button and the floating addButton share one listener, so both reach
        // presenter.onAddPatientClicked.
        binding.toolbarBinding.btnAction.setOnClickListener(onAddClickListener);
        binding.addButton.setOnClickListener(onAddClickListener);
        binding.refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    private void onAddClick(View view) {
        presenter.onAddPatientClicked();
    }

    private void onRetryClick(View view) {
        presenter.onRetryClicked();
    }

    private void onRefresh() {
        presenter.onRefresh();
    }

    /**
     * The position is not needed; only the patient is passed on.
     */
    private void onPatientClick(PartnershipProgramPatient patient, int position) {
        presenter.onPatientClicked(patient);
    }

    public static PartnershipProgramPatientsFragment newInstance(PartnershipProgram program) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_PARTNERSHIP_PROGRAM", program);
        PartnershipProgramPatientsFragment fragment = new PartnershipProgramPatientsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleNoConnection(String error) {
        // The error text is not shown; only the no-connection layout with its retry button
        // appears.
        errorView.showNoConnectionError(onRetryClickListener).show();
    }

    @Override
    public void handleRequestError(String error) {
        errorView.showDefaultError(onRetryClickListener).show();
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void openScreenAddPatient(String programId) {
        // The add screen receives the program id under KEY_PARTNERSHIP_PROGRAM_ID.
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramAddPatientActivity.class);
        intent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", programId);
        startActivityForResult(intent, requestCode);
    }

    PartnershipProgramPatientsPresenter createPresenter() {
        // Called through PartnershipProgramPatientsPresenters.providePresenter. The host activity
        // is cast to PartnershipProgramContainerActivity, so hosting this fragment in any other
        // activity throws ClassCastException.
        return new PartnershipProgramPatientsPresenter(getProgram(), TelvaTixApiClient.getInstance(), (PartnershipProgramContainerActivity) getActivity());
    }

    @Override
    public void setStateWrite() {
        // Uses the toolbar binding's root as the recycler's empty view, then shows the add button.
        binding.recyclerView.setEmptyView(binding.toolbarBinding.getRoot());
        binding.addButton.show();
    }

    @Override
    public void showPatients(List<PartnershipProgramPatient> patients) {
        // The add button is visible only when the list has entries: an empty list hides it, and
        // three patients show it. This overrides whatever setStateWrite or setStateRead set last.
        adapter.setItems(patients);
        ViewUtils.setVisible(binding.addButton, CollectionUtils.isNotEmpty(patients));
    }

    @Override
    public void showPatientDetails(PartnershipProgramPatient patient, String programId) {
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramPatientActivity.class);
        // The patient's id is sent under KEY_DOCUMENT_ID, alongside the program id.
        intent.putExtra("KEY_DOCUMENT_ID", patient.getId());
        intent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", programId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. A cancelled add screen returns another result code and is
        // ignored, and results for other request codes reach only super.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            presenter.onPatientAdded();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_program_patients, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void showDialogPatientAdded() {
        // Shown through getFragmentManager, the fragment manager this fragment belongs to.
        InsuranceOptionInfoDialog.newInstance()
                .setMessage(getString(R.string.screen_partnership_program_patients_dialog_message))
                .show(getFragmentManager());
    }

    @Override
    public void setStateRead() {
        binding.addButton.hide();
    }

}
