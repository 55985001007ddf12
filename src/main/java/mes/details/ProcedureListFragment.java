/*
 * Lists the procedures of one standard under header rows, loaded from ProcedureTitleRepository
 * using the standard id stored in the arguments by newInstance. The adapter picks a view type from
 * each item's class. It inflates a procedure row for MESProcedure and a header row for everything
 * else, and binds each by its holder class. A procedure row shows its separator only when the next
 * item is also a procedure. Only the header at position 0 shows the procedure count view.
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

import database.mes.ProcedureTitleRepository;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.mes.MESCure;
import ru.torlenia.models.mes.MESProcedure;
import ru.torlenia.models.mes.MesCureTitle;

import ui.base.RecyclerFragment;

public class ProcedureListFragment extends RecyclerFragment {

    /**
     * The id goes under "standard_id", which onActivityCreated reads. Without this factory
     * getArguments() returns null and that read throws.
     */
    public static ProcedureListFragment newInstance(int standardId) {

        Bundle args = new Bundle();
        args.putInt("standard_id", standardId);
        ProcedureListFragment fragment = new ProcedureListFragment();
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

        // The load runs synchronously. The adapter copies the result into a new ArrayList, and a
        // null result would throw there.
        List<MesCureTitle> cureTitles = ProcedureTitleRepository.getInstance(getActivity()).loadProcedureTitles(standardId);

        addDecoration(new ProcedureAdapter(getContext(), cureTitles));
    }

    @Override
    protected int getLayoutResId() {
        // The host activity must be a BaseMenuActivity or this cast throws. The layout follows the
        // tablet check at the moment the view is inflated.
        if (((BaseMenuActivity) getActivity()).isAuthorized()) {
            return R.layout.fragment_mes_details_card_recycler;
        } else {
            return super.getLayoutResId();
        }
    }

    private class ProcedureAdapter extends BaseRecyclerAdapter {

        ProcedureAdapter(Context context, List<MesCureTitle> list) {
            super(context, new ArrayList<>(list), null, null);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        // 101: procedure, 102: cure, 100: header
        @Override
        public int getItemViewType(int position) {
            // The checks are by class, in order: MESProcedure is tested before MESCure, and
            // anything else is a header.
            Object object = items.get(position);
            if (object instanceof MESProcedure) {
                return 101;
            } else if (object instanceof MESCure) {
                return 102;
            } else {
                return 100;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Types 100 and 102 both get a HeaderViewHolder, so every non-procedure item is bound
            // by bindHeader and cast to MesCureTitle there.
            if (holder instanceof ProcedureViewHolder) {
                bindProcedure((ProcedureViewHolder) holder, position);
            } else {
                bindHeader((HeaderViewHolder) holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only type 101 gets the procedure layout; types 100 and 102 share the header layout.
            if (viewType == 101) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.procedure_item, parent, false);
                return new ProcedureViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.procedure_header_item, parent, false);
                return new HeaderViewHolder(view);
            }
        }

        private void bindProcedure(ProcedureViewHolder holder, int position) {
            MESProcedure procedure = (MESProcedure) items.get(position);
            holder.title.setText(procedure.title);
            holder.quantity.setText(procedure.quantity);
            // For items [header, proc, proc, header], the separator shows at position 1 and is
            // hidden at position 2 because a header follows. A procedure in the last position also
            // hides it.
            holder.separator.setVisibility(hasFollowingProcedure(position) ? View.VISIBLE : View.GONE);
        }

        private void bindHeader(HeaderViewHolder holder, int position) {
            MesCureTitle header = (MesCureTitle) items.get(position);
            holder.title.setText(header.title);
            // The count view is visible only on the row at position 0; every later header hides
            // it.
            holder.procedureCount.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onItemSwiped(int cacheSize, RecyclerView view) {

        }

        @Override
        public boolean isDataItem(int position) {
            // This is true for MesCureTitle items and false for the others, such as a plain
            // MESProcedure.
            return getItem(position) instanceof MesCureTitle;
        }

        private boolean hasFollowingProcedure(int position) {
            // The bounds check comes before getItemViewType, so the last row never reads past the
            // end of items.
            position++;
            return position < items.size() && getItemViewType(position) == 101;
        }
    }

    private static class ProcedureViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView quantity;
        View separator;

        /**
         * These ids must exist in procedure_item, the layout inflated for view type 101.
         */
        ProcedureViewHolder(View view) {
            super(view);

            this.title = view.findViewById(R.id.title);
            this.quantity = view.findViewById(R.id.quantity);
            this.separator = view.findViewById(R.id.separator);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView procedureCount;

        /**
         * These ids must exist in procedure_header_item, the layout inflated for types 100 and
         * 102.
         */
        HeaderViewHolder(View view) {
            super(view);

            this.title = view.findViewById(R.id.title);
            this.procedureCount = view.findViewById(R.id.procedure_count);
        }
    }
}
