/*
 * Shows a product's "about" screen: a data-binding layout with a toolbar and tabs linked to a
 * pager. The pager's adapter receives the product id read from the launching intent.
 */
package ru.torlenia.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.TabPagerBinding;
import gedeon.GedeonAboutPagerAdapter;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;

public class GedeonAboutProductContainerActivity extends BaseActivity {
    private TabPagerBinding binding;
    private GedeonAboutPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * A missing KEY_PRODUCT_ID gives -1, which is passed on to the adapter unchanged.
     */
    private int getProductId() {
        return getIntent().getIntExtra("KEY_PRODUCT_ID", -1);
    }

    private void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_container_gedeon_about_product);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.calc_survey_screen_about_product_title))
                .setup(this);

        pagerAdapter = new GedeonAboutPagerAdapter(this, getSupportFragmentManager(), getProductId());
        binding.viewPager.setAdapter(pagerAdapter);
        // The adapter is set before setupWithViewPager, so the tabs are built from the adapter's
        // pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
