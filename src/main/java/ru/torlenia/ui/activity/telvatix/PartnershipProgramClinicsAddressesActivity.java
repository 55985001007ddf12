package ru.torlenia.ui.activity.telvatix;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.profile.PartnershipProgramClinicsAddressesView;

import app.databinding.PartnershipProgramClinicsAddressesBinding;

import xf.PartnershipProgramClinicsAddressesPresenter;

import recycler.RecyclerSetup;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.ClinicAddress;
import ru.torlenia.ui.activity.MvpBaseActivity;

import wd.ClinicAddressesAdapter;

/**
 * Lists clinic addresses handed over in the launching intent. Nothing is loaded over the network
 * here.
 */
public class PartnershipProgramClinicsAddressesActivity extends MvpBaseActivity implements PartnershipProgramClinicsAddressesView {

    PartnershipProgramClinicsAddressesPresenter presenter;

    private PartnershipProgramClinicsAddressesBinding binding;

    private ClinicAddressesAdapter adapter;

    PartnershipProgramClinicsAddressesPresenter createPresenter() {
        return new PartnershipProgramClinicsAddressesPresenter(getAddresses());
    }

    /**
     * This is null when the intent has no "KEY_ADDRESSES" extra, and the presenter receives it as
     * is.
     */
    private List<ClinicAddress> getAddresses() {
        return getIntent().getParcelableArrayListExtra("KEY_ADDRESSES");
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partnership_program_clinics_addresses);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_clinics_addresses_title))
                .setup(this);
        adapter = new ClinicAddressesAdapter();
        // A vertical list, the default orientation of LinearLayoutManager.
        RecyclerSetup.setup(binding.recyclerView, adapter, new LinearLayoutManager(this));
    }

    @Override
    public void showAddresses(List<ClinicAddress> items) {
        // Called with the addresses the presenter was created with.
        adapter.setAddresses(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }
}
