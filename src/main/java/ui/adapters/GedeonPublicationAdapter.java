/*
 * Binds a list of publications to rows that show a title, an author and a read button, all built
 * from one layout with a single view type. The button is offered only for items with a non-blank
 * source URL. Pressing it passes the item and its bind-time position to the optional listener.
 */
package ui.adapters;

import app.core.StringUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.GedeonProductPublication;

public class GedeonPublicationAdapter
    extends BaseHolderAdapter<BaseViewHolder, GedeonProductPublication> {

    private final ItemClickListener<GedeonProductPublication> listener;

    public GedeonPublicationAdapter(ItemClickListener<GedeonProductPublication> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PublicationViewHolder publicationHolder = (PublicationViewHolder) holder;
        GedeonProductPublication item = items.get(position);

        PublicationViewHolder.getTitleView(publicationHolder).setText(item.getTitle());
        PublicationViewHolder.getAuthorView(publicationHolder).setText(item.getAuthor());

        // A blank or missing source URL hides the button. The GONE branch needs no listener reset
        // because a hidden button receives no clicks. A shown button gets a fresh listener on each
        // bind, so it never reports the item of a recycled row.
        if (StringUtils.isNotBlank(item.getSourceUrl())) {
            PublicationViewHolder.getReadButton(publicationHolder).setVisibility(View.VISIBLE);
            PublicationViewHolder.getReadButton(publicationHolder).setOnClickListener(view ->
                    onItemClicked(item, position, view));
        } else {
            PublicationViewHolder.getReadButton(publicationHolder).setVisibility(View.GONE);
        }
    }

    private void onItemClicked(GedeonProductPublication item, int position, View view) {
        // The listener is optional here, and taps are ignored when none is set.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted because every row uses the same layout.
        return new PublicationViewHolder(inflate(R.layout.list_item_gedeon_publication, parent));
    }

    public class PublicationViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView authorView;
        private Button readButton;

        public PublicationViewHolder(View itemView) {
            super(itemView);

            titleView = findView(R.id.tv_title);
            authorView = findView(R.id.tv_author);
            readButton = findView(R.id.btn_read_article);
        }

        /**
         * These static accessors give the adapter access to the holder's private views.
         */
        static Button getReadButton(PublicationViewHolder viewHolder) {
            return viewHolder.readButton;
        }

        static TextView getAuthorView(PublicationViewHolder viewHolder) {
            return viewHolder.authorView;
        }

        static TextView getTitleView(PublicationViewHolder viewHolder) {
            return viewHolder.titleView;
        }
    }
}
