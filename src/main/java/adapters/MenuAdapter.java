/*
 * Keeps two parallel lists, the menu types and the items built from them, which setItems fills
 * together so that index i of one matches index i of the other. Positions, badges and views are
 * all looked up by that shared index. Separator rows have their own view type, are not enabled,
 * and reuse a plain inflated line. Every other row gets an icon, a title and a badge chosen from
 * the item's count or its new flag.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.NavigationMenuItem;
import ru.torlenia.models.NavigationMenuItemType;

/**
 * Rows of the drawer menu: icon, title and badge for each item type, a thin line for SEPARATOR.
 * Badge counts live in the items, so replacing the item list clears them.
 */
public class MenuAdapter extends BaseAdapter {

    /**
     * getViewTypeCount must return the number of these constants, so that ListView recycles each
     * kind of row only into rows of the same kind.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    private final LayoutInflater inflater;
    private final List<NavigationMenuItemType> types = new ArrayList<>();
    private final List<NavigationMenuItem> items = new ArrayList<>();

    public MenuAdapter(Context context, List<NavigationMenuItemType> types) {
        this.inflater = LayoutInflater.from(context);
        setItems(types);
    }

    public void setItems(List<NavigationMenuItemType> newTypes) {
        types.clear();
        items.clear();
        for (NavigationMenuItemType type : newTypes) {
            types.add(type);
            // Types and items grow in step here, which keeps the index pairing that getItem,
            // getView and setBadgeCount rely on.
            items.add(type.createMenuItem());
        }
        notifyDataSetChanged();
    }

    /**
     * Applies to every row of the type; a type not in the list is ignored.
     */
    public void setBadgeCount(NavigationMenuItemType type, int count) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i) == type) {
                items.get(i).setNotificationCount(count);
            }
        }
        notifyDataSetChanged();
    }

    public NavigationMenuItemType getItemAt(int position) {
        return types.get(position);
    }

    /**
     * -1 when the type is not in the list.
     */
    public int getPositionOf(NavigationMenuItemType type) {
        return types.indexOf(type);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public NavigationMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position) == NavigationMenuItemType.SEPARATOR ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Keeps separator rows from being clicked or selected in the ListView.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_SEPARATOR) {
            // convertView here can only be a separator view, because getItemViewType keeps
            // separate recycling pools for separators and items.
            return convertView != null ? convertView
                    : inflater.inflate(R.layout.list_item_navigation_menu_separator, parent, false);
        }
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.list_item_navigation_menu, parent, false);
        NavigationMenuItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(item.getIconId());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitleId());
        TextView badge = view.findViewById(R.id.tv_badge);
        // A positive count wins over the new badge: a count of 3 shows "3" even when the new flag
        // is set. A count of 0 with the flag set shows the new label, and neither hides the badge.
        if (item.getNotificationCount() > 0) {
            badge.setText(String.valueOf(item.getNotificationCount()));
            badge.setVisibility(View.VISIBLE);
        } else if (item.isBadgeNewVisible()) {
            badge.setText(R.string.menu_badge_new);
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
        return view;
    }
}
