/*
 * Two-step address picker that returns a RegistrationAddress to its caller. It opens with a
 * settlement list. When a settlement is chosen, request type 1 returns it converted at once, and
 * any other type shows an address input fragment whose address is returned instead. The result
 * intent carries the address and the request type, is set with RESULT_OK, and the activity
 * finishes.
 */
package ru.torlenia.insurance.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import address.ui.AddressInputFragment;
import address.ui.SettlementSelectFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.SuggestionAddress;

public class LocationKladrSelectActivity extends BaseActivity implements SettlementSelectFragment.OnSettlementSelectListener, AddressInputFragment.OnAddressInputListener {

    private int locationRequestType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_kladr_select_activity);

        // Without the extra the type is 2, as when IngosstrakhPolicyBlankActivity starts this
        // screen, so that caller always gets the address input step.
        locationRequestType = getIntent().getIntExtra("KEY_REQ_LOCATION_RESULT", 2);

        // Only on a fresh start; after recreation the fragment manager restores whichever fragment
        // was showing.
        if (savedInstanceState == null) {
            showFragment(SettlementSelectFragment.newInstance(), SettlementSelectFragment.FRAGMENT_TAG);
        }
    }

    private void returnResult(RegistrationAddress address) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("RESULT_LOCATION_OBJECT", address);
        resultIntent.putExtra("RESULT_LOCATION_TYPE", locationRequestType);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, tag);
        // Each step goes on the back stack, so Back from address input returns to the settlement
        // list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onSettlementSelected(SuggestionAddress settlement) {
        if (locationRequestType == 1) {
            returnResult(RegistrationAddress.createFrom(settlement));
        } else {
            showFragment(AddressInputFragment.newInstance(settlement), AddressInputFragment.FRAGMENT_TAG);
        }
    }

    @Override
    public void onAddressSelected(RegistrationAddress address) {
        returnResult(address);
    }
}
