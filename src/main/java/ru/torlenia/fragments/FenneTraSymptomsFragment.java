/*
 * Shows a checklist of symptoms that can be grouped by category or alphabetically and narrowed
 * with a search box, with each check mark stored in FenneTraDatabase. A RecyclerView driven by
 * SymptomsAdapter shows a header row, the items and then a footer row. In category mode each
 * expanded category row holds a SymptomsNestedAdapter listing that category's symptoms. Both
 * adapters write every toggle to the database and to the symptom object. When the "any symptom
 * checked" state flips, they call refreshSymptomList on the host GeneticDiseasesMainActivity. The
 * chosen grouping and the expanded categories go into the instance Bundle and are applied again
 * once the view exists.
 */
package ru.torlenia.fragments;

import app.core.AppUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.database.FenneTraDatabase;

import ru.torlenia.R;
import ru.torlenia.activities.fennetra.GeneticDiseasesMainActivity;
import ru.torlenia.models.fennetra.GenDisCategory;
import ru.torlenia.models.fennetra.GenDisSymptom;
import ru.torlenia.util.ParcelableSparseBooleanArray;

/**
 * Symptom checklist with a search filter, grouped either by category or alphabetically. The
 * checked state is stored in FenneTraDatabase.
 */
public class FenneTraSymptomsFragment extends Fragment {
	public static final String TAG = "n0";
	private RecyclerView recyclerView;
	private SymptomsAdapter adapter;
	private View doneButton;

	/**
	 * The click only has an effect when the host is GeneticDiseasesMainActivity.
	 */
	private void onDoneClicked(View view) {
		if (getActivity() instanceof GeneticDiseasesMainActivity) {
			((GeneticDiseasesMainActivity) getActivity()).openResultsIfSelected();
		}
	}

	/**
	 * Needs onCreateView to have run, since doneButton and adapter are created there. The clear
	 * button in the header and the divider in the footer also depend on whether anything is
	 * checked, so positions 0 and getItemCount() - 1 are rebound along with the done button.
	 */
	public void updateDoneVisibility() {
		int visibility = FenneTraDatabase.getInstance(requireContext()).hasCheckedSymptoms()
				? View.VISIBLE
				: View.GONE;
		doneButton.setVisibility(visibility);
		adapter.notifyItemChanged(0);
		adapter.notifyItemChanged(adapter.getItemCount() - 1);
	}

	/**
	 * refresh rereads the items from the database, collapses every category and reapplies any
	 * active search text.
	 */
	public void resetAndReload() {
		updateDoneVisibility();
		adapter.refresh();
	}

	public void scrollToTop() {
		recyclerView.scrollToPosition(0);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the search item never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.fragment_gen_dis_symptom_list, menu);

		final SearchView searchView = (SearchView) MenuItemCompat.getActionView(
				menu.findItem(R.id.menu_search)
		);

		searchView.setQueryHint(getString(R.string.fragment_gen_dis_symptom_list_search_view_hint));
		// Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
		searchView.setMaxWidth(Integer.MAX_VALUE);

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String text) {
				// Returning false leaves submit to the SearchView's default handling, since
				// filtering already happens on each change.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String text) {
				// Filters on every keystroke. Android's Filter runs performFiltering off the main
				// thread and publishResults on it.
				adapter.getFilter().filter(text);
				return true;
			}
		});
	}

	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		View view = inflater.inflate(
				R.layout.fragment_genentic_diseases_symptom_list, container, false
		);

		recyclerView = view.findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Starts grouped by category. A saved grouping replaces this in onViewStateRestored.
		adapter = new SymptomsAdapter(getContext(), GroupType.CATEGORY);
		recyclerView.setAdapter(adapter);
		doneButton = view.findViewById(R.id.fab_done);
		doneButton.setOnClickListener(view1 -> onDoneClicked(view1));
		// Sets the done button from the stored check state on first display.
		updateDoneVisibility();

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the grouping and the expanded categories are saved here, because check marks live
		// in the database.
		adapter.saveState(outState);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		if (savedInstanceState != null) {
			// Runs after onCreateView, so the adapter already exists when state is applied.
			adapter.restoreState(savedInstanceState);
		}
	}

	public static FenneTraSymptomsFragment newInstance() {
		return new FenneTraSymptomsFragment();
	}

	/**
	 * Each grouping mode carries the string resource shown on the header's group selector.
	 */
	private enum GroupType {
		CATEGORY(R.string.popup_gen_dis_group_type_menu_by_systems),
		ALPHABET(R.string.popup_gen_dis_group_type_menu_by_abc);

		private final int titleId;

		GroupType(int titleId) {
			this.titleId = titleId;
		}

		static int getTitleId(GroupType groupType) {
			return groupType.titleId;
		}
	}

	/**
	 * items holds either GenDisCategory or GenDisSymptom objects, depending on groupType, and
	 * unfilteredItems keeps the full list as the filter's source. Every item position is shifted
	 * by one for the header, so item index i appears at adapter position i + 1.
	 */
	private static class SymptomsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
		private Context context;
		private List<?> items;
		private List<?> unfilteredItems;
		/**
		 * Keys are item indexes, that is adapter position minus 1, not adapter positions. It is
		 * cleared on refresh.
		 */
		private ParcelableSparseBooleanArray expandedItems = new ParcelableSparseBooleanArray();
		private GroupType groupType;
		/**
		 * Holds the last query, so that a reload triggered by a grouping change filters the new
		 * list the same way.
		 */
		private String filterText = "";
		private Filter filter;

		SymptomsAdapter(Context context, GroupType groupType) {
			this.context = context;
			this.groupType = groupType;

			initItems();
		}

		/**
		 * The copy is taken before any filtering, so each search starts from the full list.
		 * Filtering is asynchronous, so items briefly holds the full list while a query is
		 * reapplied.
		 */
		private void initItems() {
			if (groupType == GroupType.CATEGORY) {
				items = FenneTraDatabase.getInstance(context).getCategories();
			} else {
				items = FenneTraDatabase.getInstance(context).getAllSymptoms();
			}

			unfilteredItems = new ArrayList<>(items);
			if (!filterText.isEmpty()) {
				getFilter().filter(filterText);
			}
		}

		/**
		 * Clearing is handed to the host activity. With any other host the button does nothing.
		 */
		private void onHeaderActionClick(View view) {
			if (context instanceof GeneticDiseasesMainActivity) {
				((GeneticDiseasesMainActivity) context).clearSymptomSelection();
			}
		}

		/**
		 * The tag is the adapter position set in onBindViewHolder. For example, tag 3 flips the
		 * flag for item index 2, the third category, and rebinds row 3.
		 */
		private void onCategoryClick(View view) {
			if (view.getTag() != null) {
				int pos = (int) view.getTag();
				expandedItems.put(pos - 1, !expandedItems.get(pos - 1));
				notifyItemChanged(pos);
			}
		}

		/**
		 * Called after a filter publishes, so every remaining category opens and shows its
		 * matching symptoms.
		 */
		private void setAllExpanded(boolean expanded) {
			for (int i = 0; i < items.size(); i++) {
				expandedItems.put(i, expanded);
			}
		}

		/**
		 * Both choices reload from scratch, which also collapses all categories. Other ids return
		 * false so the click is not consumed.
		 */
		private boolean onGroupTypeSelected(MenuItem menuItem) {
			switch (menuItem.getItemId()) {
				case R.id.menu_alphabet:
					groupType = GroupType.ALPHABET;
					refresh();
					return true;
				case R.id.menu_category:
					groupType = GroupType.CATEGORY;
					refresh();
					return true;
			}

			return false;
		}

		private void showGroupTypeMenu(View view) {
			PopupMenu menu = new PopupMenu(context, view);
			menu.getMenuInflater().inflate(R.menu.popup_gen_dis_group_type, menu.getMenu());
			menu.setOnMenuItemClickListener(menuItem -> onGroupTypeSelected(menuItem));
			menu.show();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(context);
			RecyclerView.ViewHolder viewHolder;

			if (viewType == 10) {
				View view = inflater.inflate(
						R.layout.list_item_genetic_disease_header, parent, false
				);

				viewHolder = new HeaderViewHolder(view);
			} else if (viewType == 11) {
				View view = inflater.inflate(
						R.layout.list_item_genetic_disease_category, parent, false
				);

				viewHolder = new CategoryViewHolder(view);
			} else if (viewType == 13) {
				View view = inflater.inflate(
						R.layout.list_item_genetic_disease_footer, parent, false
				);

				viewHolder = new FooterViewHolder(view);
			} else {
				View view = inflater.inflate(
						R.layout.list_item_genetic_disease_symptom, parent, false
				);

				viewHolder = new SymptomViewHolder(view);
			}

			return viewHolder;
		}

		/**
		 * The grouping is applied first because refresh clears expansion. The saved expanded set
		 * then replaces the current one. Reversing these steps would wipe the restored expansion.
		 */
		public void restoreState(Bundle savedState) {
			GroupType groupType = (GroupType) savedState
					.getSerializable("adapter.group_type");

			if (groupType != null && groupType != this.groupType) {
				this.groupType = groupType;
				refresh();
			}

			ParcelableSparseBooleanArray expandedItems = savedState
					.getParcelable("adapter.expanded_items");

			if (expandedItems != null) {
				this.expandedItems = expandedItems;
				notifyDataSetChanged();
			}
		}

		public void saveState(Bundle outState) {
			outState.putParcelable("adapter.expanded_items", expandedItems);
			outState.putSerializable("adapter.group_type", groupType);
		}

		/**
		 * initItems keeps filterText, so an active search survives a reload while expansion does
		 * not.
		 */
		void refresh() {
			initItems();
			expandedItems.clear();
			notifyDataSetChanged();
		}

		@Override
		public Filter getFilter() {
			// One Filter is created on first use and reused for later queries.
			return filter != null ? filter : (filter = new Filter() {
				// Records the text even when it is empty, so a cleared search is remembered for
				// reloads. Matching upper-cases the query and compares it with getTitleUpper, and
				// Pattern.quote makes it literal, so the test works as a case-insensitive
				// contains: "a.b" matches only that exact text.
				private List<?> filterItems(String text) {
					filterText = text;

					if (text.isEmpty()) {
						return new ArrayList<>(unfilteredItems);
					} else {
						String searchText = text.toUpperCase();
						List<?> filtered = new ArrayList<>();

						// A category is kept only if at least one of its symptoms matches, and it
						// is copied with only those symptoms, so unfilteredItems keeps its full
						// lists.
						if (groupType == GroupType.CATEGORY) {
							List<GenDisCategory> categories =
									(List<GenDisCategory>) unfilteredItems;

							for (GenDisCategory item : categories) {
								List<GenDisSymptom> items = new ArrayList<>();

								for (GenDisSymptom symptom : item.getSymptoms()) {
									String title = symptom.getTitleUpper();

									if (title.matches("^.*" + Pattern.quote(searchText) + ".*$")) {
										items.add(symptom);
									}
								}

								GenDisCategory category = null;
								if (!items.isEmpty()) {
									category = item.copy(item.getId(), item.getTitle(), items);
								}

								if (category != null) {
									((List<GenDisCategory>) filtered).add(category);
								}
							}
						} else {
							List<GenDisSymptom> symptoms =
									(List<GenDisSymptom>) unfilteredItems;

							for (GenDisSymptom symptom : symptoms) {
								String title = symptom.getTitleUpper();

								if (title.matches("^.*" + Pattern.quote(searchText) + ".*$")) {
									((List<GenDisSymptom>) filtered).add(symptom);
								}
							}
						}

						return filtered;
					}
				}

				@Override
				protected FilterResults performFiltering(CharSequence text) {
					// Returns null when text is null or when both the previous and the new query
					// are empty. For example, filtering "" while filterText is "" gives 0 + 0 ==
					// 0, so nothing is recomputed and publishResults leaves items as they are.
					if (text == null || (filterText.length() + text.length()) == 0) {
						return null;
					}

					FilterResults result = new FilterResults();
					List<?> filtered = filterItems(text.toString());

					result.values = filtered;
					result.count = filtered.size();

					return result;
				}

				@Override
				protected void publishResults(CharSequence constraint, FilterResults result) {
					if (result != null) {
						if (result.count > 0) {
							// The filtered list is built from unfilteredItems, so items and
							// unfilteredItems are separate lists from here on.
							items = (List<?>) result.values;

							// Opens every filtered category so its matches are visible without
							// extra taps.
							if (groupType == GroupType.CATEGORY) {
								setAllExpanded(true);
							}
						} else {
							// With no matches items is emptied, leaving only the header and footer
							// rows.
							items.clear();
						}

						notifyDataSetChanged();
					}
				}
			});
		}

		// Items plus the header and footer rows
		@Override
		public int getItemCount() {
			return items.size() + 2;
		}

		// 10: header, 11: category, 12: symptom, 13: footer
		@Override
		public int getItemViewType(int pos) {
			// For example, with 3 items position 0 is the header, positions 1 to 3 show items 0 to
			// 2, and position 4 is the footer.
			if (pos == 0) {
				return 10;
			} else if (pos >= items.size() + 1) {
				return 13;
			} else {
				if (items.get(pos - 1) instanceof GenDisCategory) {
					return 11;
				} else if (items.get(pos - 1) instanceof GenDisSymptom) {
					return 12;
				} else {
					return super.getItemViewType(pos);
				}
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
			// Read once per bind because the header's clear button and the footer's divider both
			// depend on it.
			boolean hasChecked = FenneTraDatabase.getInstance(context)
					.hasCheckedSymptoms();

			if (holder instanceof HeaderViewHolder) {
				HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

				// Below API 23 the sort icon is tinted in code and attached to the right end of
				// the group selector text.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					Drawable icon = AppUtils.getTintedIcon(
							context, R.drawable.ic_sort_w, R.color.colorAccent
					);

					headerViewHolder.groupTypeText.setCompoundDrawablesWithIntrinsicBounds(
							null, null, icon, null
					);
				}

				headerViewHolder.groupTypeText.setText(
						GroupType.getTitleId(groupType)
				);
				headerViewHolder.groupTypeText.setOnClickListener(
						view -> showGroupTypeMenu(view)
				);
				headerViewHolder.clearButton.setOnClickListener(
						view -> onHeaderActionClick(view)
				);
				headerViewHolder.clearButton.setVisibility(
						hasChecked ? View.VISIBLE : View.GONE
				);
			} else if (holder instanceof FooterViewHolder) {
				FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

				footerViewHolder.divider.setVisibility(
						hasChecked ? View.VISIBLE : View.GONE
				);
			} else if (holder instanceof CategoryViewHolder) {
				CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
				GenDisCategory category = (GenDisCategory) items.get(pos - 1);

				categoryViewHolder.titleText.setText(category.getTitle());
				// Stores the adapter position that onCategoryClick reads back.
				categoryViewHolder.titleLayout.setTag(pos);
				categoryViewHolder.titleLayout.setOnClickListener(
						view -> onCategoryClick(view)
				);

				// Expanded rows hide the checked summary, turn the arrow 180 degrees and show the
				// category's symptoms in the nested list. A new nested adapter is built on each
				// bind.
				if (expandedItems.get(pos - 1)) {
					categoryViewHolder.checkedText.setVisibility(View.GONE);
					categoryViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
					categoryViewHolder.arrowIcon.setRotation(180);

					RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);

					layoutManager.setAutoMeasureEnabled(true);
					categoryViewHolder.nestedRecycler.setLayoutManager(layoutManager);
					categoryViewHolder.nestedRecycler.setAdapter(
							new SymptomsNestedAdapter(context, category.getSymptoms())
					);
				} else {
					// Collapsed rows show the checked summary only when some symptom in the
					// category is checked.
					if (category.hasCheckedSymptoms()) {
						categoryViewHolder.checkedText.setVisibility(View.VISIBLE);
						categoryViewHolder.checkedText.setText(category.checkedSymptoms());
					} else {
						categoryViewHolder.checkedText.setVisibility(View.GONE);
					}

					categoryViewHolder.descriptionLayout.setVisibility(View.GONE);
					categoryViewHolder.arrowIcon.setRotation(0);
				}
			} else if (holder instanceof SymptomViewHolder) {
				SymptomViewHolder symptomViewHolder = (SymptomViewHolder) holder;
				GenDisSymptom symptom = (GenDisSymptom) items.get(pos - 1);

				symptomViewHolder.checkBox.setText(symptom.getTitle());
				// The listener is removed before setChecked, so restoring a recycled row's state
				// does not write to the database. It is added back once the tag points at the new
				// symptom.
				symptomViewHolder.checkBox.setOnCheckedChangeListener(null);
				symptomViewHolder.checkBox.setChecked(symptom.getChecked());
				symptomViewHolder.checkBox.setTag(symptom);
				symptomViewHolder.checkBox.setOnCheckedChangeListener(checkedListener);
			}
		}

		/**
		 * Writes the toggle to the database and the model. It compares the database's any-checked
		 * flag before and after, so refreshSymptomList is called only when that flag flips, for
		 * example on checking the first symptom or unchecking the last.
		 */
		private final CompoundButton.OnCheckedChangeListener checkedListener
				= new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
				GenDisSymptom symptom = (GenDisSymptom) checkBox.getTag();

				if (symptom != null) {
					boolean hasChecked = FenneTraDatabase.getInstance(context)
							.hasCheckedSymptoms();

					FenneTraDatabase.getInstance(context)
							.setSymptomChecked(symptom.getId(), isChecked);
					symptom.setChecked(isChecked);

					if (hasChecked != FenneTraDatabase.getInstance(context)
							.hasCheckedSymptoms()
					) {
						if (context instanceof GeneticDiseasesMainActivity) {
							((GeneticDiseasesMainActivity) context).refreshSymptomList();
						}
					}
				}
			}
		};
	}

	/**
	 * Lists one category's symptoms inside an expanded category row. Positions map straight to
	 * list indexes because there is no header offset.
	 */
	private static class SymptomsNestedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private Context context;
		private List<GenDisSymptom> symptoms;

		SymptomsNestedAdapter(Context context, List<GenDisSymptom> symptoms) {
			this.context = context;
			this.symptoms = symptoms;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(
					R.layout.list_item_genetic_disease_symptom, parent, false
			);

			return new SymptomViewHolder(view);
		}

		@Override
		public int getItemCount() {
			return symptoms.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
			SymptomViewHolder symptomViewHolder = (SymptomViewHolder) holder;
			GenDisSymptom symptom = symptoms.get(pos);

			symptomViewHolder.checkBox.setText(symptom.getTitle());
			// The listener is detached while restoring the check state so that binding does not
			// count as a user toggle.
			symptomViewHolder.checkBox.setOnCheckedChangeListener(null);
			symptomViewHolder.checkBox.setChecked(symptom.getChecked());
			symptomViewHolder.checkBox.setTag(symptom);
			symptomViewHolder.checkBox.setOnCheckedChangeListener(checkedListener);
		}

		/**
		 * Follows the same rules as the outer adapter's listener: it persists the toggle and calls
		 * refreshSymptomList only when the any-checked flag changes.
		 */
		private final CompoundButton.OnCheckedChangeListener checkedListener
				= new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
				GenDisSymptom symptom = (GenDisSymptom) checkBox.getTag();

				if (symptom != null) {
					boolean hasChecked = FenneTraDatabase.getInstance(context)
							.hasCheckedSymptoms();

					FenneTraDatabase.getInstance(context)
							.setSymptomChecked(symptom.getId(), isChecked);
					symptom.setChecked(isChecked);

					if (hasChecked != FenneTraDatabase.getInstance(context)
							.hasCheckedSymptoms()
					) {
						if (context instanceof GeneticDiseasesMainActivity) {
							((GeneticDiseasesMainActivity) context).refreshSymptomList();
						}
					}
				}
			}
		};
	}

	/**
	 * Holds the group selector text and the clear-all button of position 0.
	 */
	private static class HeaderViewHolder extends RecyclerView.ViewHolder {
		TextView groupTypeText;
		View clearButton;

		HeaderViewHolder(View itemView) {
			super(itemView);

			groupTypeText = itemView.findViewById(R.id.tv_group_type);
			clearButton = itemView.findViewById(R.id.btn_clear);
		}
	}

	/**
	 * The divider is shown only while some symptom is checked.
	 */
	private static class FooterViewHolder extends RecyclerView.ViewHolder {
		View divider;

		FooterViewHolder(View itemView) {
			super(itemView);

			divider = itemView.findViewById(R.id.vView);
		}
	}

	/**
	 * Holds the category title, the checked summary, the arrow, the clickable title area and the
	 * expandable part holding the nested list.
	 */
	private static class CategoryViewHolder extends RecyclerView.ViewHolder {
		TextView titleText;
		TextView checkedText;
		ImageView arrowIcon;
		View titleLayout;
		View descriptionLayout;
		RecyclerView nestedRecycler;

		CategoryViewHolder(View itemView) {
			super(itemView);

			titleText = itemView.findViewById(R.id.tv_cat_title);
			checkedText = itemView.findViewById(R.id.tv_cat_checked);
			arrowIcon = itemView.findViewById(R.id.iv_arrow);
			titleLayout = itemView.findViewById(R.id.layout_title);
			descriptionLayout = itemView.findViewById(R.id.layout_description);
			nestedRecycler = itemView.findViewById(R.id.recycler_nested);
			// Turning off nested scrolling lets the inner list move with the outer list instead of
			// scrolling on its own.
			nestedRecycler.setNestedScrollingEnabled(false);
		}
	}

	/**
	 * Used by both adapters for a single symptom checkbox row.
	 */
	private static class SymptomViewHolder extends RecyclerView.ViewHolder {
		CheckBox checkBox;

		SymptomViewHolder(View itemView) {
			super(itemView);

			checkBox = itemView.findViewById(R.id.cb_symptom);
		}
	}
}
