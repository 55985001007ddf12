package ru.torlenia.activities;

import ui.adapters.ImagePagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.ImageViewPager;

/**
 * Full-screen pager over either a list of image URLs or a single asset folder path.
 */
public class ImageViewActivity extends AppCompatActivity {

    public static void startWithAssetPath(Context context, String folder_path) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("extra.assets_path", folder_path);
        context.startActivity(intent);
    }

    public static void startWithUrlAndTitle(Context context, String url, String title) {
        startWithUrls(context, Collections.singletonList(url), title);
    }

    public static void startWithUrls(Context context, List<String> urls, String title) {
        startWithUrlsAt(context, urls, title, 0);
    }

    public static void startWithUrlsAt(Context context, List<String> urls, String title, int start) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        // The list must be Serializable; ArrayList and Collections.singletonList both are.
        intent.putExtra("extra.image_urls", (Serializable) urls);
        intent.putExtra("extra.start_position", start);
        intent.putExtra("extra.title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        String title = getIntent().getStringExtra("extra.title");
        // The action bar always shows a fixed title. The passed title goes to tv_title instead,
        // which is hidden when the title is empty or absent.
        setTitle(getString(R.string.activity_image_view_title));

        ImagePagerAdapter.SourceType source;
        List<String> sourceList;

        // URLs win. The asset path is used only when no URL list was passed, and then as a
        // one-item list.
        if(getIntent().hasExtra("extra.image_urls")) {
            source = ImagePagerAdapter.SourceType.URL;
            //noinspection unchecked
            sourceList = (List<String>) getIntent().getSerializableExtra("extra.image_urls");
        } else {
            source = ImagePagerAdapter.SourceType.ASSETS;
            sourceList = Collections.singletonList(getIntent().getStringExtra("extra.assets_path"));
        }

        int startPosition = getIntent().getIntExtra("extra.start_position", 0);

        ImageViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter(this, sourceList, source));
        // Set without animation so the viewer opens directly on the requested image.
        viewPager.setCurrentItem(startPosition, false);
        TextView tvTitle = findViewById(R.id.tv_title);

        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        else tvTitle.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
