/*
 * Shows calculator systems loaded from CalculatorRepository and swaps in a search-result adapter
 * when a query runs; onSearch puts the saved systems adapter back. A click on a CalculatorData
 * item opens CalculatorActivity with its id. A click on a CalculatorSystem asks the host
 * CalculatorListActivity to show it, as a new fragment when deviceType is 0 and in the right pane
 * otherwise. When deviceType is 1 the clicked row is highlighted and its position kept in
 * selectedPosition, which the inner adapter reads so recycled rows repaint correctly.
 */
package calculators;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import ui.base.SearchFragment;
import app.core.AnalyticsHelper;
import app.database.CalculatorRepository;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.activities.CalculatorListActivity;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.models.calc.CalculatorSystem;

public class CalculatorListFragment extends SearchFragment {

    public static final String TAG = "w9";
    /**
     * Defaults to 1 until onActivityCreated reads the "device_type" argument; 0 and 1 are the
     * values the click handling tells apart.
     */
    private int deviceType = 1;
    private View selectedRow;
    /**
     * -1 means no row is selected; it is written only on clicks when deviceType is 1.
     */
    private int selectedPosition = -1;
    /**
     * Kept so onSearch can restore the systems list after search results replaced it.
     */
    private ArrayAdapter adapter;

    public static CalculatorListFragment newInstance(int deviceType) {

        Bundle args = new Bundle();
        args.putInt("device_type", deviceType);

        CalculatorListFragment fragment = new CalculatorListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void loadSystems() {

        CalculatorRepository repository = CalculatorRepository.getInstance(getActivity());
        ArrayList<CalculatorSystem> systems = repository.getCalculatorSystems();
        adapter = new CalculatorSystemAdapter(getContext(), systems);
        setListAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without "device_type"
            // select the deviceType 0 path rather than the field default.
            deviceType = getArguments().getInt("device_type");
        }
        loadSystems();
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.calculators_query_hint);
    }

    @Override
    protected void onSearch() {
        setListAdapter(adapter);
    }

    @Override
    protected Object computeResult(String query) {
        CalculatorRepository repository = CalculatorRepository.getInstance(getActivity());
        return repository.searchCalculators(query);
    }

    @Override
    protected void deliverResult(Object result) {
        // The unchecked cast requires computeResult's value to be an ArrayList; anything else
        // fails here with ClassCastException.
        setListAdapter(new ru.torlenia.fragments.CalculatorListFragment.CalculatorAdapter(getContext(), (ArrayList) result));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        if (deviceType == 1) {
            selectedPosition = position;
            // The previous row is reset to the normal surface colour before the new one is marked.
            // selectedRow is null only before the first click.
            if (selectedRow != null) {
                selectedRow.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface_handbook));
            }
            v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface_2));
            selectedRow = v;
        }

        Object item = getListAdapter().getItem(position);
        // The adapter in use decides the item type. Items that are neither CalculatorData nor
        // CalculatorSystem are ignored after the highlight step.
        if (item instanceof CalculatorData) {

            CalculatorData data = (CalculatorData) item;
            openCalculator(data.id);
        } else if (item instanceof CalculatorSystem) {

            CalculatorSystem system = (CalculatorSystem) item;
            // Both branches cast the host activity, so this fragment must live in a
            // CalculatorListActivity.
            if (deviceType == 0) {
                ((CalculatorListActivity) getActivity()).showSystemFragment(this, system);
            } else {
                ((CalculatorListActivity) getActivity()).showSystemInRightPane(system);
            }
        }
    }

    private void openCalculator(int id) {
        Intent intent = new Intent(getActivity(), CalculatorActivity.class);
        intent.putExtra("extra:id", id);
        // The start source is always recorded as SEARCH, whichever list the CalculatorData item
        // came from.
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.SEARCH.name());
        startActivity(intent);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Uses two row layouts: the system with id 0 gets the card layout and all others get the list
     * layout.
     */
    class CalculatorSystemAdapter extends ArrayAdapter<CalculatorSystem> {

        private final int typeCard = 0;
        private final int typeList = 1;

        private LayoutInflater inflater;

        public CalculatorSystemAdapter(Context context, ArrayList<CalculatorSystem> objects) {
            super(context, R.layout.list_item_name_desc_list_counter, objects);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            CalculatorSystem system = getItem(position);
            if (system.id == 0) {
                return typeCard;
            } else {
                return typeList;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values getItemViewType returns (typeCard and
            // typeList), or ListView recycling breaks.
            return 2;
        }

        private class RowViewHolder {
            public TextView nameView;
            public TextView counterView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowViewHolder holder;
            CalculatorSystem system = getItem(position);

            // ListView hands back only a convertView of the same view type, so a recycled view
            // already has the right layout and a RowViewHolder in its tag.
            if (convertView == null) {
                if (getItemViewType(position) == typeList) {
                    convertView = inflater.inflate(R.layout.list_item_name_desc_list_counter, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.list_item_name_desc_list_counter_card, parent, false);
                }
                holder = new RowViewHolder();
                holder.nameView = convertView.findViewById(R.id.name);
                holder.counterView = convertView.findViewById(R.id.counter);

                convertView.setTag(holder);
            } else {
                holder = (RowViewHolder) convertView.getTag();
            }

            holder.nameView.setText(system.name);
            holder.counterView.setText(String.valueOf(system.count));
            // The background is set on every bind, not only for the selected row, because a
            // recycled view may still carry the highlight from another position.
            if (selectedPosition == position) {
                convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface_2));
            } else {
                convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface_handbook));
            }
            return convertView;
        }
    }
}
