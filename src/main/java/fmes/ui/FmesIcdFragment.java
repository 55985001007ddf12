/*
 * Lists the ICD codes linked to one standard, showing each code with its title, and opens the ICD
 * details screen for the tapped row. onActivityCreated loads the items for the base class's
 * standard from FmesRepository and passes the adapter to addDecoration. Binding attaches a click
 * listener that builds the Intent for the item in that row.
 */
package fmes.ui;

import app.core.AnalyticsHelper;
import app.pelleren.FmesRepository;
import app.adapters.BaseRecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.models.fmes.FmesIcdItem;
import ru.torlenia.models.fmes.FmesStandard;

public class FmesIcdFragment extends FmesBaseFragment {

    public static FmesIcdFragment newInstance(FmesStandard standard, CharSequence header, CharSequence footer) {
        FmesIcdFragment fragment = new FmesIcdFragment();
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
        // Loaded once by standard id; the adapter never adds or removes items afterwards.
        List<FmesIcdItem> items = FmesRepository.getInstance(getContext()).getIcdItems(standard.id);
        addDecoration(new IcdAdapter(getContext(), items));
    }

    private class IcdAdapter extends BaseRecyclerAdapter {

        IcdAdapter(Context context, List<FmesIcdItem> items) {
            // The adapter gets its own copy of the repository list.
            super(context, new ArrayList<>(items), null, null);
        }

        @Override
        public boolean isDataItem(int position) {
            // Only FmesIcdItem entries count as data rows.
            return getItem(position) instanceof FmesIcdItem;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.list_item_icd, parent, false);
            return new IcdViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindIcdItem((IcdViewHolder) holder, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int header_resource_id) {
            return null;
        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int header_position) {
        }

        private void bindIcdItem(IcdViewHolder holder, int position) {
            FmesIcdItem icdItem = (FmesIcdItem) items.get(position);
            holder.nameView.setText(icdItem.code);
            holder.descView.setText(icdItem.title);
            // The listener is replaced on every bind and captures the item for this position, so a
            // recycled row opens the item it currently shows.
            holder.itemView.setOnClickListener(view -> openIcdActivity(icdItem, view));
        }

        private void openIcdActivity(FmesIcdItem icdItem, View view) {
            Intent intent = new Intent(FmesIcdFragment.this.getContext(), ICDActivity.class);
            // The details screen gets the item's icdId rather than the list position, plus the
            // FMES source name under the start-from key.
            intent.putExtra("KEY_ITEM_ID", icdItem.icdId);
            intent.putExtra("extra:start_from", AnalyticsHelper.FromType.FMES.name());
            // Starts the activity from the fragment's context, so the fragment must still be
            // attached when the row is tapped.
            FmesIcdFragment.this.getContext().startActivity(intent);
        }

        @Override
        public void onItemSwiped(int position, RecyclerView view) {

        }
    }

    private static class IcdViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView descView;

        IcdViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            nameView = itemView.findViewById(R.id.name);
            descView = itemView.findViewById(R.id.desc);
        }
    }
}
