/*
 * Hosts SearchCityFragment for a result. startFromFragment launches it through a fragment, so that
 * fragment receives the answer. onCitySelected returns the picked city with RESULT_OK and closes
 * the screen.
 */
package ru.torlenia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.fragments.SearchCityFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.City;

/**
 * Hosts the city search. The chosen city goes back to the caller as the RESULT_CITY extra.
 */
public class SearchCityActivity extends BaseActivity {

    public static void startFromFragment(Context context, Fragment caller, int requestCode) {
        caller.startActivityForResult(new Intent(context, SearchCityActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        // Only on the first creation; after a recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, SearchCityFragment.newInstance())
                    .commit();
        }
    }

    public void onCitySelected(City city) {
        Intent intent = new Intent();
        // The cast picks the Parcelable overload of putExtra, so City must implement Parcelable.
        intent.putExtra("RESULT_CITY", (Parcelable) city);
        setResult(RESULT_OK, intent);
        finish();
    }
}
