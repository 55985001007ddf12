/*
 * Lists the ICD entries linked to one standard, loaded from MesIcdRepository using the standard id
 * stored in the fragment arguments by newInstance. onActivityCreated reads the id, loads the items
 * and passes an IcdAdapter over them to addDecoration. Each row shows the item's code and title. A
 * badge marks a linked icdItem whose actual flag is false. A row opens ICDActivity only when the
 * item has a linked icdItem.
 */
package mes.details;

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

import app.core.AnalyticsHelper;

import app.adapters.BaseRecyclerAdapter;

import database.mes.MesIcdRepository;

import ru.torlenia.R;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.mes.MesIcdItem;

import ui.base.RecyclerFragment;

public class IcdListFragment extends RecyclerFragment {

    /**
     * The id goes under "standard_id", which onActivityCreated reads back. A fragment created
     * without this factory has no arguments, so getArguments() returns null and that read throws.
     */
    public static IcdListFragment newInstance(int standardId) {

        Bundle args = new Bundle();
        args.putInt("standard_id", standardId);
        IcdListFragment fragment = new IcdListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nested scrolling is switched off, so this list does not pass its scroll events on to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        int standardId = getArguments().getInt("standard_id");

        // The load runs synchronously inside onActivityCreated. A null result would make the
        // adapter's ArrayList copy throw.
        List<MesIcdItem> cureTitles = MesIcdRepository.getInstance(getActivity()).loadIcdItems(standardId);

        addDecoration(new IcdAdapter(getContext(), cureTitles));
    }

    @Override
    protected int getLayoutResId() {
        // The host activity must be a BaseMenuActivity or this cast throws. The layout follows the
        // tablet check at inflation time.
        if (((BaseMenuActivity) getActivity()).isAuthorized()) {
            return R.layout.fragment_mes_details_card_recycler;
        } else {
            return super.getLayoutResId();
        }
    }

    private class IcdAdapter extends BaseRecyclerAdapter {

        IcdAdapter(Context context, List<MesIcdItem> list) {
            // The adapter works on its own copy, so later changes to the repository's list do not
            // reach it.
            super(context, new ArrayList<>(list), null, null);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_icd, parent, false);
            return new IcdViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindIcd((IcdViewHolder) holder, position);
        }

        private void bindIcd(IcdViewHolder holder, int position) {
            // The cast holds because the adapter is built only from a List<MesIcdItem>.
            final MesIcdItem mesIcdItem = (MesIcdItem) items.get(position);
            holder.name.setText(mesIcdItem.code);
            holder.desc.setText(mesIcdItem.title);

            // The badge is shown only when a linked item exists and is not actual. A null icdItem
            // hides it, as does an actual one.
            if (mesIcdItem.icdItem != null && !mesIcdItem.icdItem.actual) {
                holder.actuality.setVisibility(View.VISIBLE);
            } else {
                holder.actuality.setVisibility(View.GONE);
            }

            // Both branches set the listener and the clickable flag, because holders are recycled.
            // Otherwise a row without a link could keep the previous row's click handler.
            if (mesIcdItem.icdItem == null) {
                holder.iconArrow.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
            } else {
                holder.iconArrow.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(view -> openIcdDetails(mesIcdItem, view));
                holder.itemView.setClickable(true);
            }
        }

        private void openIcdDetails(MesIcdItem item, View view) {
            Intent intent = new Intent(IcdListFragment.this.getContext(), ICDActivity.class);
            // icdItem is never null here, because the listener is attached only in the branch
            // where icdItem exists.
            intent.putExtra("KEY_ITEM_ID", item.icdItem.id);
            intent.putExtra("extra:start_from", AnalyticsHelper.FromType.MES.name());
            IcdListFragment.this.getContext().startActivity(intent);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
            // All rows come from onCreateViewHolder, so no extra holder is ever created.
            return null;
        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public void onItemSwiped(int cacheSize, RecyclerView view) {

        }

        @Override
        public boolean isDataItem(int position) {
            // This is true for every row, since the list holds only MesIcdItem objects.
            return getItem(position) instanceof MesIcdItem;
        }
    }

    private static class IcdViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView desc;
        View iconArrow;
        View actuality;

        /**
         * These ids must exist in list_item_icd, the layout that onCreateViewHolder inflates for
         * every row.
         */
        IcdViewHolder(View view) {
            super(view);

            this.name = view.findViewById(R.id.name);
            this.desc = view.findViewById(R.id.desc);
            this.iconArrow = view.findViewById(R.id.icon_arrow);
            this.actuality = view.findViewById(R.id.actuality);
        }
    }
}
