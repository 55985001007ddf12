package fields;

import android.view.View;

/**
 * A calculator input row: its title margin can be changed, and it can show a link under its title
 * (to another calculator that supplies the value).
 */
public interface CalcField {

    void setTopMargin(int topMarginPx);

    void setLink(CharSequence text, View.OnClickListener clickListener);
}
