/*
 * Routes touches on a TextView's spannable text so that links react to taps while other touches
 * fall through to the default touch handling. One shared instance comes from getInstance.
 * onTouchEvent maps a down or up event to a text offset. On down it selects the link under the
 * finger, on up it fires the link's click, and in both cases it sets mLinkHit on an HtmlTextView.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LocalLinkMovementMethod extends LinkMovementMethod {
	/**
	 * Created lazily by getInstance and then reused for every view that asks for it.
	 */
	static LocalLinkMovementMethod sInstance;

	public static LocalLinkMovementMethod getInstance() {
		if (sInstance == null)
			sInstance = new LocalLinkMovementMethod();

		return sInstance;
	}

	public boolean onTouchEvent(TextView view, Spannable spannable, MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP ||
				action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Screen coordinates become layout coordinates by removing padding and adding scroll,
			// e.g. a tap at x=50 with 16 px total left padding and scrollX 100 lands at layout
			// x=134.
			x -= view.getTotalPaddingLeft();
			y -= view.getTotalPaddingTop();

			x += view.getScrollX();
			y += view.getScrollY();

			Layout layout = view.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// A zero-width range returns every clickable span covering that offset; when several
			// overlap only the first is used.
			ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(view);
				} else if (action == MotionEvent.ACTION_DOWN) {
					Selection.setSelection(spannable,
							spannable.getSpanStart(link[0]),
							spannable.getSpanEnd(link[0]));
				}

				if (view instanceof HtmlTextView)
					((HtmlTextView) view).mLinkHit = true;

				return true;
			} else {
				// A touch outside any link clears the link selection and still lets Touch scroll,
				// but reports the event as not handled.
				Selection.removeSelection(spannable);
				Touch.onTouchEvent(view, spannable, event);
				return false;
			}
		}

		// Move and cancel events skip the link lookup and go straight to Touch.
		return Touch.onTouchEvent(view, spannable, event);
	}
}
