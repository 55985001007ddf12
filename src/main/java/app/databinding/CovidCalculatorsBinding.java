/*
 * Binds a ConstraintLayout screen made of guidelines, a web view, buttons with title texts, two
 * code rows each with text and an arrow icon, a news list with a more button, and a preloader.
 * mapBindings fills a 26-slot array using the static id table, and the private constructor casts
 * each slot and passes it to the superclass, which exposes the views. With no variables or
 * observed fields, the only state is a dirty flag. invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class CovidCalculatorsBinding extends ArticleContentBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 1 to 25 go to id-bearing views and slot 0 to the root, which is why mapBindings is
        // asked for 26 entries. Adding a view with an id means a new slot here and a larger count
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.torlenia.R.id.guideline_left, 1);
        sViewsWithIds.put(ru.torlenia.R.id.guideline_right, 2);
        sViewsWithIds.put(ru.torlenia.R.id.web_view, 3);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_covid_19_calculators, 4);
        sViewsWithIds.put(ru.torlenia.R.id.btn_news_2, 5);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_news_2, 6);
        sViewsWithIds.put(ru.torlenia.R.id.btn_hubei_index, 7);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_hubei_index, 8);
        sViewsWithIds.put(ru.torlenia.R.id.btn_zhejiang_covid_classification, 9);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_covid_classification, 10);
        sViewsWithIds.put(ru.torlenia.R.id.btn_covid_state_score, 11);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_covid_state_score, 12);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_icd_codes, 13);
        sViewsWithIds.put(ru.torlenia.R.id.btn_icd_u07_1, 14);
        sViewsWithIds.put(ru.torlenia.R.id.tv_icd_u07_1, 15);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_icd_u07_1, 16);
        sViewsWithIds.put(ru.torlenia.R.id.iv_arrow_u07_1, 17);
        sViewsWithIds.put(ru.torlenia.R.id.btn_icd_u07_2, 18);
        sViewsWithIds.put(ru.torlenia.R.id.tv_icd_u07_2, 19);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_icd_u07_2, 20);
        sViewsWithIds.put(ru.torlenia.R.id.iv_arrow_u07_2, 21);
        sViewsWithIds.put(ru.torlenia.R.id.tv_title_latest_news, 22);
        sViewsWithIds.put(ru.torlenia.R.id.rv_news, 23);
        sViewsWithIds.put(ru.torlenia.R.id.btn_more_news, 24);
        sViewsWithIds.put(ru.torlenia.R.id.shadow_preloader, 25);
    }

    public CovidCalculatorsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's view tree once and returns the views indexed by the slots in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CovidCalculatorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the superclass constructor's parameters, not the table. For example,
        // the first argument is slot 11, the btn_covid_state_score view cast to LinearLayout, and
        // the sixth is slot 5, btn_news_2. A view of another type at any of these ids makes its
        // cast throw.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (ru.torlenia.views.CustomRecyclerView) bindings[23]
            , (ru.torlenia.views.ShadowPreloader) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's binding-lookup tag once the view is stored.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so lookups from the view return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Only clears the flag, because no expressions need their values written into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Writes the one full-refresh bit under the lock, then requests a rebind, so
     * hasPendingBindings turns true until the scheduled pass runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads under the lock so it sees a consistent flag while invalidateAll or executeBindings
     * runs. It returns true from construction until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false because the layout accepts no variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always returns false because no observable field is registered; the local field count is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
