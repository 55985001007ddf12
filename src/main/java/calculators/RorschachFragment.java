/*
 * Steps through ten image pages in a linear multi-page model; each page shows a numbered card
 * label, an asset image fitted to the view width and a zoom button. createModel sets up the pages,
 * and the state and validation hooks keep nothing and accept every page. onPageShown loads the
 * page image and sets which navigation buttons are visible.
 */
package calculators;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import ru.torlenia.R;
import ru.torlenia.activities.ImageViewActivity;
import ru.torlenia.models.calc.model.MultiPageCalcModel;

/***
 * Тест Роршаха
 */

public class RorschachFragment extends MultiPageCalcFragment {

    @Override
    protected MultiPageCalcModel createModel() {
        //здесь нужно создать сколько нам нужно страниц, то есть 10 страниц
        MultiPageCalcModel model = new MultiPageCalcModel();
        for (int index = 0; index < 10; index++) {
            // Ids run from 0 to 9, and each page's second argument is the id before it, -1 for the
            // first page.
            model.addPage(new MultiPageCalcModel.PageData(index, index-1, R.layout.calc_rorschach_page));
        }
        model.setRootPageId(0);
        return model;
    }

    @Override
    protected Object readPageState(View pageLayout, int pageId) {
        return null;
    }

    @Override
    protected Parcelable readViewState(View layout) {
        return null;
    }

    @Override
    protected void restoreViewState(View layout, Parcelable parcelable) {

    }

    @Override
    protected boolean isPageValid(View pageLayout, int pageId) {
        return true;
    }

    @Override
    protected int getNextPageId(int pageId) {
        // No upper bound is applied here; onPageShown shows the next button only while
        // model.isPageHasChildren(currentPage) is true.
        return pageId + 1;
    }

    @Override
    protected void onPageShown(View pageLayout, int pageId) {
        //установка подписи страницы
        TextView tvCounter = pageLayout.findViewById(R.id.tv_counter);
        int pageNumber = pageId + 1;
        String textCard = "Карточка " + pageNumber;
        tvCounter.setText(textCard);
        //загрузка картинки с подгонкой высоты под ширину
        ImageView imageView = pageLayout.findViewById(R.id.iv_picture);
        final String assetPath = "rorschach/rorschach_" + pageNumber + ".webp";
        // The image is sized in a pre-draw pass because the view's width is known only after
        // layout. Removing the listener first makes the load run once.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                try {
                    InputStream stream = getResources().getAssets().open(assetPath);
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    double width = imageView.getWidth();
                    double intrinsicWidth = drawable.getIntrinsicWidth();
                    // Height scales with width to keep the aspect ratio. For example, a 1080 px
                    // wide view and a 540 by 400 image give scale 2 and height 800.
                    double scale = width/intrinsicWidth;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    double dd = drawable.getIntrinsicHeight();
                    layoutParams.height = (int) (dd * scale);
                    imageView.setImageDrawable(drawable);
                } catch (IOException e) {
                    // If the asset fails to open, the stack trace is printed and no drawable is
                    // set.
                    e.printStackTrace();
                }
                // Returning true lets the current draw proceed.
                return true;
            }
        });
        pageLayout.findViewById(R.id.zoom).setOnClickListener(v -> openImage(assetPath, v));

        // Share and reset are hidden on every page, and previous is hidden only on the root page.
        shareButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        previousButton.setVisibility(model.getRootPageId() == currentPage ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(model.isPageHasChildren(currentPage) ? View.VISIBLE : View.GONE);
    }

    private void openImage(String imagePath, View view) {
        ImageViewActivity.startWithAssetPath(getContext(), imagePath);
    }
}
