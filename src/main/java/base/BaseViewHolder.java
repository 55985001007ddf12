package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that looks its child views up in the row view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }
}
