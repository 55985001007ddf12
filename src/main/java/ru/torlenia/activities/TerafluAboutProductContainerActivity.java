/*
 * Hosts a partner-product detail screen: onCreate sets the layout and the toolbar, then on a fresh
 * start places a PartnerProductFragment built from the product id in the launching intent.
 */
package ru.torlenia.activities;

import android.content.Intent;
import android.os.Bundle;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.PartnerProductType;
import ru.torlenia.models.ToolbarSettings;
import app.product.PartnerProductFragment;

public class TerafluAboutProductContainerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        // On recreation the system restores the fragment that was already added, so the fragment
        // is built only when there is no saved state.
        if (savedInstanceState == null) {
            showAboutFragment();
        }
    }

    private void initToolbar() {
        // The layout is set here, before the toolbar builder runs, so the content view exists when
        // setup(this) is called.
        setContentView(R.layout.activity_teraflu_about_product);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(2131230968)
                .setTitle(getString(R.string.calc_survey_screen_about_product_title))
                .setup(this);
    }

    private void showAboutFragment() {
        replaceContainerFragment(PartnerProductFragment.newInstance(getProductId(), PartnerProductType.TERAFLU));
    }

    private int getProductId() {
        Intent intent = getIntent();
        // Yields -1 when the launching intent carries no KEY_PRODUCT_ID extra, and that value is
        // passed to the fragment as is.
        return intent.getIntExtra("KEY_PRODUCT_ID", -1);
    }
}
