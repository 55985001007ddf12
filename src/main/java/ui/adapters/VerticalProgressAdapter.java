/*
 * Draws PartnershipDocumentItem steps as a vertical progress list. Each row has a colored title, a
 * subtitle, a tinted circle and a connecting line, with every color taken from the item. The last
 * row hides its line and gives the subtitle no top margin, while other rows get a 16 dp margin.
 * The check uses isLastPosition and the context from BaseHolderAdapter.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import items.PartnershipDocumentItem;

import ru.torlenia.R;
import ru.torlenia.views.MarginBuilder;
import ru.torlenia.views.SizeUnit;

import app.core.ViewUtils;

public class VerticalProgressAdapter extends BaseHolderAdapter<VerticalProgressAdapter.VerticalProgressViewHolder, PartnershipDocumentItem> {

    @Override
    public void onBindViewHolder(VerticalProgressViewHolder holder, int position) {
        final PartnershipDocumentItem docItem = items.get(position);

        holder.titleView.setTextColor(docItem.getTitleColor());
        holder.titleView.setText(docItem.getTitle());
        holder.subtitleView.setText(docItem.getSubtitle());

        holder.circleView.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.bg_circle_solid_white, docItem.getCircleColor()));
        holder.lineView.setBackgroundColor(docItem.getLineColor());

        ViewUtils.setVisible(holder.lineView, !isLastPosition(position));

        // The margin is applied on every bind, not only on the last row. A recycled row that was
        // last before gets its 16 dp back, and one that becomes last drops to 0.
        int subtitleTopMargin = isLastPosition(position) ? 0 : 16;
        MarginBuilder.newBuilderWithContext(context, SizeUnit.DP).setTopValue(subtitleTopMargin).applyTo(holder.subtitleView);
    }

    @Override
    public VerticalProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.list_item_vertical_progress_item, parent);
        return new VerticalProgressViewHolder(view);
    }


    class VerticalProgressViewHolder extends BaseViewHolder {

        private TextView titleView = findView(R.id.tv_title);
        private TextView subtitleView = findView(R.id.tv_subtitle);
        private ImageView circleView = findView(R.id.iv_circle);
        private View lineView = findView(R.id.v_line);

        public VerticalProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
