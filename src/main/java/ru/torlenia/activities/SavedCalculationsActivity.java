/*
 * Lists the saved calculations of one calculator, identified by the id and name passed through
 * start, and lets the user open, rename or delete entries. onCreate adds the list fragment once,
 * and showCalculationDetails puts a details fragment on the back stack. Removal and editing go
 * through dialogs whose callbacks first write to CalculationStorage, then patch the list and
 * details fragments found by tag, then show a toast. Storage is initialised in onCreate before any
 * of these callbacks can run.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import java.util.HashMap;
import java.util.Map;

import app.core.AnalyticsHelper;
import app.database.CalculationStorage;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.fragments.SavedCalculationDetailsFragment;
import ru.torlenia.fragments.SavedCalculationListFragment;
import ru.torlenia.models.calc.SavedCalculationItem;

import app.ui.dialogs.SaveCalculationDialog;

public class SavedCalculationsActivity extends BaseMenuActivity {

	private int calcId;
	private CharSequence calcName;

	/**
	 * onCreate reads these extras back under the same keys.
	 */
	public static void start(Context context, int calcId, CharSequence calcName) {
		Intent intent = new Intent(context, SavedCalculationsActivity.class);
		intent.putExtra("calc_id", calcId);
		intent.putExtra("calc_name", calcName);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = LayoutInflater.from(this).inflate(R.layout.activity_saved_calculations, null, false);
		drawerLayout.addView(v, 0);
		hasActionBarDrawerToggle = false;
		toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
		TextView toolbarTitle = toolbar.findViewById(R.id.title);
		setupToolbar(toolbar);

		toolbarTitle.setText(R.string.activity_saved_calculation_title);
		calcName = getIntent().getCharSequenceExtra("calc_name");
		TextView tvCalcTitle = toolbar.findViewById(R.id.tv_calc_title);
		tvCalcTitle.setText(calcName);
		// Defaults to 0 when the activity is started without the calc_id extra.
		calcId = getIntent().getIntExtra("calc_id", 0);

		CalculationStorage.getInstance().init(this);
		// Runs only on first creation. removeCalculation and updateCalculation look the list
		// fragment up by SavedCalculationListFragment.TAG, so it must be added under that tag.
		if (savedInstanceState == null) {
			SavedCalculationListFragment fragment = SavedCalculationListFragment.newInstance(calcId);

			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, SavedCalculationListFragment.TAG).commit();
		}
	}

	/**
	 * Shared handler for the cancel button; cancelling only closes the dialog and leaves storage
	 * untouched.
	 */
	private static void cancelDialog(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	public void showRemoveDialog(SavedCalculationItem item) {
		new androidx.appcompat.app.AlertDialog.Builder(this, R.style.DialogStyle)
				.setMessage(R.string.activity_saved_calculation_dialog_remove_message)
				.setNegativeButton(R.string.common_cancel, (d, r) -> cancelDialog(d, r))
				.setPositiveButton(R.string.common_remove, (d, r) -> removeCalculation(item, d, r))
				.show();
	}

	/**
	 * Deletes from storage first, so the entry is gone even when the list fragment cannot be
	 * found. If that removal empties the list, the activity finishes; the back stack pop and the
	 * toast below still run in either case.
	 */
	private void removeCalculation(SavedCalculationItem item, DialogInterface dialog, int which) {
		CalculationStorage.getInstance().delete(item.id);

		SavedCalculationListFragment fragment = (SavedCalculationListFragment) getSupportFragmentManager().findFragmentByTag(SavedCalculationListFragment.TAG);
		if (fragment != null) {
			fragment.removeCalculation(item);
			if (fragment.getCalculationCount() == 0) {
				finish();
			}
		}
		// Details pages are the only fragments added with addToBackStack, so a non-empty back
		// stack means a details page is showing; popping it returns to the list.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		}
		Toast.makeText(getApplicationContext(), R.string.activity_saved_calculation_message_success_remove, Toast.LENGTH_SHORT).show();
	}

	public void showCalculationDetails(SavedCalculationItem item) {
		SavedCalculationDetailsFragment f = SavedCalculationDetailsFragment.newInstance(item);
		// The details page is added over the list rather than replacing it, so the list fragment
		// stays findable by tag while details are shown.
		getSupportFragmentManager().beginTransaction().add(R.id.container, f, SavedCalculationDetailsFragment.TAG).addToBackStack(null).commit();
		trackOpen();
	}

	/**
	 * Reports the calculator's id and name, not the opened item's, so every details opening for
	 * one calculator sends the same parameters.
	 */
	private void trackOpen() {
		Map<String, String> params = new HashMap<>();
		params.put("id", String.valueOf(calcId));
		params.put("name", calcName.toString());
		AnalyticsHelper.getInstance().sendEvent("calculator_saved_result_open", params);
	}

	public void showEditDialog(SavedCalculationItem item) {
		SaveCalculationDialog dialog = SaveCalculationDialog.newInstanceWithDetails(item.time, item.name, item.comment);
		// The listener captures the original item so that updateCalculation can locate the old
		// entry in the list.
		dialog.setListener((d, name, comment) -> updateCalculation(item, d, name, comment));
		dialog.show(getSupportFragmentManager(), "edit_calc");
	}

	/**
	 * Builds a new item from item and sets the new name and comment on it, leaving item untouched
	 * so replaceCalculation can still identify the old entry. Storage is updated first, then the
	 * list and, if open, the details page.
	 */
	private void updateCalculation(SavedCalculationItem item, SaveCalculationDialog dialog, String name, String comment) {
		SavedCalculationItem updatedItem = new SavedCalculationItem(item);
		updatedItem.name = name;
		updatedItem.comment = comment;
		CalculationStorage.getInstance().update(updatedItem);

		SavedCalculationListFragment fragment = (SavedCalculationListFragment) getSupportFragmentManager().findFragmentByTag(SavedCalculationListFragment.TAG);
		if (fragment != null) {
			fragment.replaceCalculation(item, updatedItem);
		}
		// The details fragment is null when only the list is showing; in that case only the list
		// is refreshed.
		SavedCalculationDetailsFragment details = (SavedCalculationDetailsFragment) getSupportFragmentManager().findFragmentByTag(SavedCalculationDetailsFragment.TAG);
		if (details != null) {
			details.updateCalculation(updatedItem);
		}
		Toast.makeText(getApplicationContext(), R.string.activity_saved_calculation_message_success_updated, Toast.LENGTH_SHORT).show();
	}
}
