/*
 * Shows one partner product's description as HTML in a WebView and handles taps on the links
 * inside it. newInstance stores the product id and PartnerProductType as arguments.
 * createPresenter uses them to pick the type's repository and build a PartnerProductPresenter,
 * which returns the content through showProductInfo. That method loads the page and installs
 * PartnerUrlClient. The client sends the app's own links to in-app screens and every other link to
 * an external ACTION_VIEW intent.
 */
package app.product;

import app.core.AppLinkRouter;
import app.core.LinkOpener;
import app.core.WebViewUtils;
import app.core.AnalyticsHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.views.PartnerProductView;

import app.databinding.WebContentBinding;

import app.database.TerafluProductRepository;
import app.database.GedeonProductRepository;
import app.database.PartnerProductDatabase;
import app.database.SensodyneProductRepository;

import app.storage.PartnerProductProvider;

import app.base.PresenterFragment;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.PartnerProductType;

import presenters.PartnerProductPresenter;

public class PartnerProductFragment extends PresenterFragment implements PartnerProductView {
    private WebContentBinding binding;

    public PartnerProductPresenter presenter;

    /** Routes in-app links to the matching screen and opens other links externally. */
    private class PartnerUrlClient extends WebViewClient {
        private PartnerUrlClient() {
        }

        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            Intent intent;
            Uri parse = Uri.parse(str);
            if (AppLinkRouter.isAppScheme(parse)) {
                // App-scheme links are tagged with the CALCULATOR from-type before being turned
                // into an in-app intent.
                parse = AppLinkRouter.appendFromParam(parse, AnalyticsHelper.FromType.CALCULATOR);
                intent = AppLinkRouter.createIntentForUri(PartnerProductFragment.this.getContext(), parse);
            } else {
                // Other links go to whatever activity handles a plain view intent for that URI.
                intent = new Intent(Intent.ACTION_VIEW, parse);
            }
            // When no activity can take the intent, a short toast shows instead.
            if (!LinkOpener.tryStartActivity(PartnerProductFragment.this.getContext(), intent)) {
                Toast.makeText(PartnerProductFragment.this.getContext(), R.string.start_intent_error_message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    /**
     * Each product type reads from its own repository singleton; a type not listed here yields a
     * null repository.
     */
    private PartnerProductProvider getRepository() {
        // A missing type argument makes getPartnerProductType return null, and switching on a null
        // enum throws a NullPointerException.
        switch (getPartnerProductType()) {
            case NESTLE:
                return PartnerProductDatabase.getInstance(requireContext());
            case TERAFLU:
                return TerafluProductRepository.getInstance(requireContext());
            case SENSODYNE:
                return SensodyneProductRepository.getInstance(requireContext());
            case GEDEON:
                return GedeonProductRepository.getInstance(requireContext());
            default:
                return null;
        }
    }

    private int getProductId() {
        // Yields -1 when the key is absent.
        return getArguments().getInt("KEY_PRODUCT_ID", -1);
    }

    private PartnerProductType getPartnerProductType() {
        return (PartnerProductType) getArguments().getSerializable("KEY_PARTNER_PRODUCT_TYPE");
    }

    public static PartnerProductFragment newInstance(int productId, PartnerProductType partnerProductType) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PRODUCT_ID", productId);
        // The enum goes in as a Serializable, and getPartnerProductType casts it back.
        bundle.putSerializable("KEY_PARTNER_PRODUCT_TYPE", partnerProductType);
        PartnerProductFragment partnerProductFragment = new PartnerProductFragment();
        partnerProductFragment.setArguments(bundle);
        return partnerProductFragment;
    }

    public PartnerProductPresenter createPresenter() {
        // Both constructor arguments come from the fragment's arguments, so newInstance must have
        // been used.
        return new PartnerProductPresenter(getProductId(), getRepository());
    }

    @Override // app.views.PartnerProductView
    public void showProductInfo(String str) {
        WebViewUtils.loadPageWithContent(this.binding.webView, WebViewUtils.calcGedeonAboutTemplate, str);
        // The client is installed each time content is shown, so taps on links in the loaded HTML
        // go through PartnerUrlClient.
        this.binding.webView.setWebViewClient(new PartnerUrlClient());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NotNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.common_partial_web_view_info, viewGroup, false);
        return this.binding.getRoot();
    }
}
