/*
 * Holds a NestedScrollView and a WebView, stored once by the protected constructor after the
 * library constructor receives localFieldCount; no inflate helpers are declared.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final WebView webView;

    /**
     * A subclass must pass the scroll view first and the web view second.
     */
    protected WebContentBinding(Object bindingComponent, View root, int localFieldCount
        , NestedScrollView scrollView
        , WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.webView = webView;
    }
}
