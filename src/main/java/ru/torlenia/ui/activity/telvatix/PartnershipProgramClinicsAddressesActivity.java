/*
 * Lists clinic addresses passed in through the intent as a parcelable list. The list goes straight
 * into a ClinicAddressesPresenter. showClinicAddresses hands whatever list it receives to a
 * ClinicAddressAdapter shown in a linear RecyclerView. Loader and error callbacks delegate to the
 * base activity's preloader and error helpers.
 */
package ru.torlenia.ui.activity.telvatix;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.views.ClinicAddressesView;

import app.databinding.RecyclerBinding3;

import partnership.ClinicAddressesPresenter;

import recycler.RecyclerSetup;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.ClinicAddress;
import ru.torlenia.ui.activity.MvpBaseActivity;

import ui.adapters.ClinicAddressAdapter;

public class PartnershipProgramClinicsAddressesActivity extends MvpBaseActivity implements ClinicAddressesView {

    ClinicAddressesPresenter presenter;

    private RecyclerBinding3 binding;

    private ClinicAddressAdapter adapter;

    ClinicAddressesPresenter createPresenter() {
        return new ClinicAddressesPresenter(getAddresses());
    }

    private List<ClinicAddress> getAddresses() {
        // getParcelableArrayListExtra returns null when the extra is missing, so the presenter may
        // receive null rather than an empty list.
        return getIntent().getParcelableArrayListExtra("KEY_ADDRESSES");
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partnership_program_clinics_addresses);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_clinics_addresses_title))
                .setup(this);
        // The adapter has to exist before showClinicAddresses is called, because that method
        // writes into it directly.
        adapter = new ClinicAddressAdapter();
        // A LinearLayoutManager built with only a context lays items out vertically.
        RecyclerSetup.setup(binding.recyclerView, adapter, new LinearLayoutManager(this));
    }

    @Override
    public void showClinicAddresses(List<ClinicAddress> items) {
        adapter.setItems(items);
    }

    @Override
    public void showLoader() {
        showPreloader();
    }

    @Override
    public void hideLoader() {
        hidePreloader();
    }

    @Override
    public void handleRetry() {
        // Retry here only clears the base error state. Reloading is not started from this screen.
        hideError();
    }

    @Override
    public void handleNoConnection(String message) {
        showNetworkError(message);
    }

    @Override
    public void handleRequestError(String message) {
        showServerError(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }
}
