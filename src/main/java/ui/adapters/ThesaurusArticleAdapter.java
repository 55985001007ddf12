/*
 * Shows the items list from the base class, where LogoItem entries become logo headers and
 * ThesaurusArticleItem entries become article rows. getItemViewType maps each item to one of two
 * type codes, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder and the item back by the same code. Article rows report taps on their title overlay to
 * the listener with the item and the position it was bound at.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import app.ui.survey.LogoViewHolder;

import items.ListItem;
import items.LogoItem;
import items.ThesaurusArticleItem;

import listeners.ItemClickListener;

import ru.torlenia.R;

import exceptions.TypeMismatchException;

/**
 * Logo headers followed by article rows. A tap on an article's title overlay reports that article
 * item.
 */
public class ThesaurusArticleAdapter extends BaseHolderAdapter<BaseViewHolder, ListItem> {

    /**
     * Fields that are final and have constant initializers count as compile-time constants, so
     * they can serve as the switch case labels below.
     */
    private final int headerType = 0;
    private final int itemType = 1;

    private final Context context;
    private final ItemClickListener<ListItem> listener;

    public ThesaurusArticleAdapter(Context context, ItemClickListener<ListItem> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is recomputed from the item, so the holder cast matches what onCreateViewHolder
        // built.
        switch (getItemViewType(position)) {
            case headerType:
                LogoViewHolder logoHolder = (LogoViewHolder) holder;
                LogoItem logo = (LogoItem) items.get(position);
                // The id goes straight to setImageResource, so it must be a drawable resource id.
                logoHolder.logoView.setImageResource(logo.getLogoId());
                break;
            case itemType:
                ThesaurusViewHolder thesaurusHolder = (ThesaurusViewHolder) holder;
                ThesaurusArticleItem item = (ThesaurusArticleItem) items.get(position);
                // Only the title text is bound, and the overlay rather than the whole row takes
                // the tap.
                ThesaurusViewHolder.getTitleView(thesaurusHolder).setText(item.getArticle().getTitle());
                // Position is captured at bind time, so the row must be rebound after items move.
                ThesaurusViewHolder.getOverlayView(thesaurusHolder).setOnClickListener(view ->
                        onItemClicked(item, position, view));
                break;
            default:
                throw new TypeMismatchException(getItemViewType(position));
        }
    }

    /**
     * The tapped view is not passed on, and the listener gets only the item and its bind-time
     * position.
     */
    private void onItemClicked(ThesaurusArticleItem item, int position, View view) {
        // The listener must be non-null, or a click throws.
        listener.onItemClick(item, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so an item of any other kind reaches the default
        // branch as -1.
        switch (viewType) {
            case headerType:
                return new LogoViewHolder(inflate(R.layout.list_item_logo, parent));
            case itemType:
                return new ThesaurusViewHolder(inflate(R.layout.list_item_thesaurus, parent));
            default:
                throw new TypeMismatchException(viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // LogoItem is checked first, so an item that is both kinds is shown as a header.
        if (items.get(position) instanceof LogoItem) {
            return headerType;
        } else if (items.get(position) instanceof ThesaurusArticleItem) {
            return itemType;
        } else {
            // Other item types get -1, which both onCreateViewHolder and onBindViewHolder reject
            // with TypeMismatchException.
            return -1;
        }
    }

    public class ThesaurusViewHolder extends BaseViewHolder {

        private View overlayView;
        private TextView titleView;

        /**
         * The overlay and the title are looked up once per inflated row and reused on every later
         * bind.
         */
        public ThesaurusViewHolder(View itemView) {
            super(itemView);

            overlayView = findView(R.id.v_title_overlay);
            titleView = findView(R.id.tv_title);
        }

        static TextView getTitleView(ThesaurusViewHolder thesaurusViewHolder) {
            return thesaurusViewHolder.titleView;
        }

        static View getOverlayView(ThesaurusViewHolder thesaurusViewHolder) {
            return thesaurusViewHolder.overlayView;
        }
    }
}
