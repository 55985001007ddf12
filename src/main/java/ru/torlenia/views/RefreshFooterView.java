/*
 * Inflates its footer layout in every constructor and passes a click listener through to the
 * button inside it.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ru.torlenia.R;

/**
 * Кастомный View с кнопкой обновления
 */

public class RefreshFooterView extends FrameLayout {

    private final Context context;

    private View refreshButton;

    public RefreshFooterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout and returns this, so the lookup searches
        // the whole footer.
        View view = LayoutInflater.from(context).inflate(R.layout.footer_refresh, this);
        refreshButton = view.findViewById(R.id.btn_refresh);
    }

    public void setOnRefreshListener(OnClickListener listener) {
        // Replaces any earlier listener on the button. The footer view itself gets no listener.
        refreshButton.setOnClickListener(listener);
    }

}
