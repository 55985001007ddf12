/*
 * Holds a list row view and looks up its logo ImageView once, when the holder is constructed.
 */
package app.ui.survey;

import android.view.View;
import android.widget.ImageView;

import base.BaseViewHolder;

import ru.torlenia.R;

public class LogoViewHolder extends BaseViewHolder {

    public ImageView logoView;

    public LogoViewHolder(View view) {
        super(view);
        this.logoView = findView(R.id.iv_logo);
    }
}
