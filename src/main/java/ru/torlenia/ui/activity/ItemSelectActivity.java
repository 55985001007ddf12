/*
 * Runs a list-picking screen. Callers build the request with ItemSelectBuilder, which packs items,
 * title, multiselection, preselection and search flags into a Bundle and starts this activity for
 * a result. onCreate reads those extras back and passes them to ItemSelectFragment.
 * finishWithResult returns the chosen integers under RESULT_ITEMS, which callers read with
 * getResultItems. The keys the builder writes and the keys the getters read must stay in step.
 */
package ru.torlenia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.core.CollectionUtils;
import app.fragments.ItemSelectFragment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.HasTitleId;

public class ItemSelectActivity extends BaseActivity {

	/**
	 * Returns null when the result intent carries no RESULT_ITEMS extra, for example when the
	 * activity closed without finishWithResult.
	 */
	public static List<Integer> getResultItems(@Nonnull Intent data) {
		return data.getIntegerArrayListExtra("RESULT_ITEMS");
	}

	private ArrayList<HasTitleId> getItems() {
		return getIntent().getParcelableArrayListExtra("KEY_ITEMS");
	}


	private boolean isMultiselection() {
		return getIntent().getBooleanExtra("KEY_MULTISELECTION", false);
	}


	private ArrayList<HasTitleId> getPreselectedItems() {
		return getIntent().getParcelableArrayListExtra("KEY_PRESELECTED_ITEMS");
	}

	private String getTitleExtra() {
		return getIntent().getStringExtra("KEY_TITLE");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupContainer();

		// After recreation the fragment manager restores the existing fragment, so a new one is
		// built only on a fresh start.
		if (savedInstanceState == null) {
			replaceContainerFragment(ItemSelectFragment.newInstance(
					getItems(),
					getPreselectedItems(),
					isMultiselection(),
					getTitleExtra()
			));
		}
	}

	private void setupContainer() {
		setContentView(R.layout.activity_common_container);
	}

	public static ItemSelectBuilder createBuilder(int requestCode, List<? extends HasTitleId> items,
	                                              String title) {
		return new ItemSelectBuilder(requestCode, items, title);
	}

	public static class ItemSelectBuilder {

		private final int requestCode;
		private Bundle args;

		/**
		 * The list is cast to ArrayList because the Bundle stores ArrayLists only; passing any
		 * other List type throws ClassCastException.
		 */
		private ItemSelectBuilder(int requestCode, List<? extends HasTitleId> items, String title) {
			this.requestCode = requestCode;
			args = new Bundle();
			args.putParcelableArrayList("KEY_ITEMS", (ArrayList<? extends Parcelable>) items);
			args.putString("KEY_TITLE", title);
		}

		public ItemSelectBuilder setMultiselection(boolean multiselection) {
			args.putBoolean("KEY_MULTISELECTION", multiselection);
			return this;
		}

		/**
		 * Both preselection setters write the same key, so the last call wins; this one wraps the
		 * single item in a list.
		 */
		public ItemSelectBuilder setPreselectedItem(HasTitleId item) {
			args.putParcelableArrayList("KEY_PRESELECTED_ITEMS", CollectionUtils.wrapInList(item));
			return this;
		}

		public ItemSelectBuilder setPreselectedItems(List<? extends HasTitleId> items) {
			args.putParcelableArrayList("KEY_PRESELECTED_ITEMS", (ArrayList<? extends  Parcelable>) items);
			return this;
		}

		public ItemSelectBuilder setSearchEnabled(boolean isSearchEnabled) {
			args.putBoolean("KEY_SEARCH_ENABLED", isSearchEnabled);
			return this;
		}


		public void startForResult(Activity activity) {
			activity.startActivityForResult(buildIntent(activity), requestCode);
		}

		/**
		 * Starting through the fragment delivers the result to that fragment's onActivityResult
		 * rather than the activity's; the context is used only to build the intent.
		 */
		public void startForResultFromFragment(Context context, Fragment fragment) {
			fragment.startActivityForResult(buildIntent(context), requestCode);
		}

		/**
		 * All builder arguments are copied into the intent extras, which the activity's private
		 * getters then read back.
		 */
		private Intent buildIntent(Context context) {
			Intent intent = new SingleTopIntent(context, ItemSelectActivity.class);
			intent.putExtras(args);
			return intent;
		}

	}

	/**
	 * The list must be an ArrayList to pass the cast; RESULT_OK is set before finish so the caller
	 * receives it.
	 */
	public void finishWithResult(List<Integer> selectedItems) {
		Intent intent = new Intent();
		intent.putIntegerArrayListExtra("RESULT_ITEMS", (ArrayList<Integer>) selectedItems);
		setResult(RESULT_OK, intent);
		finish();
	}
}
