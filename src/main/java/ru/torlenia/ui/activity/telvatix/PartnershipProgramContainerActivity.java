/*
 * Hosts one partnership program in a pager that cannot be swiped, with bottom navigation between
 * an info page and a patients page. A PartnershipProgramPresenter built from the program id in the
 * intent delivers the program and its membership contract to handleProgram. That method builds a
 * new pager adapter on every call and uses the program's permission to decide whether the
 * navigation is shown. refreshProgram, from the navigator interface, asks the presenter to reload,
 * which feeds handleProgram again. Activity results are passed on to every fragment held by the
 * fragment manager.
 */
package ru.torlenia.ui.activity.telvatix;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import ui.pager.ProgramPagerAdapter;

import app.views.MembershipContractView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import lf.PartnershipProgramNavigator;

import partnership.PartnershipProgramPresenter;

import app.core.AnalyticsHelper;

import ru.torlenia.R;
import ru.torlenia.activities.UpdateAppActivity;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramPermission;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.MvpBaseActivity;
import ru.torlenia.views.CustomViewPager;
import ru.torlenia.views.RequestErrorView;

public class PartnershipProgramContainerActivity extends MvpBaseActivity implements MembershipContractView, PartnershipProgramNavigator {

    PartnershipProgramPresenter presenter;

    private BottomNavigationView bottomNavigation;
    private CustomViewPager viewPager;
    private RequestErrorView errorView;

    private ProgramPagerAdapter pagerAdapter;

    private View.OnClickListener retryListener = (v) -> onRetryClicked(v);
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = (v) -> onNavigationItemSelected(v);

    PartnershipProgramPresenter createPresenter() {
        return new PartnershipProgramPresenter(getPartnershipProgramId(), TelvaTixApiClient.getInstance());
    }

    private String getPartnershipProgramId() {
        // Unlike getStringExtra, this needs the intent to carry extras, because getExtras returns
        // null when there are none.
        return getIntent().getExtras().getString("KEY_PARTNERSHIP_PROGRAM_ID");
    }

    private void initViews() {
        setContentView(R.layout.activity_container_partnership_program);

        bottomNavigation = findViewById(R.id.bottom_navigation_view);
        viewPager = findViewById(R.id.view_pager);
        errorView = RequestErrorView.create(this, findViewById(R.id.container_error), retryListener);

        // With paging disabled, the page changes only through the adapter's showInfoPage and
        // showPatientsPage calls.
        viewPager.setPagingEnabled(false);
    }

    private void onRetryClicked(View v) {
        presenter.retryLoad();
    }

    /**
     * Returning true marks the tapped item as selected. Ids other than the two handled ones leave
     * the pager unchanged but still get selected.
     */
    private boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_info) {
            pagerAdapter.showInfoPage(viewPager);
        } else if (itemId == R.id.action_patients) {
            pagerAdapter.showPatientsPage(viewPager);
        }

        return true;
    }

    @Override
    public void refreshProgram() {
        presenter.reloadProgram();
    }

    @Override
    public void handleProgram(PartnershipProgram partnershipProgram, PartnershipProgramMembershipContract membershipContract) {
        // Check if adapter exists already
        boolean isRestored = false;
        // On the first call there is no adapter yet and isRestored stays false. On later calls the
        // old adapter reports whether the info page was showing before this reload.
        if (pagerAdapter != null) {
            isRestored = pagerAdapter.isInfoPageShown(viewPager);
        }

        // Every call replaces the adapter, so the pages are rebuilt from the latest program and
        // contract.
        pagerAdapter = new ProgramPagerAdapter(getSupportFragmentManager(), partnershipProgram, membershipContract);
        // With any permission other than NONE, both pages are reachable through the navigation.
        // With NONE the navigation is hidden, the info item is selected and the info page is
        // forced.
        if (partnershipProgram.getPermission() != PartnershipProgramPermission.NONE) {
            bottomNavigation.setVisibility(View.VISIBLE);
            bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
            viewPager.setAdapter(pagerAdapter);
        } else {
            bottomNavigation.setVisibility(View.GONE);
            bottomNavigation.setSelectedItemId(R.id.action_info);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.showInfoPage(viewPager);
        }

        // A reload made while the info page was showing returns to the info page after the new
        // adapter is attached.
        if (isRestored) {
            pagerAdapter.showInfoPage(viewPager);
        }
    }

    @Override
    public void openScreenUpdateApp() {
        // This screen is finished before the update screen starts, so back does not return here.
        finish();
        startActivity(new Intent(this, UpdateAppActivity.class));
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
        errorView.hide();
    }

    @Override
    public void handleNoConnection(String message) {
        errorView.showNoConnectionError(retryListener).show();
    }

    @Override
    public void handleRequestError(String message) {
        errorView.showDefaultError(retryListener).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The open event is logged only on first creation, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            AnalyticsHelper.getInstance().logPartnershipsProgramOpen(getPartnershipProgramId(), getStartFromIntent(AnalyticsHelper.FromType.DIRECT_FROM_LIST));
        }

        initViews();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to the hosted fragments
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
