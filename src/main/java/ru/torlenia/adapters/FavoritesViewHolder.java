/*
 * Holds the views of one favorites card and handles its clicks. The arrow and the toggle text both
 * show or hide the panel of up to three recent entries. On API 12 and above the panel animates,
 * and ExpandAnimationListener or CollapseAnimationListener writes visibilityState back when it
 * finishes; older platforms switch visibility and colors at once. The full-list link passes the
 * card's position to the owner's clickListener2.
 */
package ru.torlenia.adapters;

import android.graphics.Color;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.torlenia.R;

final class FavoritesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Mirrors the panel: 0 when shown, 8 when hidden; written only by the animation listeners.
     */
    public int visibilityState;
    final FavoritesAdapter owner;
    public TextView titleView;
    public TextView countView;
    public TextView lastView;
    private TextView fullListView;
    private ImageView arrowView;
    public LinearLayout lastOpenLayout;
    /**
     * Three slots, matching the three entry views found in the card layout.
     */
    public TextView[] lastOpenViews;

    public FavoritesViewHolder(FavoritesAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.titleView = (TextView)view.findViewById(R.id.title);
        this.countView = (TextView)view.findViewById(R.id.count_decription);
        this.lastView = (TextView)view.findViewById(R.id.last);
        this.lastView.setOnClickListener(this);
        this.fullListView = (TextView)view.findViewById(R.id.full_list);
        this.fullListView.setOnClickListener(this);
        this.arrowView = (ImageView)view.findViewById(R.id.ic_arrow);
        this.arrowView.setOnClickListener(this);
        this.lastOpenLayout = (LinearLayout)view.findViewById(R.id.layout_last_open);
        this.lastOpenLayout.getVisibility();
        this.lastOpenViews = new TextView[3];
        this.lastOpenViews[0] = (TextView)view.findViewById(R.id.last_open_1);
        this.lastOpenViews[1] = (TextView)view.findViewById(R.id.last_open_2);
        this.lastOpenViews[2] = (TextView)view.findViewById(R.id.last_open_3);
    }

    public final void onClick(View view) {
        int id = view.getId();
        // The arrow and the toggle text share one branch; any other view only matters if it is the
        // full-list link and a listener is set.
        if(id != this.arrowView.getId() && id != this.lastView.getId()) {
            if(id == this.fullListView.getId() && this.owner.clickListener2 != null) {
                this.owner.clickListener2.onItemClick(this.getPosition());
            }
        } else if(this.lastOpenLayout.getVisibility() == 0) {
            if(Build.VERSION.SDK_INT >= 12) {
                this.lastOpenLayout.animate().translationY(0.0F).alpha(0.0F).setDuration(150L).setListener(new CollapseAnimationListener(this));
                this.arrowView.setImageResource(R.drawable.ic_expand_less_gr);
            } else {
                this.lastOpenLayout.setVisibility(8);
                this.lastView.setTextColor(this.owner.context2.getResources().getColor(R.color.colorPrimary));
                this.arrowView.setImageResource(R.drawable.ic_arrow_up);
            }
        } else if(Build.VERSION.SDK_INT >= 12) {
            // The panel is made visible at zero alpha first so the fade-in starts from fully
            // transparent.
            this.lastOpenLayout.setVisibility(0);
            this.lastOpenLayout.setAlpha(0.0F);
            this.lastOpenLayout.animate().translationY(0.0F).alpha(1.0F).setDuration(150L).setListener(new ExpandAnimationListener(this));
            this.arrowView.setImageResource(R.drawable.ic_expand_more_gr);
        } else {
            this.lastOpenLayout.setVisibility(0);
            this.lastView.setTextColor(Color.parseColor("#212121"));
            this.arrowView.setImageResource(R.drawable.ic_arrow_down);
        }

    }
}
