/*
 * Lists a product's publications in a RecyclerView and opens a publication's source link when it
 * is tapped. createPresenter builds a PublicationListPresenter from the product id in the
 * arguments. showPublications and openPublicationSourceUrlInBrowser are the PublicationsListener
 * callbacks for filling the list and opening a link. The adapter is created in onViewCreated, so
 * showPublications needs the view to exist first.
 */
package product.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.adapters.GedeonPublicationAdapter;

import app.core.LinkOpener;
import app.database.GedeonProductRepository;
import app.databinding.RecyclerBinding;
import app.screens2.PublicationListPresenter;

import app.base.PresenterFragment;

import java.util.List;

import listeners.ItemClickListener;

import org.jetbrains.annotations.NotNull;

import recycler.RecyclerSetup;

import ru.torlenia.R;
import ru.torlenia.models.GedeonProductPublication;

import ui.events.PublicationsListener;

public class ProductPublicationsFragment extends PresenterFragment implements PublicationsListener {
    /**
     * Package-private so ProductPublicationsPresenterBinder, in the same package, can assign it.
     */
    PublicationListPresenter presenter;
    RecyclerBinding binding;
    private GedeonPublicationAdapter adapter;

    /**
     * Created once per fragment and passed to each adapter that setupRecycler builds.
     */
    private final ItemClickListener<GedeonProductPublication> publicationListener =
            (publication, position) -> onPublicationClick(publication, position);

    private int getProductId() {
        return getArguments().getInt("KEY_PRODUCT_ID", -1);
    }

    private void setupRecycler() {
        adapter = new GedeonPublicationAdapter(publicationListener);
        RecyclerSetup.setup(
                binding.recyclerView,
                adapter,
                new LinearLayoutManager(getContext())
        );
    }

    private void onPublicationClick(GedeonProductPublication publication, int position) {
        // The click goes to the presenter instead of opening the link here; the position is not
        // used.
        presenter.openSourceUrl(publication);
    }

    public static ProductPublicationsFragment newInstance(int productId) {
        Bundle args = new Bundle();
        args.putInt("KEY_PRODUCT_ID", productId);

        ProductPublicationsFragment instance = new ProductPublicationsFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Package-private so the binder can call it to create the presenter; the id is -1 when the
     * arguments lack it.
     */
    PublicationListPresenter createPresenter() {
        return new PublicationListPresenter(getProductId(), GedeonProductRepository.getInstance(getContext()));
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.gedeon_product_publications_fragment,
                container,
                false
        );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set the binding, since the setup uses binding.recyclerView.
        setupRecycler();
    }

    @Override
    public void showPublications(List<GedeonProductPublication> publications) {
        adapter.setItems(publications);
    }

    @Override
    public void openPublicationSourceUrlInBrowser(String sourceUrl) {
        LinkOpener.openUrl(getContext(), sourceUrl);
    }
}
