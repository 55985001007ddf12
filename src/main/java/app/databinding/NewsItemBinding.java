/*
 * Abstract binding base holding an included SimpleTextBinding plus a content LinearLayout, date
 * and source TextViews and a WebView, all stored once by the constructor. The included binding is
 * a public field, so subclasses can forward invalidation and execution to it.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NewsItemBinding extends ViewDataBinding {
  public final SimpleTextBinding newsAdditionalEvent;

  public final LinearLayout contentLayout;

  public final TextView dateView;

  public final TextView sourceUrlView;

  public final WebView contentWebView;

  protected NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleTextBinding newsAdditionalEvent, LinearLayout contentLayout, TextView dateView,
      TextView sourceUrlView, WebView contentWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsAdditionalEvent = newsAdditionalEvent;
    this.contentLayout = contentLayout;
    this.dateView = dateView;
    this.sourceUrlView = sourceUrlView;
    this.contentWebView = contentWebView;
  }
}
