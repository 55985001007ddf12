/*
 * Static screen: onCreate inflates the insurance-case layout and sets the toolbar through
 * setupToolbar, with a title, title colour and back icon. It keeps no state, loads no data and is
 * opened by IngosstrakhMainActivity.openScreenInsuranceCase.
 */
package ru.torlenia.insurance.activities;

import android.os.Bundle;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;

public class IngosstrakhInsuranceCaseActivity extends BaseActivity {

    private void initViews() {
        setContentView(R.layout.activity_ingosstrakh_insurance_case);
        ToolbarSettings.Builder builder = ToolbarSettings.newBuilder()
                .setTitle(getString(R.string.title_insuranc_case))
                .setTitleColorId(R.color.on_surface_1)
                .setNavigationIconId(R.drawable.ic_arrow_back_dark);
        setupToolbar(builder.build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
