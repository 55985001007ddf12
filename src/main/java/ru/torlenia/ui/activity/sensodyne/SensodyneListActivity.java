/*
 * Shows a fixed list of Sensodyne products in a vertical RecyclerView and opens a product's detail
 * screen on tap. onCreate sets up the toolbar and the list, gives the adapter a listener that
 * sends taps to openProductDetails, and submits the hardcoded list built by the nested
 * SensodyneProducts holder. The detail screen receives the product id and the partner type name as
 * intent extras.
 */
package ru.torlenia.ui.activity.sensodyne;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

import product.SensodyneProduct;

import ru.torlenia.R;
import ru.torlenia.activities.AboutProductContainerActivity;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.PartnerProductType;
import ru.torlenia.models.ToolbarSettings;

public class SensodyneListActivity extends BaseActivity {

    /**
     * Bound method reference tied to this activity instance, so each tap on a row reaches
     * openProductDetails with the tapped product and its adapter position.
     */
    private final ItemClickListener<SensodyneProduct> productClickListener = SensodyneListActivity.this::openProductDetails;

    private void openProductDetails(SensodyneProduct product, int position) {
        Intent intent = new Intent(this, AboutProductContainerActivity.class);
        // Only the id and the partner type name go to the detail screen; the title and image
        // resources stay in this list.
        intent.putExtra("KEY_PRODUCT_ID", product.getId());
        intent.putExtra("KEY_PARTNER_PRODUCT_TYPE", PartnerProductType.SENSODYNE.toString());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensodyne_list);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.selection_pasta))
                .setup(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Declares that adapter changes never alter the RecyclerView's own size, so item updates
        // do not make it resize itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        SensodyneListAdapter adapter = new SensodyneListAdapter(this, productClickListener);
        recyclerView.setAdapter(adapter);

        adapter.submitList(SensodyneProducts.getProducts());
    }

    private static class SensodyneProducts {

        static List<SensodyneProduct> getProducts() {
            return createProducts();
        }

        private static List<SensodyneProduct> createProducts() {
            final List<SensodyneProduct> products = new ArrayList<>();

            // List order is display order: ids run 1, 2, 3, 6, 5, 7, 4 down the screen, so moving
            // these lines reorders the rows without changing any id.
            products.add(new SensodyneProduct(1, R.string.instant_effect, R.drawable.instant_effect));
            products.add(new SensodyneProduct(2, R.string.recovery_and_protection, R.drawable.recovery_and_protection));
            products.add(new SensodyneProduct(3, R.string.daily_protection, R.drawable.daily_protection));
            products.add(new SensodyneProduct(6, R.string.deep_cleansing, R.drawable.deep_cleansing));
            products.add(new SensodyneProduct(5, R.string.extra_whitening, R.drawable.extra_whitening));
            products.add(new SensodyneProduct(7, R.string.gum_healt, R.drawable.gum_healt));
            products.add(new SensodyneProduct(4, R.string.comprehensive_protection, R.drawable.comprehensive_protection));

            return products;
        }
    }
}
