/*
 * Supplies the pages of a ViewPager, one zoomable image per entry of the path list, loaded either
 * from the app's assets or through Glide depending on the source type fixed at construction. Each
 * page is inflated and attached in instantiateItem. Its root view doubles as the page key, so
 * isViewFromObject compares identity and destroyItem removes that same view. The image itself is
 * loaded lazily, just before the page's first draw.
 */
package ui.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.IOException;
import java.util.List;

import ru.torlenia.R;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Chooses the loader: ASSETS decodes synchronously from the asset folder, while URL, or any
     * other value, goes through Glide.
     */
    public enum SourceType { URL, ASSETS };

    private List<String> paths;
    private LayoutInflater inflater;
    private Context context;

    private SourceType sourceType;

    public ImagePagerAdapter(Context context, List<String> imageListPaths, SourceType sourceType) {
        this.context = context;
        paths = imageListPaths;
        inflater = LayoutInflater.from(context);
        this.sourceType = sourceType;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Inflated with attachToRoot false so the view is attached exactly once, by the explicit
        // addView below.
        View imageLayout = inflater.inflate(R.layout.image_view_pager_adapter_item, view, false);

        final ImageViewTouch imageView = imageLayout.findViewById(R.id.imageView);
        // Giving each page's image its position as id keeps ids distinct among the pages the pager
        // holds at once.
        imageView.setId(position);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        ViewTreeObserver vto = imageView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the load runs once per page, not on every later pre-draw pass.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                String url = paths.get(position);

                if (sourceType == SourceType.ASSETS) {
                    imageView.setImageBitmap(decodeAssetBitmap(url, context));
                } else {
                    Glide.with(context)
                            .load(url)
                            .into(imageView);
                }

                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });

        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns null when the asset cannot be opened, after printing the stack trace, so the image
     * view then receives a null bitmap.
     */
    private static Bitmap decodeAssetBitmap(String url, Context context) {
        Bitmap bitmap = null;
        AssetManager assetManager = context.getAssets();

        try {
            bitmap= BitmapFactory.decodeStream(assetManager.open(url));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
