/*
 * Holds the views of a nosology row: a nested RecyclerView for its codes and the header block
 * shared by id with the other drug detail holders.
 */
package drug.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseViewHolder;

import ru.torlenia.R;

public class NosologyHolder extends BaseViewHolder {

    /**
     * A nested list, so this row needs its own adapter and layout manager to show codes.
     */
    public RecyclerView nosologyCodes;

    public View header;
    public TextView headerTitle;
    public View arrow;
    public ViewGroup itemContent;

    public NosologyHolder(View itemView) {
        super(itemView);

        nosologyCodes = findView(R.id.rv_nosology_codes);
        header = findView(R.id.include_header);
        headerTitle = findView(R.id.tv_header_title);
        arrow = findView(R.id.iv_arrow);
        itemContent = findView(R.id.item_content);
    }
}
