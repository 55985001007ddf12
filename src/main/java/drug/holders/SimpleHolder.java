/*
 * Holds a row whose binding needs only its root view.
 */
package drug.holders;

import android.view.View;

import base.BaseViewHolder;

public class SimpleHolder extends BaseViewHolder {

    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
