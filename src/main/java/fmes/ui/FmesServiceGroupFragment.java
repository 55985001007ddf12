/*
 * Lists the service types of one service group within an FMES standard and opens the items of a
 * tapped type. onCreate reads the group number from the arguments. onActivityCreated, which runs
 * after onCreate, uses that number and the standard from FmesBaseFragment to load the types from
 * FmesRepository and hands an adapter to addDecoration. Each row shows a type title; tapping it
 * replaces this fragment with FmesServiceItemFragment for that type, titled with the standard's
 * title.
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
import app.pelleren.FmesRepository;
import app.adapters.BaseRecyclerAdapter;

public class FmesServiceGroupFragment extends FmesBaseFragment {

    private int serviceGroup;

    /**
     * Packs the standard, header text, footer text and group number into the arguments; of these,
     * only "service_group" is read in this class.
     */
    public static FmesServiceGroupFragment newInstance(FmesStandard standard, CharSequence title, CharSequence subtitle, int serviceGroup) {
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", title);
        args.putCharSequence("footer", subtitle);
        args.putInt("service_group", serviceGroup);

        FmesServiceGroupFragment servicesFragment = new FmesServiceGroupFragment();
        servicesFragment.setArguments(args);

        return servicesFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        List<FmesServiceType> serviceTypes = FmesRepository.getInstance(getContext()).getServiceTypes(standard.id, serviceGroup);
        addDecoration(new ServiceTypeAdapter(getContext(), serviceTypes));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceGroup = getArguments().getInt("service_group");
    }

    private static class ServiceTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView descView;

        ServiceTypeViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.name);
            this.descView = view.findViewById(R.id.desc);
        }
    }

    private class ServiceTypeAdapter extends BaseRecyclerAdapter {

        ServiceTypeAdapter(Context context, List<FmesServiceType> serviceTypes) {
            // Works on a copy of the repository list, with null for the two remaining constructor
            // arguments.
            super(context, new ArrayList<>(serviceTypes), null, null);
        }

        @Override
        public boolean isDataItem(int position) {
            // All items come from the service-type list, so each position counts as a data item.
            return getItem(position) instanceof FmesServiceType;
        }

        @Override
        protected void onBindExtraViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onItemSwiped(int index, RecyclerView recyclerView) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout and holder, whatever the viewType.
            View sectionItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_icd, parent, false);
            return new ServiceTypeViewHolder(sectionItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindServiceType((ServiceTypeViewHolder) holder, position);
        }

        private void bindServiceType(ServiceTypeViewHolder holder, int position) {
            // Reads the adapter's items list directly, so the cast relies on it holding only
            // service types.
            FmesServiceType serviceType = (FmesServiceType) items.get(position);

            // The layout's name view is hidden, and the title goes into the description view.
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setText(serviceType.title);
            holder.itemView.setOnClickListener(v -> {
                openServiceType(serviceType, v);
            });
        }

        private void openServiceType(FmesServiceType serviceType, View v) {
            // The new fragment gets the same standard and group plus this type's id, with the type
            // title as its header.
            FmesServiceItemFragment fragment = FmesServiceItemFragment.newInstance(standard, serviceType.title, serviceGroup, serviceType.id);
            ((FmesActivity) getActivity()).replaceFragment(fragment, FmesServiceGroupFragment.this);
            // Unlike the category list, which pushes, this replaces the current fragment; the
            // title is updated only while still attached.
            if (getActivity() != null) ((FmesActivity) getActivity()).updateTitle(fragment, standard.title);
        }

    }

}
