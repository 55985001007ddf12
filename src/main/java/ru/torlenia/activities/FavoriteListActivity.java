/*
 * Shows the favorites of one section in a FavoriteListFragment, inside the drawer shell with the
 * drawer turned off. The section id and title come from intent extras under the public key names.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import ru.torlenia.R;
import ru.torlenia.fragments.FavoriteListFragment;

public class FavoriteListActivity extends NavigationActivity {
    /**
     * Extra keys that launchers must use; onCreate reads both.
     */
    public static String sectionIdKey = "section_id";
    public static String sectionTitleKey = "section_title";

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_fav, null, false);
        drawerEnabled = false;
        drawerLayout.addView(view, 0);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_w);
        a(toolbar);

        // -1 marks a missing section id; in that case no fragment is added.
        int sectionId = getIntent().getIntExtra(sectionIdKey, -1);

        // Adding only when savedInstanceState is null keeps a second fragment from stacking on the
        // one the fragment manager restores after recreation.
        if (sectionId != -1 && savedInstanceState == null) {
            FavoriteListFragment fragment = FavoriteListFragment.newInstance(
                    sectionId,
                    getIntent().getStringExtra(sectionTitleKey));

            getSupportFragmentManager().a()
                    .a(R.id.container, fragment)
                    .a();
        }
	}
}
