/*
 * Lists the ICD codes linked to a standard and opens a code's detail screen when a row is tapped.
 * onActivityCreated loads the items for the standard's id from FmesFavorites and wraps them in an
 * adapter that fills a code and a title per row. It then passes that adapter to addDecoration.
 * Tapping a row starts ICDActivity with the code's own id and marks the visit as coming from FMES.
 */
package fmes.ui;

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

import db.FmesFavorites;

import app.adapters.BaseRecyclerAdapter;

import app.core.AnalyticsHelper;

public class IcdFragment extends FmesBaseFragment {

    public static IcdFragment newInstance(FmesStandard standard, CharSequence header,
                                          CharSequence footer) {
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", header);
        args.putCharSequence("footer", footer);
        IcdFragment f = new IcdFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Items are looked up by standard.id, so the standard must be set before this step. An
        // empty result simply shows no rows.
        List<FmesIcdItem> items = FmesFavorites.getInstance(getContext()).getIcdItems(standard.id);
        IcdAdapter adapter = new IcdAdapter(getContext(),items);
        addDecoration(adapter);
    }

    private static class IcdViewHolder extends RecyclerView.ViewHolder {

        TextView codeText;
        TextView titleText;

        /**
         * In list_item_icd the name view shows the code and the desc view the title.
         */
        IcdViewHolder(View itemView) {
            super(itemView);
            codeText = (TextView) itemView.findViewById(R.id.name);
            titleText = (TextView) itemView.findViewById(R.id.desc);
        }
    }

    private class IcdAdapter extends BaseRecyclerAdapter {

        IcdAdapter(Context context, List<FmesIcdItem> icdItems) {
            // The items are copied into a List<Object>, the form the base adapter takes.
            super(context, new ArrayList<Object>(icdItems), null, null);
        }

        private void bindItem(final IcdViewHolder holder, int position) {
            final FmesIcdItem icdItem = (FmesIcdItem) items.get(position);
            holder.codeText.setText(icdItem.code);
            holder.titleText.setText(icdItem.title);
            // The lambda captures this row's item, so a recycled holder gets a new listener on
            // each bind.
            holder.itemView.setOnClickListener(v -> openIcd(icdItem, v));
        }

        private void openIcd(FmesIcdItem icdItem, View v) {
            Intent i = new Intent(IcdFragment.this.getContext(), ICDActivity.class);
            // The detail screen receives the item's icdId under "KEY_ITEM_ID", not the code text
            // shown in the row.
            i.putExtra("KEY_ITEM_ID", icdItem.icdId);
            // The source is passed as the enum constant's name, a plain string.
            i.putExtra("extra:start_from", AnalyticsHelper.FromType.FMES.name());
            IcdFragment.this.getContext().startActivity(i);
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
            // Every item here is an FmesIcdItem, so each row counts as data.
            return getItem(position) instanceof FmesIcdItem;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((IcdViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_icd, parent, false);
            return new IcdViewHolder(v);
        }
    }
}
