/*
 * Shows one standard's drugs as a flat list in which each drug category row is followed by that
 * category's drug rows. A search field in the options menu narrows the list. onActivityCreated
 * loads categories and items from FmesRepository, builds the adapter and only then asks for the
 * menu. Each change to the query runs the adapter's filter, which rebuilds the shown list from an
 * unfiltered copy and keeps each matching drug under its category. One row layout serves both
 * kinds of row, and they are told apart at bind time.
 */
package fmes.ui;

import app.core.ViewUtils;
import app.pelleren.FmesRepository;
import app.adapters.BaseRecyclerAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesDrugCategory;
import ru.torlenia.models.fmes.FmesDrugItem;
import ru.torlenia.models.fmes.FmesInfoItem;
import ru.torlenia.models.fmes.FmesStandard;

public class FmesDrugFragment extends FmesBaseFragment {

    /**
     * Assigned in onActivityCreated and read by the search listener; the options menu is requested
     * only after this is set.
     */
    private FmesDrugAdapter drugAdapter;

    /**
     * Stores the standard, header and footer under the same three keys used by each fragment in
     * this package that takes a standard.
     */
    public static FmesDrugFragment newInstance(FmesStandard standard, CharSequence header, CharSequence footer) {
        FmesDrugFragment fragment = new FmesDrugFragment();
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", header);
        args.putCharSequence("footer", footer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FmesRepository repository = FmesRepository.getInstance(getContext());
        // Order matters: each category is added just before its own items, and the search filter
        // relies on this to attach a matching drug to the category seen last. A category with no
        // items still gets a row here.
        List<Object> drugs = new ArrayList<>();

        List<FmesDrugCategory> categories = repository.getDrugCategories(standard.id);
        for (FmesDrugCategory category : categories) {
            drugs.add(category);
            drugs.addAll(repository.getDrugItems(category.id));
        }
        // The adapter is kept in drugAdapter and also passed to the base class's addDecoration.
        addDecoration(drugAdapter = new FmesDrugAdapter(getContext(), drugs));

        // The first entry has a title and a description but no abbreviation; the last two have a
        // title and an abbreviation but no description.
        setupInfoButton(new FmesInfoItem[]{
                new FmesInfoItem(getString(R.string.fmes_info_drug_title), null, getString(R.string.fmes_info_drug_desc)),
                new FmesInfoItem(getString(R.string.fmes_info_upcp_title), getString(R.string.fmes_info_upcp_abbr), getString(R.string.fmes_info_upcp_desc)),
                new FmesInfoItem(getString(R.string.fmes_info_ssd_title), getString(R.string.fmes_info_ssd_abbr), null),
                new FmesInfoItem(getString(R.string.fmes_info_skd_title), getString(R.string.fmes_info_skd_abbr), null)
        });
        // Called last, so the menu, and the search listener that uses drugAdapter, is set up only
        // after the adapter exists.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_base_search, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setQueryHint("Наименование…");

        // Integer.MAX_VALUE lifts the SearchView's width cap, so the expanded field is not limited
        // to its default maximum width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke; clearing the field passes an empty string, which
                // brings back the full list.
                drugAdapter.getFilter().filter(query);
                return true;
            }
        });
    }

    /**
     * Keeps two lists: the base class's items, which is what is shown and is replaced by each
     * filter result, and originalItems, the full list that every filter pass starts from.
     */
    private static class FmesDrugAdapter extends BaseRecyclerAdapter implements Filterable {

        private final List<Object> originalItems;

        FmesDrugAdapter(Context context, List<?> items) {
            // The base class and originalItems each get their own copy of the caller's list, so
            // they start as two separate lists.
            super(context, new ArrayList<>(items), null, null);
            originalItems = new ArrayList<>(items);
        }

        @Override
        public boolean isDataItem(int position) {
            // Any non-null entry counts as a data row, categories and drugs alike.
            return getItem(position) != null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Categories and drugs share this layout; bindItem sets every view that differs
            // between the two.
            View itemView = inflater.inflate(R.layout.fmes_drug_item, parent, false);
            return new DrugViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((DrugViewHolder) holder, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int header_resource_id) {
            return null;
        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int header_position) {

        }

        /**
         * Bolds only the label. For example, the label "УПЧП: " with the value "3" gives "УПЧП:
         * 3", with characters 0 to 6 bold.
         */
        private CharSequence buildLabelSpan(String label, String value) {
            SpannableString string = new SpannableString(label + value);
            string.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return string;
        }

        private void bindItem(DrugViewHolder holder, int position) {
            // Holders are recycled between category and drug rows, so each branch sets the code
            // visibility, separator visibility and title typeface itself instead of relying on the
            // previous binding.
            Object item = items.get(position);
            if (item instanceof FmesDrugCategory) {
                FmesDrugCategory category = (FmesDrugCategory) item;
                holder.codeView.setVisibility(View.VISIBLE);
                holder.codeView.setText(category.code);
                holder.titleView.setText(ViewUtils.fromHtml(category.title));
                holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
                holder.subtitleView.setText(buildLabelSpan("УПЧП: ", String.valueOf(category.frequency)));
                holder.separatorView.setVisibility(View.VISIBLE);
            } else if (item instanceof FmesDrugItem) {
                FmesDrugItem drugItem = (FmesDrugItem) item;
                // INVISIBLE rather than GONE keeps the space the code view takes, so drug rows
                // keep the same layout as category rows.
                holder.codeView.setVisibility(View.INVISIBLE);
                holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.ITALIC);
                // The title is followed by the measure in brackets, and the title style covers
                // only the title. The title "Aspirin" with the measure "100 mg" gives "Aspirin
                // (100 mg)", with the span over the first 7 characters.
                SpannableString string = new SpannableString(drugItem.title + " (" + drugItem.measure + ")");
                string.setSpan(new TextAppearanceSpan(context, R.style.fmes_drug_title),
                        0, drugItem.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.setText(string);

                // Builds "ССД: x; СКД: y" with both labels bold; setText followed by append keeps
                // the spans of each part.
                holder.subtitleView.setText(buildLabelSpan("ССД: ", drugItem.ssd));
                holder.subtitleView.append("; ");
                holder.subtitleView.append(buildLabelSpan("СКД: ", drugItem.skd));
                holder.separatorView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemSwiped(int position, RecyclerView view) {
        }

        @Override
        public Filter getFilter() {
            // A new Filter is made on each call. As with android.widget.Filter, performFiltering
            // runs off the main thread and publishResults runs on it.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraintString) {
                    FilterResults result = new FilterResults();
                    // A null constraint leaves the result empty with count 0, which publishResults
                    // turns into an empty list.
                    if (constraintString != null) {
                        List<Object> filteredList = filterItems(constraintString.toString());
                        result.values = filteredList;
                        result.count = filteredList.size();
                    }
                    return result;
                }

                private List<Object> filterItems(String constraint) {
                    if (constraint.isEmpty()) {
                        // An empty query returns the full list itself.
                        return originalItems;
                    }
                    List<Object> result = new ArrayList<>();
                    FmesDrugCategory lastCategory = null;
                    // Each category is added once, before its first matching item
                    boolean categoryAdded = false;

                    // Expects the list to begin with a category, as onActivityCreated builds it,
                    // so each drug has a category seen before it.
                    for (Object item : originalItems) {
                        if (item instanceof FmesDrugCategory) {
                            lastCategory = (FmesDrugCategory) item;
                            categoryAdded = false;
                        } else {
                            FmesDrugItem drugItem = (FmesDrugItem) item;
                            // Case-insensitive substring test. The query is upper-cased and
                            // quoted, so characters such as '(' or '+' match literally, and is
                            // then looked for anywhere in titleUpper. Query "asp" becomes "ASP"
                            // and matches "ASPIRIN".
                            if (drugItem.titleUpper.matches("^.*" + Pattern.quote(constraint.toUpperCase()) + ".*$")) {
                                if (!categoryAdded) {
                                    result.add(lastCategory);
                                    categoryAdded = true;
                                }
                                result.add(drugItem);
                            }
                        }
                    }
                    return result;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraintString, FilterResults result) {
                    // No matches and a null constraint both end here with count 0, so the list is
                    // cleared rather than left as it was.
                    if (result != null && result.count > 0) {
                        List<Object> filteredList = (List<Object>) result.values;
                        setItems(filteredList);
                    } else {
                        clearItems();
                    }
                }
            };
        }
    }

    private static class DrugViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding does not search the view tree again.
         */
        TextView codeView;
        TextView titleView;
        TextView subtitleView;
        View separatorView;

        DrugViewHolder(View itemView) {
            super(itemView);
            codeView = itemView.findViewById(R.id.tv_code);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle_1);
            separatorView = itemView.findViewById(R.id.separator);
        }
    }
}
