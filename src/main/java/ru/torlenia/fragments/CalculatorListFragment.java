/*
 * Lists the calculators of one system, taken from CalculatorRepository by the system id in the
 * arguments, with search support from the base class. The full list lives in the adapter field.
 * Search results are shown through a separate adapter, and loadData puts the full list back. A
 * click opens CalculatorActivity with the calculator id and whether it came from search or the
 * plain list. While the fragment lives it sets the host BaseMenuActivity's ignoreBackToHome flag
 * from the device type and clears it in onDestroy, so the host must be a BaseMenuActivity.
 */
package ru.torlenia.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.calc.CalculatorData;

import app.core.AnalyticsHelper;
import app.common.SnackbarUtils;
import app.database.CalculatorRepository;
import app.ui.dialog.BaseSearchFragment;

public class CalculatorListFragment extends BaseSearchFragment {

    /**
     * Adapter over the system's full list; search results never replace this field, so loadData
     * can always return to it.
     */
    private ArrayAdapter adapter;
    private int systemId;
    /**
     * Read from the arguments; only the value 1 leaves ignoreBackToHome false.
     */
    private int deviceType = 0;

    public static final String SCREEN_KEY = "s1";

    /**
     * Reattaches the full-list adapter built in loadCalculators, dropping any search results on
     * screen.
     */
    @Override
    protected void loadData() {
        setListAdapter(adapter);
    }

    /**
     * Returns the list as Object; showData casts it back, so both methods must keep the
     * ArrayList<CalculatorData> type in step.
     */
    @Override
    protected Object fetchData(String query) {
        ArrayList<CalculatorData> result = CalculatorRepository.getInstance(getActivity())
                .search(query);
        return result;
    }

    @Override
    protected void showData(Object data) {
        // A fresh adapter is built for each result set, leaving the adapter field untouched.
        setListAdapter(new CalculatorAdapter(getContext(), (ArrayList<CalculatorData>) data));
    }

    private void loadCalculators() {
        ArrayList<CalculatorData> list = CalculatorRepository.getInstance(getActivity())
                .getBySystemId(systemId);
        adapter = new CalculatorAdapter(getContext(), list);
        setListAdapter(adapter);
    }

    private void openCalculator(int calculatorId) {
        Intent intent = new Intent(getActivity(), CalculatorActivity.class);
        intent.putExtra("extra:id", calculatorId);
        // The origin tag depends on search state at click time: with an active query the extra is
        // "SEARCH", otherwise "DIRECT_FROM_LIST".
        intent.putExtra(
                "extra:start_from",
                hasActiveQuery() ? AnalyticsHelper.FromType.SEARCH.name() : AnalyticsHelper.FromType.DIRECT_FROM_LIST.name());
        startActivity(intent);
    }

    public static CalculatorListFragment newInstance(int systemId, int deviceType) {
        final Bundle args = new Bundle();
        args.putInt("system_id", systemId);
        args.putInt("device_type", deviceType);
        CalculatorListFragment fragment = new CalculatorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The item comes from whichever adapter is attached, so clicks work the same on search
        // results and on the full list.
        CalculatorData data = (CalculatorData) getListAdapter().getItem(position);
        openCalculator(data.id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing is loaded and the adapter field stays null.
        if (getArguments() != null) {
            systemId = getArguments().getInt("system_id");
            deviceType = getArguments().getInt("device_type");

            ((BaseMenuActivity) getActivity()).ignoreBackToHome = deviceType != 1;

            // Example: the default deviceType 0 sets ignoreBackToHome to true, and deviceType 1
            // sets it to false.
            setHasOptionsMenu(false);

            loadCalculators();
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
        }
    }

    @Override
    public void onDestroy() {
        ((BaseMenuActivity) getActivity()).ignoreBackToHome = false;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.calculators_query_hint);
    }

    public static class CalculatorAdapter extends ArrayAdapter<CalculatorData> {

        private LayoutInflater inflater;

        public CalculatorAdapter(Context context, ArrayList<CalculatorData> objects) {
            super(context, R.layout.list_item_name_desc, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is offered; the holder stored in the
            // tag saves repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_name_desc, parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.nameView = convertView
                        .findViewById(R.id.name);
                viewHolder.descriptionView = convertView
                        .findViewById(R.id.description);
                convertView.setTag(viewHolder);
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            CalculatorData data = getItem(position);
            viewHolder.nameView.setText(SnackbarUtils.formatName(data.name));

            // Visibility is set on both branches because a recycled row may arrive hidden from an
            // earlier item with null systems.
            if (data.systems != null) {
                viewHolder.descriptionView.setText(data.systems);
                viewHolder.descriptionView
                        .setVisibility(View.VISIBLE);
            } else {
                viewHolder.descriptionView.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {

            public TextView nameView;
            public TextView descriptionView;
        }
    }
}
