/*
 * Supplies a ViewPager with one zoomable image page for each entry of the book's page list,
 * reading each page from a file under the book's root path plus "pages/". instantiateItem reuses a
 * pooled ImageViewTouch when one is queued and adds it to the container. Decoding waits until the
 * view's first pre-draw, when its measured size is known and can set the sample size. destroyItem
 * recycles the shown bitmap, removes the view and queues it again, so each view moves between the
 * container and the pool. getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the
 * pager destroy and rebuild every page.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.torlenia.models.femb.FembBook;

public class BookPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Views released by destroyItem wait here until instantiateItem takes them again, oldest
     * first.
     */
    private Queue<ImageViewTouch> recycledViews = new ArrayDeque<>();
    private FembBook book;
    private String pagesRootPath;

    /**
     * Applied only to newly built views: fill the parent and center in it.
     */
    private RelativeLayout.LayoutParams layoutParams;

    public BookPagerAdapter(Context context, FembBook book) {
        this.context = context;
        this.book = book;
        // rootPath is concatenated as is, so it needs a trailing separator; for example,
        // "/books/a/" gives "/books/a/pages/".
        pagesRootPath = book.rootPath + "pages/";

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageViewTouch that instantiateItem returned for this position.
        ImageViewTouch imageViewTouch = (ImageViewTouch) object;
        Drawable drawable = imageViewTouch.getDrawable();
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof FastBitmapDrawable) {
            bitmap = ((FastBitmapDrawable) drawable).getBitmap();
        }

        // The bitmap is recycled before the view is pooled, so it must not be shown anywhere else;
        // isRecycled prevents a second recycle.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        container.removeView((View) object);
        recycledViews.add(imageViewTouch);
    }

    @Override
    public int getCount() {
        return book.pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Asks the runtime for a garbage collection before another page bitmap is decoded; the
        // runtime may ignore the request.
        System.gc();

        // The result is null when the pool is empty, and then a new view is built with the shared
        // layout params and MATRIX scaling.
        final ImageViewTouch imageView = recycledViews.isEmpty() ? null : recycledViews.poll();
        ImageViewTouch touchView;
        if (imageView == null) {
            touchView = new ImageViewTouch(context, null);
            touchView.setLayoutParams(layoutParams);
            touchView.setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            touchView = imageView;
        }
        // The id follows the page position, so a reused view takes the id of its new page.
        touchView.setId(position);
        container.setBackgroundColor(Color.GRAY);

        final ImageViewTouch finalTouchView = touchView;
        // Before layout the measured width and height are zero, so decoding waits for the first
        // pre-draw, when they hold the real size.
        touchView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // The path is fixed when the listener is created, so it captures this page's position.
            String path = pagesRootPath + book.pages.get(position);

            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so each instantiation decodes only once.
                finalTouchView.getViewTreeObserver().removeOnPreDrawListener(this);
                Bitmap bitmap = null;

                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the size; outWidth and outHeight stay -1 when the file
                // cannot be decoded, for example when it is missing.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);

                if (options.outWidth != -1 && options.outHeight != -1) {
                    final int viewHeight = finalTouchView.getMeasuredHeight();
                    final int viewWidth = finalTouchView.getMeasuredWidth();
                    BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
                    sampledOptions.inPurgeable = true;
                    // The sample size is the image's shorter side divided by the view's longer
                    // side, as an integer. A 1200x1800 page in a 600x1000 view gives 1200/1000 = 1
                    // (full size); in a 300x500 view it gives 1200/500 = 2 (half size). A zero
                    // view size skips the division and the page decodes at full size.
                    final int scale = Math.max(viewHeight, viewWidth);
                    if (scale != 0) {
                        sampledOptions.inSampleSize = Math.min(options.outHeight, options.outWidth) / scale;
                    }
                    bitmap = BitmapFactory.decodeFile(path, sampledOptions);
                } else {
                    // An unreadable page is replaced by a plain white 560x840 RGB_565 bitmap.
                    bitmap = Bitmap.createBitmap(560, 840, Bitmap.Config.RGB_565);
                    bitmap.eraseColor(Color.WHITE);
                }
                finalTouchView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                finalTouchView.setImageBitmap(bitmap);
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
        container.addView(touchView);
        return touchView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key object, so the two are compared directly.
        return view.equals(object);
    }
}
