/*
 * A compound view that inflates a progress bar and two labels into itself. Its setters update the
 * bar value, a percent label and a downloaded-size label. initView runs once from the constructor:
 * it inflates the layout, caches the two format strings and the child views, then applies the
 * optional percent color. Each setter writes to only one cached child.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.torlenia.R;
import ru.torlenia.Styleable;

public class ProgressView extends ConstraintLayout {

    private final Context context;
    private AttributeSet attrs;
    private int defStyleAttr;

    private String percentFormat;
    private String sizeFormat;

    private ProgressBar progressBar;
    private TextView percentText;
    private TextView sizeText;

    private TypedArray styledAttrs;

    public ProgressView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0.
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        initView();
    }

    private void applyTextColor() {
        // The percent text color changes only when progressPercentColor is set.
        if (styledAttrs.hasValue(R.styleable.ProgressView_progressPercentColor)) {
            int color = styledAttrs.getColor(
                    R.styleable.ProgressView_progressPercentColor,
                    androidx.core.content.ContextCompat.getColor(context, R.color.main_color_1)
            );
            percentText.setTextColor(color);
        }
    }

    //region initViews
    private void initView() {
        // Inflated with this as root and attached, so the findViewById calls below find the
        // children inside this view.
        LayoutInflater.from(context).inflate(R.layout.view_progress, this, true);

        percentFormat = context.getString(R.string.common_percents_format);
        sizeFormat = context.getString(R.string.fragment_rls_download_progress_uploded_mbyte_from_format);

        progressBar = findViewById(R.id.progress_bar);
        percentText = findViewById(R.id.tv_percent);
        sizeText = findViewById(R.id.tv_progress_size);

        // Valid only until the recycle call two lines down.
        styledAttrs = context.obtainStyledAttributes(attrs, Styleable.ProgressView, this.defStyleAttr, 0);
        applyTextColor();
        styledAttrs.recycle();
    }
    //endregion

    //region publicMethods
    public void setPercent(int percent) {
        // percentFormat must take one integer argument. A value of 42 fills its single
        // placeholder.
        percentText.setText(String.format(percentFormat, percent));
    }

    public void setProgressValue(int progress) {
        // The animated overload exists from API 24. Older versions set the value without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    public void setDownloadedSize(int currentBytes, int totalBytes) {
        // No unit conversion happens here. Both counts go to the format exactly as given.
        sizeText.setText(String.format(sizeFormat, currentBytes, totalBytes));
    }
    //endregion
}
