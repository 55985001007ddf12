/*
 * Shows a product's information as tabs in a view pager, under a toolbar with a back arrow and a
 * title taken from a string resource. The product id comes from the KEY_PRODUCT_ID intent extra,
 * or -1 when it is absent, and is passed to the pager adapter that builds the tab pages.
 */
package ru.torlenia.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.TabbedPagerBinding;
import pager.ProductPagerAdapter;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;

public class NestleAboutProductContainerActivity extends BaseActivity {

    private ProductPagerAdapter pagerAdapter;

    private TabbedPagerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_container_nestle_about_product);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.calc_survey_screen_about_product_title))
                .setup(this);

        pagerAdapter = new ProductPagerAdapter(this, getSupportFragmentManager(), getProductId());
        binding.viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager, so the tab titles come from the adapter and tab selection
        // follows the pager.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private int getProductId() {
        return getIntent().getIntExtra("KEY_PRODUCT_ID", -1);
    }
}
