/*
 * Shows a product's text in a WebView. The product id travels in the arguments, createPresenter
 * builds a TextLoadingPresenter from that id and the product repository, and the text arrives
 * through showInstructions. The binding is created in onCreateView, so showInstructions needs the
 * view to exist.
 */
package product.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.core.WebViewUtils;
import app.database.GedeonProductRepository;
import app.databinding.WebContentBinding;
import app.screens2.TextLoadingPresenter;

import app.base.PresenterFragment;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;

import ui.events.InstructionsListener;

public class ProductInfoFragment extends PresenterFragment implements InstructionsListener {

    /**
     * Public so ProductInfoPresenterBinder can assign the presenter it obtains.
     */
    public TextLoadingPresenter presenter;
    private WebContentBinding binding;

    private int getProductId() {
        // Returns -1 when the arguments were set without this key.
        return getArguments().getInt("KEY_PRODUCT_ID", -1);
    }

    public static ProductInfoFragment newInstance(int productId) {
        Bundle args = new Bundle();
        args.putInt("KEY_PRODUCT_ID", productId);

        ProductInfoFragment instance = new ProductInfoFragment();
        instance.setArguments(args);
        return instance;
    }

    public TextLoadingPresenter createPresenter() {
        return new TextLoadingPresenter(getProductId(), GedeonProductRepository.getInstance(getContext()));
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.common_partial_web_view_info,
                container,
                false
        );
        return binding.getRoot();
    }

    @Override
    public void showInstructions(String instructions) {
        // The text is wrapped in the news page template before loading.
        WebViewUtils.loadPageWithContent(binding.webView, WebViewUtils.newsTemplate, instructions);
    }
}
