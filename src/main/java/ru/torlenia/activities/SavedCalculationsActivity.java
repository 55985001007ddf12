package ru.torlenia.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import app.common.Analytics;
import app.database.CalculationsRepository;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.fragments.SavedCalculationDetailsFragment;
import ru.torlenia.fragments.SavedCalculationsFragment;
import ru.torlenia.models.calc.SavedCalculationItem;

import dialogs.EditCalculationDialog;

public class SavedCalculationsActivity extends BaseMenuActivity {

	private int calcId;
	private CharSequence calcName;

	/**
	 * onCreate reads these extras back under the same keys. A missing "calc_id" reads as 0.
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
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.m0(R.drawable.ic_arrow_back_white);
		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.title);
		setupToolbar(toolbar);

		toolbarTitle.setText(R.string.activity_saved_calculation_title);
		calcName = getIntent().getCharSequenceExtra("calc_name");
		TextView tvCalcTitle = (TextView) toolbar.findViewById(R.id.tv_calc_title);
		tvCalcTitle.setText(calcName);
		calcId = getIntent().getIntExtra("calc_id", 0);

		CalculationsRepository.getInstance().init(this);
		// Runs only on first creation. removeCalculation and updateCalculation look the list
		// fragment up by SavedCalculationsFragment.TAG, so it must be added under that tag.
		if (savedInstanceState == null) {
			SavedCalculationsFragment fragment = SavedCalculationsFragment.newInstance(calcId);

			getSupportFragmentManager().q().c(R.id.container, fragment, SavedCalculationsFragment.TAG).i();
		}
	}

	private static void cancelDialog(DialogInterface d, int r) {
		d.cancel();
	}

	public void confirmRemove(SavedCalculationItem item) {
		new androidx.appcompat.app.c_2.a_2(this, R.style.DialogStyle)
				.h(R.string.activity_saved_calculation_dialog_remove_message)
				.k(R.string.common_cancel, (d, r) -> cancelDialog(d, r))
				.n(R.string.common_remove, (d, r) -> removeCalculation(item, d, r))
				.v();
	}

	/**
	 * Deletes from the repository before touching the UI. If the list fragment is found and has no
	 * items left, the activity finishes, and the toast is still shown.
	 */
	private void removeCalculation(SavedCalculationItem item, DialogInterface dialog, int which) {
		CalculationsRepository.getInstance().delete(item.id);

		SavedCalculationsFragment fragment = (SavedCalculationsFragment) getSupportFragmentManager().l0(SavedCalculationsFragment.TAG);
		if (fragment != null) {
			fragment.removeItem(item);
			if (fragment.getItemCount() == 0) {
				finish();
			}
		}
		if (getSupportFragmentManager().r0() > 0) {
			getSupportFragmentManager().g1();
		}
		Toast.makeText(getApplicationContext(), R.string.activity_saved_calculation_message_success_remove, Toast.LENGTH_SHORT).show();
	}

	public void showCalculationDetails(SavedCalculationItem item) {
		SavedCalculationDetailsFragment f = SavedCalculationDetailsFragment.newInstance(item);
		getSupportFragmentManager().q().c(R.id.container, f, SavedCalculationDetailsFragment.TAG).g(null).i();
		trackOpen();
	}

	/**
	 * Logs the calculator's id and name from the intent, not the saved item's own fields.
	 */
	private void trackOpen() {
		Map<String, String> params = new HashMap<>();
		params.put("id", String.valueOf(calcId));
		params.put("name", calcName.toString());
		Analytics.getInstance().logEvent("calculator_saved_result_open", params);
	}

	/**
	 * The dialog gets the item's time, name and comment. Saving hands the new name and comment to
	 * updateCalculation.
	 */
	public void showEditDialog(SavedCalculationItem item) {
		EditCalculationDialog dialog = EditCalculationDialog.newInstance(item.time, item.name, item.comment);
		dialog.setOnSaveListener((d, name, comment) -> updateCalculation(item, d, name, comment));
		dialog.show(getSupportFragmentManager(), EditCalculationDialog.TAG);
	}

	/**
	 * Builds a new item from item and changes only that one. The unchanged item is passed to
	 * replaceItem so the list can find the entry to swap. Each fragment that is present gets the
	 * new item.
	 */
	private void updateCalculation(SavedCalculationItem item, EditCalculationDialog dialog, String name, String comment) {
		SavedCalculationItem updatedItem = new SavedCalculationItem(item);
		updatedItem.name = name;
		updatedItem.comment = comment;
		CalculationsRepository.getInstance().update(updatedItem);

		SavedCalculationsFragment fragment = (SavedCalculationsFragment) getSupportFragmentManager().l0(SavedCalculationsFragment.TAG);
		if (fragment != null) {
			fragment.replaceItem(item, updatedItem);
		}
		SavedCalculationDetailsFragment details = (SavedCalculationDetailsFragment) getSupportFragmentManager().l0(SavedCalculationDetailsFragment.TAG);
		if (details != null) {
			details.setItem(updatedItem);
		}
		Toast.makeText(getApplicationContext(), R.string.activity_saved_calculation_message_success_updated, Toast.LENGTH_SHORT).show();
	}
}
