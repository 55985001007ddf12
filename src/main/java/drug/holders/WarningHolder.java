/*
 * Holds a warning row whose single text view, tv_warning, is looked up once when the holder is
 * built.
 */
package drug.holders;

import android.view.View;
import android.widget.TextView;

import base.BaseViewHolder;

import ru.torlenia.R;

public class WarningHolder extends BaseViewHolder {

    public TextView warningText;

    public WarningHolder(View itemView) {
        super(itemView);

        warningText = findView(R.id.tv_warning);
    }
}
