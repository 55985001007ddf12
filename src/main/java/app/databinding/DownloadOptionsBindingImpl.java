/*
 * Fills DownloadOptionsBinding from the fragment_vidal_download_options layout. Thirteen view ids
 * map to slots 1 to 13, and mapBindings collects them plus the root into a 14-slot array. The
 * private constructor casts the slots into the superclass's field order. The outer root, slot 0,
 * is kept in rootLayout3, separate from the inherited rootLayout, which is the inner view with id
 * root. No variables are declared, so the dirty flag set by invalidateAll and cleared by
 * executeBindings is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.ShadowPreloader;

/**
 * Автоматически-сгенерированный класс-обертка для компонентов макета XML fragment_vidal_download_options
 */
public class DownloadOptionsBindingImpl extends DownloadOptionsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Информация о привязках View
    static {
        sIncludes = null;
        // R.id.root and R.id.content land in slots 2 and 3 and become rootLayout and
        // contentLayout; R.id.view in slot 6 becomes viewDivider.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.guideline_left, 4);
        sViewsWithIds.put(R.id.guideline_right, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.iv_waves, 7);
        sViewsWithIds.put(R.id.tv_warning, 8);
        sViewsWithIds.put(R.id.tv_title_download_variants, 9);
        sViewsWithIds.put(R.id.tv_empty_message, 10);
        sViewsWithIds.put(R.id.rv_options, 11);
        sViewsWithIds.put(R.id.btn_download, 12);
        sViewsWithIds.put(R.id.shadow_preloader, 13);
    }
    // Поля вьюшек
    private final ConstraintLayout rootLayout3;

    private long mDirtyFlags = -1L;

    public DownloadOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DownloadOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass's alphabetical parameter order, so slot 12
        // (btn_download) comes first and slot 6 (view) comes last as viewDivider.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (ConstraintLayout) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (RecyclerView) bindings[11]
            , (ShadowPreloader) bindings[13]
            , (View) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (View) bindings[6]
            );
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The constructor calls this too, so each new binding starts with a pass queued.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
