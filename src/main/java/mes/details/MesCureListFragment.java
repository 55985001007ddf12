/*
 * Shows the cure titles of one standard in a RecyclerView. newInstance stores the standard id in
 * the arguments, and onActivityCreated loads the titles from CureTitleRepository into an inner
 * adapter. The adapter splits items into type 101 for MESCure entries and type 100 for the rest,
 * inflating a cure row or a header row for each. Both kinds of row are bound through one holder
 * class, and a row's separator shows only when the next item is a cure.
 */
package mes.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseRecyclerAdapter;

import database.mes.CureTitleRepository;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.mes.MESCure;
import ru.torlenia.models.mes.MesCureTitle;

import ui.base.RecyclerFragment;

public class MesCureListFragment extends RecyclerFragment {

    public static MesCureListFragment newInstance(int standardId) {
        Bundle args = new Bundle();
        args.putInt("standard_id", standardId);

        MesCureListFragment fragment = new MesCureListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setNestedScrollingEnabled(false);

        // Expects the fragment to have been made through newInstance; without arguments,
        // getArguments() returns null and this line throws.
        final int standardId = getArguments().getInt("standard_id");
        final ArrayList<MesCureTitle> mesProcedureTitleList = CureTitleRepository
                .getInstance(getActivity())
                .loadCureTitles(standardId);

        addDecoration(new CureAdapter(getContext(), mesProcedureTitleList));
    }

    @Override
    protected int getLayoutResId() {
        // Expects the host activity to be a BaseMenuActivity. Authorized users get the card
        // layout, and everyone else gets the superclass's layout.
        if (((BaseMenuActivity) getActivity()).isAuthorized()) {
            return R.layout.fragment_mes_details_card_recycler;
        }

        return super.getLayoutResId();
    }

    private static class CureViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View separator;

        CureViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            separator = itemView.findViewById(R.id.separator);
        }
    }

    private class CureAdapter extends BaseRecyclerAdapter {

        CureAdapter(Context context, List<MesCureTitle> items) {
            // Copies into a new ArrayList, so later changes to the caller's list do not reach the
            // adapter.
            super(context, new ArrayList<>(items), null, null);
        }

        /**
         * Casts every item to MesCureTitle, so each entry in items must be one, whichever view
         * type it has.
         */
        private void bindCure(final CureViewHolder holder, int position) {
            MesCureTitle item = (MesCureTitle) items.get(position);

            // findViewById returns null when a layout has no view with that id, so this check lets
            // one holder class serve both row layouts.
            if (holder.separator != null) {
                holder.separator.setVisibility(isFollowedByCure(position) ? View.VISIBLE : View.GONE);
            }

            holder.title.setText(item.title);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int layoutId) {
            return null;
        }

        /**
         * Example: with five items, position 4 gives idx 5, which is past the end, so the last row
         * never shows a separator. Position 2 shows one only if item 3 is a MESCure.
         */
        private boolean isFollowedByCure(int position) {
            int idx = position + 1;
            if (idx >= items.size()) {
                return false;
            }
            return getItemViewType(idx) == 101;
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof MESCure) {
                return 101;
            }
            return 100;
        }

        @Override
        public void onItemSwiped(int selectedItemPosition, RecyclerView recyclerView) {

        }

        @Override
        public boolean isDataItem(int position) {
            return getItem(position) instanceof MesCureTitle;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 101 inflates the cure row and any other type the header row; both become a
            // CureViewHolder.
            int layoutRes = viewType == 101
                    ? R.layout.cure_item
                    : R.layout.cure_header_item;
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new CureViewHolder(itemView);
        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Do nothing
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder builds only CureViewHolder instances.
            bindCure((CureViewHolder) holder, position);
        }
    }
}
