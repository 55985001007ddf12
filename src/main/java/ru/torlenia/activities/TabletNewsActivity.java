/*
 * Hosts the tablet news fragment inside the navigation layout with the drawer turned off and a
 * back listener on the toolbar. Only on a first creation does it read the news list, selection,
 * open-from value, layout state and news data from the intent and pass a new TabletNewsFragment
 * into a fragment transaction on R.id.container; after recreation nothing is built here. Activity
 * results reach SocialHelper before the superclass sees them.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import ru.torlenia.R;
import ru.torlenia.common.SocialHelper;
import ru.torlenia.fragments.news.TabletNewsFragment;
import ru.torlenia.models.NewsData;

public class TabletNewsActivity extends NavigationActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SocialHelper.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide animation applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.activity_main, null, false);
        drawerLayout.addView(view, 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerEnabled = false;
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new TabletNewsBackClickListener(this));
        a(toolbar);
        d().a(true);
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            // These keys must match the launcher's exactly; missing parcelable or serializable
            // extras give null, and missing ints fall back to -1 for the selection and 0 for the
            // open-from value.
            final Parcelable state = intent.getParcelableExtra("news.layout.manger.state");
            final NewsData data = (NewsData) intent.getParcelableExtra("news.data");
            final int selected = intent.getIntExtra("news.selected", -1);
            final ArrayList news = ((ArrayList) intent.getSerializableExtra("news.list"));
            final int openFrom = intent.getIntExtra("news.open.from", 0);
            getSupportFragmentManager()
                    .a()
                    .a(R.id.container, TabletNewsFragment.newInstance(news, state, selected, data, openFrom))
                    .a();
        }
    }
}
