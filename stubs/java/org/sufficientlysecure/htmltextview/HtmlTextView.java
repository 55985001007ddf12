// Stand-in for the html-textview library's HtmlTextView (not served by the registry): a TextView
// that shows HTML through the platform's Html.fromHtml, with clickable links, tables replaced by a
// link that hands the table's HTML to a ClickableTableSpan, and a listener for link clicks.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTextView extends AppCompatTextView {

    private static final Pattern TABLE = Pattern.compile("<table.*?</table>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private ClickableTableSpan clickableTableSpan;

    private DrawTableLinkSpan drawTableLinkSpan;

    private OnClickATagListener onClickATagListener;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    /**
     * Parsing goes through Html.fromHtml alone, without the library's own tag handler for lists,
     * code and similar tags. Html's trailing whitespace is also kept here, whereas the library
     * trims it by default.
     */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        if (html == null) {
            setText(null);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        int start = 0;
        if (clickableTableSpan != null) {
            Matcher table = TABLE.matcher(html);
            while (table.find()) {
                text.append(Html.fromHtml(html.substring(start, table.start()), Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
                appendTableLink(text, table.group());
                start = table.end();
            }
        }
        text.append(Html.fromHtml(html.substring(start), Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        // links stay plain URLSpans unless a listener wants to see the taps first
        for (URLSpan link : onClickATagListener == null ? new URLSpan[0] : text.getSpans(0, text.length(), URLSpan.class)) {
            int linkStart = text.getSpanStart(link);
            int linkEnd = text.getSpanEnd(link);
            String linkText = text.subSequence(linkStart, linkEnd).toString();
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onClickATagListener == null || !onClickATagListener.onClick(widget, linkText, link.getURL())) {
                        link.onClick(widget);
                    }
                }
            }, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendTableLink(SpannableStringBuilder text, String tableHtml) {
        ClickableTableSpan span = clickableTableSpan.newInstance();
        span.setTableHtml(tableHtml);
        String linkText = drawTableLinkSpan != null ? drawTableLinkSpan.getTableLinkText() : "";
        int start = text.length();
        text.append(linkText).append("\n");
        text.setSpan(span, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (drawTableLinkSpan != null) {
            text.setSpan(new ForegroundColorSpan(drawTableLinkSpan.getTextColor()), start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setClickableTableSpan(ClickableTableSpan clickableTableSpan) {
        this.clickableTableSpan = clickableTableSpan;
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
        this.drawTableLinkSpan = drawTableLinkSpan;
    }

    public void setOnClickATagListener(OnClickATagListener onClickATagListener) {
        this.onClickATagListener = onClickATagListener;
    }
}
