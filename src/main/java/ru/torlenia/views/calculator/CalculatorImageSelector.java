/*
 * A vertical layout with a title line above an image, which shows the chosen entry of a list of
 * asset images. setImages must run before any selection, because setSelectedPosition indexes the
 * path array it builds. setFragment must run before the first tap, because the picker is launched
 * through that fragment. selectedPosition is the one piece of selection state that
 * getSelectedPosition, hasSelection and reset all read or write.
 */
package ru.torlenia.views.calculator;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

import ru.torlenia.R;
import ru.torlenia.activities.CalcImageSelectActivity;

/**
 * Calculator field that picks one of several asset images. A tap opens CalcImageSelectActivity
 * for result (request code 2000); the host fragment passes the answer back through
 * setSelectedPosition.
 */
public class CalculatorImageSelector extends LinearLayout {

    private final TextView titleView;
    private final ImageView imageView;
    /**
     * Starts empty, so setSelectedPosition with any value but -1 throws until setImages has run.
     */
    private String[] imagePaths = new String[0];
    /**
     * -1 means no choice; any other value is an index into imagePaths.
     */
    private int selectedPosition = -1;
    private Fragment fragment;

    public CalculatorImageSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        imageView = new ImageView(context);
        addView(titleView);
        addView(imageView);

        // Only calcTitle is requested, so index 0 of the TypedArray is its slot; recycle runs once
        // the text is copied.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.calcTitle});
        titleView.setText(a.getString(0));
        a.recycle();

        setOnClickListener(v -> openSelection());
    }

    /**
     * @param folder asset folder of the images
     * @param names  image file names inside the folder, in option order
     */
    public void setImages(String folder, String[] names) {
        // Example: folder "calc" with names {"a.png", "b.png"} gives "calc/a.png" and
        // "calc/b.png"; selectedPosition is left unchanged.
        imagePaths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            imagePaths[i] = folder + "/" + names[i];
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Any position other than -1 must be below imagePaths.length, or the array access throws.
        imageView.setImageDrawable(position == -1 ? null : loadImage(imagePaths[position]));
    }

    public boolean hasSelection() {
        return selectedPosition != -1;
    }

    public void reset() {
        setSelectedPosition(-1);
    }

    private void openSelection() {
        Intent intent = new Intent(getContext(), CalcImageSelectActivity.class);
        intent.putExtra("title", getTitle().toString());
        intent.putExtra("assets_paths", imagePaths);
        intent.putExtra("selected_pos", selectedPosition);
        intent.putExtra("id", getId());
        // Goes through fragment, so a tap before setFragment has run fails here.
        fragment.startActivityForResult(intent, 2000);
    }

    private Drawable loadImage(String path) {
        // try-with-resources closes the asset stream; an IOException is printed and gives null,
        // which leaves the image empty.
        try (InputStream is = getContext().getAssets().open(path)) {
            return Drawable.createFromStream(is, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
