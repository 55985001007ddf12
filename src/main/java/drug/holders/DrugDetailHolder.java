/*
 * Holds the views of one drug detail row. It has an HTML title and subtitle, plus a header block
 * with a title, an arrow and a content group, all looked up once when the holder is built.
 */
package drug.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseViewHolder;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;

public class DrugDetailHolder extends BaseViewHolder {

    public HtmlTextView title;
    public HtmlTextView subtitle;

    /**
     * These header fields use the same view ids as DrugInfoHolder and NosologyHolder, so all three
     * row types share one header shape.
     */
    public View header;
    public TextView headerTitle;
    public View arrow;
    public ViewGroup itemContent;

    public DrugDetailHolder(View itemView) {
        super(itemView);

        title = findView(R.id.tv_detail_item_title);
        subtitle = itemView.findViewById(R.id.tv_detail_item_subtitle);
        header = findView(R.id.include_header);
        headerTitle = findView(R.id.tv_header_title);
        arrow = findView(R.id.iv_arrow);
        itemContent = findView(R.id.item_content);
    }
}
