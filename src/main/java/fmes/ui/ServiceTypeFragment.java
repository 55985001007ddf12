/*
 * Lists the service types of one standard within a given service group and opens a service's
 * detail fragment on tap. The group number comes from the arguments in onCreate. Together with the
 * standard's id, it selects the rows loaded from FmesFavorites in onActivityCreated. Rows reuse
 * the ICD item layout with its name view hidden, so only the title shows. A tap builds a
 * ServiceFragment for the same standard and group and the chosen type, asks FmesActivity to swap
 * it in, and titles it with the standard's title.
 */
package fmes.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.FmesActivity;
import ru.torlenia.models.fmes.FmesServiceType;
import ru.torlenia.models.fmes.FmesStandard;

import db.FmesFavorites;

import app.adapters.BaseRecyclerAdapter;

public class ServiceTypeFragment extends FmesBaseFragment {
    /**
     * Read in onCreate, which runs before onActivityCreated queries with it. It is also forwarded
     * to each ServiceFragment opened from this list.
     */
    private int serviceGroup;

    public static ServiceTypeFragment newInstance(FmesStandard standard, CharSequence header,
                                                  CharSequence footer, int serviceGroup) {
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", header);
        args.putCharSequence("footer", footer);
        // Stored under "service_group", the key onCreate reads. Bundle.getInt yields 0 if the key
        // is absent.
        args.putInt("service_group", serviceGroup);
        ServiceTypeFragment f = new ServiceTypeFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rows are selected by both the standard's id and the group, so the same standard can show
        // different lists per group.
        List<FmesServiceType> serviceTypes =
                FmesFavorites.getInstance(getContext()).getServiceTypes(standard.id, serviceGroup);
        ServiceTypeAdapter adapter = new ServiceTypeAdapter(getContext(), serviceTypes);
        addDecoration(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.serviceGroup = getArguments().getInt("service_group");
    }

    private static class ServiceTypeViewHolder extends RecyclerView.ViewHolder {
        TextView hiddenView;
        TextView titleView;

        ServiceTypeViewHolder(View itemView) {
            super(itemView);
            hiddenView = (TextView) itemView.findViewById(R.id.name);
            titleView = (TextView) itemView.findViewById(R.id.desc);
        }
    }

    private class ServiceTypeAdapter extends BaseRecyclerAdapter {

        ServiceTypeAdapter(Context context, List<FmesServiceType> serviceTypes) {
            // The service types are copied into a new list handed to the base adapter.
            super(context, new ArrayList<>(serviceTypes), null, null);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onItemSwiped(int position, RecyclerView recyclerView) {

        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public boolean isDataItem(int position) {
            // Every item here is an FmesServiceType, so each row counts as data.
            return getItem(position) instanceof FmesServiceType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ServiceTypeViewHolder) holder, position);
        }

        private void bindItem(ServiceTypeViewHolder holder, final int position) {
            final FmesServiceType item = (FmesServiceType) items.get(position);
            // The shared layout has a name view meant for a code. Service types show none, so it
            // is set to GONE and takes no space.
            holder.hiddenView.setVisibility(View.GONE);
            holder.titleView.setText(item.title);
            // The lambda captures this row's item, so a recycled holder gets a new listener on
            // each bind.
            holder.itemView.setOnClickListener(v -> openService(item, v));
        }

        private void openService(final FmesServiceType item, View v) {
            // ServiceFragment receives this fragment's standard, the tapped item's title, the
            // current group and the item's id.
            ServiceFragment serviceFragment = ServiceFragment.newInstance(
                    ServiceTypeFragment.this.standard, item.title, ServiceTypeFragment.this.serviceGroup, item.id);

            ((FmesActivity) ServiceTypeFragment.this.getActivity()).replaceFragment(serviceFragment, ServiceTypeFragment.this);
            // The title is only updated while the fragment is still attached to an activity.
            if (ServiceTypeFragment.this.getActivity() != null) {
                ((FmesActivity) ServiceTypeFragment.this.getActivity()).updateTitle(serviceFragment, ServiceTypeFragment.this.standard.title);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same row layout as IcdFragment, so it must contain the name and desc views the
            // holder looks up.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_icd, parent, false);
            return new ServiceTypeViewHolder(v);
        }
    }
}
