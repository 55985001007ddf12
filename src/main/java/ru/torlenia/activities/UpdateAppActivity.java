/*
 * Shows the app update screen. onCreate inflates the layout, then configures the toolbar with a
 * back arrow icon and a title string through the ToolbarSettings builder. onDestroy only passes
 * the call on to the base class.
 */
package ru.torlenia.activities;

import android.os.Bundle;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;

public class UpdateAppActivity extends BaseActivity {

    private void initUi() {
        setContentView(R.layout.activity_update_app);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_update_app_title))
                .setup(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
