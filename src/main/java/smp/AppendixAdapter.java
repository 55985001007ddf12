/*
 * Shows SmpAppendix items in a RecyclerView through BaseRecyclerAdapter. Each data row is inflated
 * from one layout and bound with the appendix title. A tap on its info layout forwards the tapped
 * view and the row position to itemClickListener when one is set.
 */
package smp;

import app.adapters.BaseRecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.smp.SmpAppendix;

public class AppendixAdapter extends BaseRecyclerAdapter {



    public AppendixAdapter(Context context, List<SmpAppendix> appendix) {
        // The list is copied into a new ArrayList, so adding or removing elements in the caller's
        // list later does not change the adapter's items; the SmpAppendix objects themselves are
        // shared.
        super(context, new ArrayList<>(appendix));
    }

    private void bindAppendix (AppendixViewHolder appHolder, int position) {
        SmpAppendix appendix = (SmpAppendix) items.get(position);
        appHolder.title.setText(appendix.title);

        // The lambda captures the position at bind time, so the reported index is the one from the
        // last bind of this holder.
        appHolder.infoLayout.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }



    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppendix((AppendixViewHolder) holder, position);
    }

    @Override
    public boolean isDataItem(int position) {
        return getItem(position) instanceof SmpAppendix;
    }



    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View jobView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_smp_details_appendix,
                viewGroup, false);
        return new AppendixViewHolder(jobView);
    }

    private static class AppendixViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RelativeLayout infoLayout;

        public AppendixViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            infoLayout = view.findViewById(R.id.info_layout);
        }
    }

}
