/*
 * Shows the service items of one service type and group within an FMES standard, with a toolbar
 * search that narrows them by title as the user types. onCreate reads the group and type ids from
 * the arguments, and onActivityCreated loads the items from FmesRepository. It then builds
 * ServiceItemAdapter, hands it to addDecoration, sets up the info button and requests the options
 * menu. Search text flows from the SearchView listener into the adapter's Filter, which matches
 * against a full copy of the items and swaps the displayed list.
 */
package fmes.ui;

import ui.adapters.FmesDetailsAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesInfoItem;
import ru.torlenia.models.fmes.FmesServiceItem;
import ru.torlenia.models.fmes.FmesStandard;
import app.pelleren.FmesRepository;

public class FmesServiceItemFragment extends FmesBaseFragment {

    /**
     * Kept so the search listener can reach its filter; it is assigned before
     * setHasOptionsMenu(true), so it exists by the time the menu is built.
     */
    private ServiceItemAdapter adapter;
    private int serviceGroup;
    private int serviceTypeId;

    public static FmesServiceItemFragment newInstance(FmesStandard standard, CharSequence title, int serviceGroup, int serviceType) {
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", title);
        args.putInt("service_group", serviceGroup);
        args.putInt("service_type_id", serviceType);

        FmesServiceItemFragment servicesFragment = new FmesServiceItemFragment();
        servicesFragment.setArguments(args);

        return servicesFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        List<FmesServiceItem> serviceItems = FmesRepository.getInstance(getContext()).getServiceItems(standard.id, serviceTypeId, serviceGroup);
        adapter = new ServiceItemAdapter(getContext(), serviceItems);

        addDecoration(adapter);

        // Two entries for the info button; the second has no description and passes null.
        FmesInfoItem upcp = new FmesInfoItem(getString(R.string.fmes_info_upcp_title), getString(R.string.fmes_info_upcp_abbr), getString(R.string.fmes_info_upcp_desc));
        FmesInfoItem upkp = new FmesInfoItem(getString(R.string.fmes_info_upkp_title), getString(R.string.fmes_info_upkp_abbr), null);
        setupInfoButton(new FmesInfoItem[]{upcp, upkp});

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceGroup = getArguments().getInt("service_group");
        serviceTypeId = getArguments().getInt("service_type_id");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_base_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.fragment_fmes_sirvices_search_view_hint));
        // Lets the expanded search field span the whole toolbar instead of the default maximum
        // width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already follows every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change, including clearing the field to "", filters again from the full
                // list.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private static class ServiceItemAdapter extends FmesDetailsAdapter implements Filterable {

        /**
         * Unfiltered snapshot of the initial data set; every filter pass starts from it, so
         * widening a query brings back items removed by an earlier one.
         */
        private final List<Object> allItems;

        ServiceItemAdapter(Context context, List<?> dataSet) {
            super(context, dataSet);
            this.allItems = new ArrayList<>(dataSet);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Android's Filter runs this off the main thread and runs publishResults on
                    // it; a null constraint leaves the count at 0, which clears the list.
                    FilterResults results = new FilterResults();

                    if (constraint != null) {
                        List<Object> filteredItems = filterItems(constraint.toString());

                        results.values = filteredItems;
                        results.count = filteredItems.size();
                    }

                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // When nothing matches, the list is cleared rather than left showing the
                    // previous results.
                    if (results != null && results.count > 0) {
                        setItems((List) results.values);
                    } else {
                        clearItems();
                    }
                }

                private List<Object> filterItems(String query) {
                    // An empty query returns the full list itself and restores every item; if that
                    // list is empty, the count is 0 and the list is cleared.
                    if (query.isEmpty()) return allItems;

                    List<Object> filteredItems = new ArrayList<>();
                    for (Object item : allItems) {
                        // Every stored item is cast to FmesServiceItem.
                        FmesServiceItem serviceItem = ((FmesServiceItem) item);
                        // The query is uppercased and wrapped in Pattern.quote, so regex
                        // characters match literally, and an item is kept when its titleUpper
                        // contains the query anywhere; e.g. "a.b" keeps a title whose titleUpper
                        // contains "A.B", not "AXB".
                        if (serviceItem.titleUpper.matches("^.*" + Pattern.quote(query.toUpperCase()) + ".*$"))
                            filteredItems.add(item);
                    }

                    return filteredItems;
                }
            };
        }
    }

}
