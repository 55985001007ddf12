/*
 * A ConstraintLayout that inflates an image, a title and a subtitle from a view binding and fills
 * them from the ImageTitleSubtitleView styleable attributes. Both constructors go through the
 * three-argument one, which stores the attributes and runs init. init reads the typed array once,
 * applies each attribute only when present and then recycles the array. The setters change the
 * title later, including its text, click listener and color.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import javax.annotation.Nullable;

import app.databinding.ImageTitleSubtitleBinding;

import ru.torlenia.R;
import ru.torlenia.Styleable;

public class ImageTitleSubtitleView extends ConstraintLayout
{
    private final Context context;
    /**
     * Used only during init, which recycles it, so it holds no usable values afterwards.
     */
    private TypedArray typedArray;
    private AttributeSet attributes;
    private int defStyleAttr;

    private ImageTitleSubtitleBinding binding;

    public ImageTitleSubtitleView(Context context, @Nullable AttributeSet attributes) {
        this(context, attributes, 0);
    }

    public ImageTitleSubtitleView(Context context, @Nullable AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        this.context = context;
        this.attributes = attributes;
        this.defStyleAttr = defStyleAttr;

        init();
    }

    private void applyImage() {
        if (typedArray.hasValue(R.styleable.ImageTitleSubtitleView_istImage)) {
            // A value that isn't a resource reference yields -1 and leaves the layout's default
            // image in place.
            int imageResource = typedArray.getResourceId(R.styleable.ImageTitleSubtitleView_istImage, -1);
            if (imageResource != -1) {
                binding.imageView.setImageResource(imageResource);
            }
        }
    }

    private void applyTitle() {
        if (typedArray.hasValue(R.styleable.ImageTitleSubtitleView_istTitle)) {
            // Without the attribute, the title keeps the text from the inflated layout.
            String title = typedArray.getString(R.styleable.ImageTitleSubtitleView_istTitle);
            binding.titleText.setText(title);
        }
    }

    private void applySubtitle() {
        if (typedArray.hasValue(R.styleable.ImageTitleSubtitleView_istSubtitle)) {
            String subtitle = typedArray.getString(R.styleable.ImageTitleSubtitleView_istSubtitle);
            binding.subtitleText.setText(subtitle);
        }
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated views to this layout as its children.
        binding = ImageTitleSubtitleBinding.inflate(inflater, this, true);

        // Uses defStyleAttr, which is 0 from the two-argument constructor, and no default style
        // resource.
        typedArray = context.obtainStyledAttributes(attributes, Styleable.ImageTitleSubtitleView, defStyleAttr, 0);

        applySubtitle();
        applyTitle();
        applyImage();

        typedArray.recycle();
    }

    public void setTitleResource(int resId) {
        // Takes a string resource id; setTitle takes literal text.
        binding.titleText.setText(resId);
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    public void setTitleClickListener(OnClickListener onClickListener) {
        binding.titleText.setOnClickListener(onClickListener);
    }

    public void setTitleColor(int color) {
        // The argument is read as a color resource id and resolved through the resources, not as a
        // packed ARGB value.
        binding.titleText.setTextColor(getResources().getColor(color));
    }
}
