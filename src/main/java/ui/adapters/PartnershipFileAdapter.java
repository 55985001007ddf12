/*
 * Lists partnership program files as rows that show each file's title next to a download icon. A
 * tap anywhere on the row hands the file and its bind-time position to the listener, which must
 * not be null. One layout and one holder type serve every row.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.telvatix.PartnershipProgramFile;
import ru.torlenia.views.MarginBuilder;

public class PartnershipFileAdapter
        extends BaseHolderAdapter<PartnershipFileAdapter.PartnershipFileViewHolder, PartnershipProgramFile> {

    private final ItemClickListener<PartnershipProgramFile> listener;
    private int iconId;

    public PartnershipFileAdapter(Context context, ItemClickListener<PartnershipProgramFile> listener, int iconId) {
        // context is not declared in this class, so this assignment writes a field inherited from
        // BaseHolderAdapter.
        this.context = context;
        this.listener = listener;
        this.iconId = iconId;
    }

    @Override
    public void onBindViewHolder(PartnershipFileViewHolder holder, int position) {
        PartnershipProgramFile author = items.get(position);
        PartnershipFileViewHolder.getTitleView(holder).setText(author.getTitle());
        // The whole row is clickable. Its listener is replaced on every bind so a recycled row
        // reports its current file.
        holder.itemView.setOnClickListener(view -> onFileClicked(author, position, view));

        // iconId is passed to MarginBuilder.setRightValue and reapplied on every bind.
        MarginBuilder.newBuilder()
                .setRightValue(iconId)
                .applyTo(PartnershipFileViewHolder.getDownloadView(holder));
    }

    private void onFileClicked(PartnershipProgramFile file, int position, View view) {
        // The listener is called without a null check, so the adapter must be built with a
        // non-null listener.
        listener.onItemClick(file, position);
    }

    @Override
    public PartnershipFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same downloadable layout, so viewType is not consulted.
        return new PartnershipFileViewHolder(inflate(R.layout.list_item_downloadable, parent));
    }

    public class PartnershipFileViewHolder extends BaseViewHolder {

        private TextView titleView;
        private ImageView downloadView;

        public PartnershipFileViewHolder(View itemView) {
            super(itemView);

            titleView = findView(R.id.tv_title);
            downloadView = findView(R.id.iv_download);
        }

        static ImageView getDownloadView(PartnershipFileViewHolder viewHolder) {
            return viewHolder.downloadView;
        }

        static TextView getTitleView(PartnershipFileViewHolder viewHolder) {
            return viewHolder.titleView;
        }
    }
}
