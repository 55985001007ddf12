/*
 * An error panel with an icon, title, subtitle and retry button that places itself inside a
 * container. The setters fill the inflated children and return this for chaining. setContainer, or
 * create, must run before show. show adds the view only if the container's tree holds no
 * RequestErrorView yet, then makes it visible. hide only sets GONE and leaves the view attached
 * for the next show.
 */
package ru.torlenia.views;

import app.core.ViewIds;
import app.core.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.torlenia.R;

public class RequestErrorView extends LinearLayout {

    private TextView titleView;
    private TextView subtitleView;

    private ImageView iconView;

    private View retryButton;

    private ViewGroup container;

    /**
     * Assigned when show adds the view to a ConstraintLayout. It stays null for other containers.
     */
    @Nullable
    private Integer generatedId = null;

    public RequestErrorView(Context context) {
        this(context, null);
    }

    public RequestErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequestErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Sets the container and retry listener but does not add the view. show must still be called.
     */
    public static RequestErrorView create(Context context, ViewGroup container, OnClickListener listener) {
        RequestErrorView requestErrorView = new RequestErrorView(context);
        requestErrorView.setContainer(container);
        requestErrorView.setRetryListener(listener);
        return requestErrorView;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_request_error, this, true);

        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);

        iconView = findViewById(R.id.iv_icon);

        retryButton = findViewById(R.id.btn_retry);

        ViewUtils.setClickSoundEffects(this, false);
    }

    public RequestErrorView setIcon(@DrawableRes int drawable) {
        iconView.setImageResource(drawable);
        return this;
    }

    public RequestErrorView setTitle(@StringRes int title) {
        titleView.setText(title);
        return this;
    }

    public RequestErrorView setSubtitle(@StringRes int subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }

    public RequestErrorView setSubtitleText(String subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }

    public RequestErrorView setRetryListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Applies all four parts in one call. The two preset methods below are fixed calls of this
     * one.
     */
    public RequestErrorView setContent(@DrawableRes int icon, @StringRes int title, @StringRes int subtitle, OnClickListener listener) {
        setIcon(icon);
        setTitle(title);
        setSubtitle(subtitle);
        setRetryListener(listener);
        return this;
    }

    /**
     * Only fills in the content. show must still be called to display it.
     */
    public RequestErrorView showDefaultError(OnClickListener listener) {
        return setContent(
                R.drawable.ic_retry,
                R.string.request_error_view_default_title,
                R.string.request_error_view_default_subtitle,
                listener);
    }

    public RequestErrorView showNoConnectionError(OnClickListener listener) {
        return setContent(
                R.drawable.ic_no_wifi,
                R.string.request_error_view_no_connection_title,
                R.string.request_error_view_no_connection_subtitle,
                listener);
    }

    /**
     * @param container View контейнер, в который нужно показать RequestErrorView
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public RequestErrorView show() {
        if (container == null) {
            throw new RuntimeException("You forgot to specify container for RequestErrorView (in layout)");
        }

        // Walks the whole container tree, so this instance or any other RequestErrorView already
        // there prevents adding. Example: show, hide, show adds nothing the second time and only
        // restores visibility.
        if (!containsRequestErrorView(container)) {
            if (container instanceof ConstraintLayout) {
                ConstraintLayout constraintParent = (ConstraintLayout) container;

                // ConstraintSet connections are keyed by view id, so the view needs an id before
                // constraints can be set.
                generatedId = ViewIds.generateId();
                setId(generatedId);

                // In a ConstraintLayout, zero width and height mean the size follows the
                // constraints. With all four edges connected, the panel fills the container.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);

                setLayoutParams(layoutParams);

                container.addView(this);

                ConstraintSet constraintSet = new ConstraintSet();

                // Cloning first carries over the existing children's constraints, so applyTo keeps
                // them.
                constraintSet.clone(constraintParent);
                constraintSet.connect(getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
                constraintSet.connect(getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(getId(), ConstraintSet.LEFT, container.getId(), ConstraintSet.LEFT);
                constraintSet.connect(getId(), ConstraintSet.RIGHT, container.getId(), ConstraintSet.RIGHT);

                constraintSet.applyTo(constraintParent);
            } else {
                // Other container types get the view with their default layout params.
                container.addView(this);
            }
        }
        setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The AtomicBoolean is a mutable holder that the lambda can set. The result is true if any
     * view the walker visits is a RequestErrorView.
     */
    public boolean containsRequestErrorView(ViewGroup container) {
        final AtomicBoolean result = new AtomicBoolean(false);
        ViewTreeWalker.create(child -> {
            if (child instanceof RequestErrorView) {
                result.set(true);
            }
        }).walk(container);
        return result.get();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

}
