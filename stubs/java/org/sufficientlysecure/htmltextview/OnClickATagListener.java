// Stand-in for the html-textview library's OnClickATagListener (not served by the registry): told of a click on a link; returning true means it was handled.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {

    boolean onClick(View widget, String spannedText, String href);
}
