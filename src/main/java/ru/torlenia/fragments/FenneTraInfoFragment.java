/*
 * Shows one disease's description page in a WebView, with a grid of asset images below it. The
 * item comes in through the fragment arguments, and onViewCreated loads its description and
 * disclaimer HTML from FenneTraDatabase. It rewrites a phone placeholder, the first heading and
 * asset paths in that HTML, then loads the text through a page template. When the page finishes
 * loading, the WebViewClient hides the progress bar and, 200 ms later, fills the RecyclerView with
 * an ImageAdapter over the item's image names. Link taps never navigate inside the page: tel:
 * links open the dialer and log an event, and any other URL goes to LinkOpener.
 */
package ru.torlenia.fragments;

import app.core.AnalyticsHelper;
import app.core.LinkOpener;
import app.core.WebViewUtils;
import app.database.FenneTraDatabase;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.activities.ImageViewActivity;
import ru.torlenia.models.fennetra.GenDiseaseItem;

public class FenneTraInfoFragment extends Fragment {

    public static final String TAG = "y";

    private GenDiseaseItem disease;

    private WebView webView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Puts the item into the arguments bundle under "disease". Arguments are kept when the system
     * recreates the fragment, so onCreate can always read the item back from there.
     */
    public static FenneTraInfoFragment newInstance(GenDiseaseItem disease) {
        Bundle args = new Bundle();
        args.putParcelable("disease", disease);
        FenneTraInfoFragment fragment = new FenneTraInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance.
        disease = getArguments().getParcelable("disease");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_genetic_disease_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // the image gallery is filled in shortly after the page has loaded
                webView.postDelayed(this::loadGalleryImages, 200L);
            }

            // Wraps the images array in a fixed-size list backed by it. This relies on
            // recyclerView being assigned further down in onViewCreated, which finishes before any
            // page callback can run.
            private void loadGalleryImages() {
                recyclerView.setAdapter(new ImageAdapter(getContext(), Arrays.asList(disease.images)));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is anywhere in the URL, not only at its start. Only the part from
                // "tel:" onward goes to the dialer, so "x/tel:123" dials "tel:123".
                int phoneIndex = url.indexOf("tel:");
                if (phoneIndex > -1) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url.substring(phoneIndex))));
                    trackPhoneClick();
                } else {
                    LinkOpener.openUrl(getContext(), url);
                }
                // Returning true for every URL means the WebView never follows a link itself.
                return true;
            }
        });
        FenneTraDatabase fenneTraDatabase = FenneTraDatabase.getInstance(getContext());
        // first holds the description HTML and second holds the disclaimer HTML, as they are used
        // below.
        final Pair<String, String> descriptionAndInfo = fenneTraDatabase.getDiseaseDescription(disease.id);
        String descriptionString = descriptionAndInfo.first;
        //don't show phone number if free diagnostics not set
        if (disease.isHasFreeDiagnostics()) {
            descriptionString = descriptionString.replace("[_PHONE]", getString(R.string.gen_dis_result_footer_2));
        } else {
            // Both branches replace the placeholder, so the literal "[_PHONE]" never reaches the
            // page.
            descriptionString = descriptionString.replace("[_PHONE]", "");
        }
        descriptionString = descriptionString.replaceFirst("<h2>", "<h2 class=\"top_item\">").replace("/assets/", "file:///android_asset/gen_disease/");
        WebViewUtils.loadPageWithContent(webView
                , "templates/template_genetic.html"
                , descriptionString);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The column count is read from an integer resource.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.gen_disease_info_image_span));
        // Auto-measure lets the grid size its height from its rows instead of scrolling inside a
        // fixed height; nested scrolling is also turned off for it.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        final String disclaimer = descriptionAndInfo.second;
        // TextUtils.isEmpty is true for both null and "", so in either case the disclaimer view is
        // left unloaded.
        if (!TextUtils.isEmpty(disclaimer)) {
            WebViewUtils.loadPageWithContent((WebView) view.findViewById(R.id.wvDisclaimer)
                    , "templates/template_genetic.html"
                    , disclaimer);
        }
    }

    /**
     * Sends a "phone_click" event with from=description, only when a tel: link was tapped.
     */
    private void trackPhoneClick() {
        Map<String, String> params = new HashMap<>();
        params.put("from", "description");
        AnalyticsHelper.getInstance().sendEvent("phone_click", params);
    }

    /**
     * Keeps the context and the image file names. Each bind decodes its image from assets on the
     * calling thread and sets a click handler that opens the full image.
     */
    private static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<String> imagePaths;

        ImageAdapter(Context context, List<String> imagePaths) {
            this.context = context;
            this.imagePaths = imagePaths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new ImageViewHolder(inflater.inflate(R.layout.gen_disease_info_image_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Names are relative to the gen_disease asset folder, so "a.png" becomes
            // "gen_disease/a.png". The same path is used for the thumbnail and for the viewer.
            String imagePath = "gen_disease/" + imagePaths.get(position);
            imageViewHolder.imageView.setImageBitmap(loadAssetBitmap(imagePath, context));
            imageViewHolder.itemView.setOnClickListener((view) -> openImage(imagePath, view));
        }

        /**
         * Returns null if the asset cannot be opened, and decodeStream also yields null for data
         * it cannot decode. setImageBitmap(null) then leaves the cell without an image instead of
         * failing.
         */
        private static Bitmap loadAssetBitmap(String assetImagePath, Context context) {
            AssetManager assetManager = context.getAssets();
            InputStream istr;
            Bitmap bitmap = null;
            try {
                istr = assetManager.open(assetImagePath);
                bitmap = BitmapFactory.decodeStream(istr);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        private void openImage(String assetImagePath, View view) {
            ImageViewActivity.startWithAssetPath(context, assetImagePath);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
