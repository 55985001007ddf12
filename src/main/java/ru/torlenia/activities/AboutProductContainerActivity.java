/*
 * Screen that shows a partner product page. It reads the product id and the product type name from
 * the launching intent, sets the layout and a back-arrow toolbar, then puts a
 * PartnerProductFragment for those values into the container.
 */
package ru.torlenia.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.product.PartnerProductFragment;
import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.PartnerProductType;
import ru.torlenia.models.ToolbarSettings;

public class AboutProductContainerActivity extends BaseActivity {

    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_PARTNER_PRODUCT_TYPE = "KEY_PARTNER_PRODUCT_TYPE";

    private int getProductId() {
        // Yields -1 when the intent carries no product id.
        return getIntent().getIntExtra(KEY_PRODUCT_ID, -1);
    }

    private String getPartnerProductType() {
        return getIntent().getStringExtra(KEY_PARTNER_PRODUCT_TYPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // After recreation the framework restores the previous fragment, so a new one is added
        // only when there is no saved state.
        if (savedInstanceState == null) {
            loadProductFragment();
        }
    }

    private void setupToolbar() {
        setContentView(R.layout.activity_teraflu_about_product);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.calc_survey_screen_about_product_title))
                .setup(this);
    }

    private void loadProductFragment() {
        // Enum valueOf throws if the type extra is missing or is not an exact constant name.
        Fragment fragment = PartnerProductFragment.newInstance(getProductId(), PartnerProductType.valueOf(getPartnerProductType()));
        replaceContainerFragment(fragment);
    }
}
