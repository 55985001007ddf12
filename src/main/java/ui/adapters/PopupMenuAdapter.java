package ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The tab names shown in the partnership programs menu popup, one text row each.
 */
public class PopupMenuAdapter extends ArrayAdapter<String> {

    public PopupMenuAdapter(Context context, List<String> tags) {
        super(context, android.R.layout.simple_list_item_1, tags);
    }
}
