/*
 * Shows the list of NestleComponent items for one product, with a header that hides while the list
 * scrolls. The product id travels as a fragment argument from newInstance into createPresenter,
 * which builds the presenter on PartnerProductDatabase. The presenter then pushes data back
 * through showComponents into the adapter. onCreateView must set the binding before onViewCreated
 * creates the adapter, and both must run before the listener or showComponents touch them.
 */
package app.product;

import ui.adapters.NestleCompositionAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.views.NestleComponentsView;

import java.util.List;

import app.databinding.ItemListBinding;

import app.database.PartnerProductDatabase;

import base.BaseHolderAdapter;

import app.base.PresenterFragment;

import app.nestle.NestleComponentsPresenter;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.ViewHideOnScrollListener;
import ru.torlenia.models.NestleComponent;

public class CompositionFragment extends PresenterFragment implements NestleComponentsView {
    private NestleCompositionAdapter adapter;
    private ItemListBinding binding;

    public NestleComponentsPresenter presenter;
    /**
     * Slides rootLayout away by its own height while the list scrolls; it reads the binding on
     * each call, so it only works after onCreateView has run.
     */
    private ViewHideOnScrollListener scrollListener = new ViewHideOnScrollListener() {
        @Override // ru.torlenia.ViewHideOnScrollListener
        public int getHiddenOffset() {
            return CompositionFragment.this.binding.rootLayout.getHeight();
        }

        @Override // ru.torlenia.ViewHideOnScrollListener
        public View getTargetView() {
            return CompositionFragment.this.binding.rootLayout;
        }
    };

    private int getProductId() {
        // Yields -1 when the key is absent; a fragment not created through newInstance has no
        // arguments, and the call then throws a NullPointerException.
        return getArguments().getInt("KEY_PRODUCT_ID", -1);
    }

    private void initList() {
        this.adapter = new NestleCompositionAdapter();
        BaseHolderAdapter.setup(this.binding.recyclerView, this.adapter, new LinearLayoutManager(getContext()));
        // The listener is added only here, so every fresh view gets it once.
        this.binding.recyclerView.addOnScrollListener(this.scrollListener);
    }

    public static CompositionFragment newInstance(int productId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PRODUCT_ID", productId);
        CompositionFragment aboutCompositionFragment = new CompositionFragment();
        aboutCompositionFragment.setArguments(bundle);
        return aboutCompositionFragment;
    }

    public NestleComponentsPresenter createPresenter() {
        // The presenter is created with the product id and the database singleton, so each
        // fragment instance loads the components of its own product.
        return new NestleComponentsPresenter(getProductId(), PartnerProductDatabase.getInstance(getContext()));
    }

    @Override // app.views.NestleComponentsView
    public void showComponents(List<NestleComponent> list) {
        // Depends on the adapter that initList creates in onViewCreated.
        this.adapter.setItems(list);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NotNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_nestle_about_product_composition, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initList();
    }
}
