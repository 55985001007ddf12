/*
 * Region picker host. start puts the multi-selection flag and the preselected regions into the
 * intent and launches this activity for a result on a fragment's behalf. onCreate hands both
 * values to RegionsSelectFragment. returnSelection sends the final list back with RESULT_OK and
 * finishes.
 */
package ru.torlenia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.screens.RegionsSelectFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.Region;

/**
 * Hosts RegionsSelectFragment and returns the chosen regions as RESULT_SELECTED_ITEMS.
 */
public class RegionsSelectActivity extends BaseActivity {

    public static void start(Context context, Fragment caller, int requestCode, boolean multiSelection,
                             ArrayList<Region> selectedRegions) {
        Intent intent = new Intent(context, RegionsSelectActivity.class);
        intent.putExtra("KEY_MULTISELECTION", multiSelection);
        intent.putParcelableArrayListExtra("KEY_SELECTED_REGIONS", selectedRegions);
        // Started through the fragment, so the result is delivered to that fragment's
        // onActivityResult under requestCode.
        caller.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_cantainer_with_toolbar);
        // After a recreation the fragment manager restores the existing fragment, so it and its
        // state are kept instead of a fresh one replacing it.
        if (savedInstanceState == null) {
            ArrayList<Region> selected = getIntent().getParcelableArrayListExtra("KEY_SELECTED_REGIONS");
            // Without the flag extra the fragment gets single selection, because the default is
            // false.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, RegionsSelectFragment.newInstance(
                            selected, getIntent().getBooleanExtra("KEY_MULTISELECTION", false)))
                    .commit();
        }
    }

    public void returnSelection(List<Region> selectedRegions) {
        Intent intent = new Intent();
        // The list is copied into an ArrayList because the extra needs that type, while the caller
        // may pass any List.
        intent.putParcelableArrayListExtra("RESULT_SELECTED_ITEMS", new ArrayList<>(selectedRegions));
        setResult(RESULT_OK, intent);
        finish();
    }
}
