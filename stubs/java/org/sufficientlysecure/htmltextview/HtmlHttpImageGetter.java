// Stand-in for the html-textview library's HtmlHttpImageGetter (not served by the registry): the real one downloads the images of the HTML; this one fetches nothing and leaves them empty.
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    public HtmlHttpImageGetter(TextView textView) {
    }

    @Override
    public Drawable getDrawable(String source) {
        return new ColorDrawable(0);
    }
}
