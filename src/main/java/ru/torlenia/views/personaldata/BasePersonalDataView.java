/*
 * Common base for form views that each edit one personal-data record. Subclasses check their
 * fields in validate, record the earliest failing view through setFirstInvalidView, and package
 * the input with buildPersonalData. Callers must call validate before highlightFirstInvalidView,
 * because the remembered view is only set during validation.
 */
package ru.torlenia.views.personaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ru.torlenia.models.personaldata.BasePersonalData;

import app.common.SnackbarUtils;

public abstract class BasePersonalDataView<T extends BasePersonalData> extends FrameLayout {
    protected String dataKey;
    /**
     * Set at most once per validation pass and stays null when every field passed.
     */
    private View firstInvalidView;

    public BasePersonalDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void resetFirstInvalidView() {
        firstInvalidView = null;
    }

    protected void highlightView(View view) {
        if (view != null) {
            SnackbarUtils.hide(view);
        }
    }

    public void highlightFirstInvalidView() {
        highlightView(firstInvalidView);
    }

    protected void setFirstInvalidView(View view) {
        if (firstInvalidView == null) {
            firstInvalidView = view;
        }
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public abstract void showValidState();

    public abstract void validate();

    public abstract T buildPersonalData();
}
