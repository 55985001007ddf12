/*
 * Shows a product's instructions as HTML in a WebView, with JavaScript on and a bridge object
 * named "App" that opens tapped images full-screen. The product id travels as an argument from
 * newInstance into createPresenter, which builds a ProductInstructionPresenter on
 * PartnerProductDatabase. The presenter returns HTML through showInstructions, which sets up the
 * bridge and script support before loading the page with the news template.
 */
package app.product;

import app.core.WebViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import app.views.InstructionsView;

import app.databinding.WebContentBinding;

import app.database.PartnerProductDatabase;

import app.base.PresenterFragment;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.activities.ImageViewActivity;

import presenters.ProductInstructionPresenter;

public class WebInfoFragment extends PresenterFragment implements InstructionsView {
    private WebContentBinding binding;

    public ProductInstructionPresenter presenter;

    /** Exposed to the page's scripts as "App"; opens tapped images in the image viewer. */
    public static class JsBridge {
        /**
         * Holds the activity passed in by showInstructions and uses it to start the image viewer.
         */
        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void performImageClick(String url, String alt) {
            // Opens the given image URL in ImageViewActivity with an empty title.
            ImageViewActivity.startWithUrlAndTitle(this.context, url, "");
        }
    }

    private int getProductId() {
        // Yields -1 when the key is absent.
        return getArguments().getInt("KEY_PRODUCT_ID", -1);
    }

    public static WebInfoFragment newInstance(int productId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PRODUCT_ID", productId);
        WebInfoFragment webInfoFragment = new WebInfoFragment();
        webInfoFragment.setArguments(bundle);
        return webInfoFragment;
    }

    public ProductInstructionPresenter createPresenter() {
        // The presenter loads the instructions for this fragment's product id from the database
        // singleton.
        return new ProductInstructionPresenter(getProductId(), PartnerProductDatabase.getInstance(getContext()));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NotNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.common_partial_web_view_info, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override // app.views.InstructionsView
    public void showInstructions(String str) {
        // Clears the scroll view's padding so the page fills the whole area.
        this.binding.scrollView.setPadding(0, 0, 0, 0);
        // The bridge is registered before the page loads, so its scripts can call
        // App.performImageClick.
        this.binding.webView.addJavascriptInterface(new JsBridge(getActivity()), "App");
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        // The content is loaded last, after the bridge and JavaScript are in place.
        WebViewUtils.loadPageWithContent(this.binding.webView, WebViewUtils.newsTemplate, str);
    }
}
