/*
 * Holds typed references to the views of the fragment_vidal_download_options layout and offers
 * inflate to create the binding from that layout. inflate takes the library's default
 * DataBindingComponent and delegates to inflateInternal. inflateInternal asks
 * ViewDataBinding.inflateInternal to inflate the layout resource and casts the binding it returns.
 * The constructor, called by DownloadOptionsBindingImpl, stores each view once ViewDataBinding is
 * set up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

/**
 * Автоматически-сгенерированный класс-обертка для компонентов макета XML fragment_vidal_download_options
 */
public abstract class DownloadOptionsBinding extends ViewDataBinding {

    public final Button btnDownload;
    public final ConstraintLayout contentLayout;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final ImageView ivWaves;
    /**
     * A view inside the layout with id root, not the binding's root view;
     * DownloadOptionsBindingImpl fills it from slot 2 and keeps the outer root separately.
     */
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvOptions;
    public final ShadowPreloader shadowPreloader;
    public final View toolbar;
    public final TextView tvEmptyMessage;
    public final TextView tvTitleDownloadVariants;
    public final TextView tvWarning;
    /**
     * Comes from the view with id view, slot 6 in DownloadOptionsBindingImpl.
     */
    public final View viewDivider;
    protected DownloadOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDownload, ConstraintLayout contentLayout, Guideline guidelineLeft, Guideline guidelineRight, ImageView ivWaves, ConstraintLayout rootLayout, RecyclerView rvOptions, ShadowPreloader shadowPreloader, View toolbar, TextView tvEmptyMessage, TextView tvTitleDownloadVariants, TextView tvWarning, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownload = btnDownload;
        this.contentLayout = contentLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivWaves = ivWaves;
        this.rootLayout = rootLayout;
        this.rvOptions = rvOptions;
        this.shadowPreloader = shadowPreloader;
        this.toolbar = toolbar;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvTitleDownloadVariants = tvTitleDownloadVariants;
        this.tvWarning = tvWarning;
        this.viewDivider = viewDivider;
    }

    /**
     * When pAttachToRoot is true the inflated tree is added to root; otherwise root only supplies
     * layout parameters, as with LayoutInflater.
     */
    public static DownloadOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean pAttachToRoot) {
        return inflateInternal(inflater, root, pAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadOptionsBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean pAttachToRoot, Object component) {
        // The cast expects the library to build a DownloadOptionsBinding subclass for this layout;
        // any other binding type would throw ClassCastException here.
        return ((DownloadOptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vidal_download_options, root, pAttachToRoot, component));
    }
}
