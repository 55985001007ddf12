/*
 * Shows a paged list that mixes partnership program rows with membership contract status cards. It
 * builds on PagingAdapter, whose loading row is driven through setLoading and finishLoading, while
 * this class supplies content view types, holders and binding. Program items use view type 2 and
 * contract items view type 1. getContentViewType and createContentViewHolder must keep that
 * mapping in step, and any other item class or type throws TypeMismatchException. Program rows
 * report taps to the item listener, while contract cards send title taps to a plain click
 * listener.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import items.ContractListItem;
import items.ListItem;
import items.PartnershipProgramItem;

import exceptions.TypeMismatchException;

import java.util.Arrays;
import java.util.List;

import listeners.ItemClickListener;
import listeners.SimpleClickListener;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import ru.torlenia.R;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractStatusCode;
import ru.torlenia.views.PartnershipProgramStatusCard;

public class ProgramAndContractAdapter extends PagingAdapter<ListItem> {
    /**
     * Receives taps on program rows, together with the item and its position.
     */
    private final ItemClickListener<ListItem> listener;
    /**
     * Shared by every contract card's title button; it receives only the clicked view, not the
     * contract.
     */
    private final View.OnClickListener clickListener;

    public ProgramAndContractAdapter(ItemClickListener<ListItem> listener,
                                     View.OnClickListener clickListener) {
        this.listener = listener;
        this.clickListener = clickListener;
    }

    /** Shows or hides the loading row after the last item. */
    public void setHasMore(boolean hasMore) {
        setLoading(hasMore);
        // Refreshes every row, since the loading row may appear or vanish at the end of the list.
        notifyDataSetChanged();
    }

    /** The last page has arrived: the loading row goes away. */
    public void showNoResults() {
        finishLoading();
    }

    public void addItems(List<ListItem> newItems) {
        // Appends after the existing rows, so pages stay in arrival order; duplicates are not
        // filtered.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Empties the list before a reload. */
    public void clearErrors() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    protected List<Integer> getViewTypes() {
        // The two content view types this adapter creates: 1 for contract cards and 2 for
        // programs.
        return Arrays.asList(1, 2);
    }

    @Override
    protected int getContentViewType(int position) {
        if (items.get(position) instanceof PartnershipProgramItem) {
            return 2;
        } else if (items.get(position) instanceof ContractListItem) {
            return 1;
        }

        // Reached for a ListItem of any other class, and the exception carries the position.
        throw new TypeMismatchException(position);
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);

        if (item instanceof PartnershipProgramItem) {
            PartnershipProgramItem programItem = (PartnershipProgramItem) items.get(position);
            PartnershipProgram program = programItem.getProgram();
            ProgramViewHolder viewHolder = (ProgramViewHolder) holder;

            viewHolder.specializationsView.setText(program.getSpecializations());
            viewHolder.programNameView.setText(program.getName());
            viewHolder.locationView.setText(program.getLocation());

            // Crops the partner logo into a circle before Glide places it in the view.
            RequestOptions options = new RequestOptions()
                    .transform(new CropCircleTransformation());

            Glide.with(viewHolder.itemView.getContext())
                    .load(program.getPartner().getLogoUrl())
                    .apply(options)
                    .into(viewHolder.logoView);

            viewHolder.itemView.setOnClickListener(new SimpleClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Reports the program item and position from the bind that set this listener.
                    listener.onItemClick(programItem, position);
                }
            });
        } else if (item instanceof ContractListItem) {
            PartnershipProgramMembershipContract contract =
                    ((ContractListItem) item).getContract();
            StatusViewHolder viewHolder = (StatusViewHolder) holder;
            viewHolder.statusCard.setSubtitle(
                    R.string.screen_partnership_programs_contract_card_title
            );

            viewHolder.statusCard.setDescription(contract.getStatus().getDescription());

            // A contract awaiting documents gets the common_more title string, and every other
            // status gets the see-contract title.
            if (contract.getStatus().getCode()
                    .equals(PartnershipProgramMembershipContractStatusCode.AWAITING_DOCUMENTS)) {
                ((StatusViewHolder) holder).statusCard.setTitle(R.string.common_more);
            } else {
                ((StatusViewHolder) holder).statusCard.setTitle(
                        R.string.screen_partnership_programs_contract_card_button_title_see_contract
                );
            }

            // The toggle is hidden for contract cards; it is set on every bind because holders are
            // reused.
            viewHolder.statusCard.setToggleVisible(false);
            viewHolder.statusCard.setOnTitleClickListener(clickListener);

            // The badge takes its colour from the status code and its text from the status title.
            viewHolder.statusCard.setStatusBadge(
                    contract.getStatus().getCode().getColor(viewHolder.itemView.getContext()),
                    contract.getStatus().getTitle()
            );
        }
    }

    @Override
    protected BaseViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new ProgramViewHolder(inflate(R.layout.list_item_partnership_program, parent));
        } else if (viewType == 1) {
            return new StatusViewHolder(inflate(R.layout.list_item_partnership_program_status_view, parent));
        }

        // Thrown for any view type other than 1 or 2, carrying the offending type.
        throw new TypeMismatchException(viewType);
    }

    public class StatusViewHolder extends BaseViewHolder {
        private PartnershipProgramStatusCard statusCard =
                findView(R.id.card_view_status);

        public StatusViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the views a program row binds: specializations, name, location and the circular
     * partner logo.
     */
    public class ProgramViewHolder extends BaseViewHolder {
        private PartnershipProgramStatusCard statusCard =
                findView(R.id.card_view_status);
        private TextView specializationsView = findView(R.id.tv_specializations);
        private TextView programNameView = findView(R.id.tv_program_name);
        private TextView locationView = findView(R.id.tv_location);
        private ImageView logoView = findView(R.id.iv_partner_logo);

        public ProgramViewHolder(View view) {
            super(view);
        }
    }
}
