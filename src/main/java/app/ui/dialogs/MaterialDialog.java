/*
 * An AlertDialog whose whole body is one inflated layout with its own title view and two content
 * containers. setView and setTitle are redirected into that layout instead of the platform's
 * default areas. Views given to setView go into contentView, while addToNoScrollContent uses the
 * other container.
 */
package app.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ru.torlenia.R;

public class MaterialDialog extends AlertDialog {

    private View rootView;
    private TextView titleView;
    public LinearLayout contentView;
    public LinearLayout contentNoScrollView;


    public MaterialDialog(Context context) {
        super(context);
        init(context);
    }


    public MaterialDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    /**
     * Calls super.setView because this class's own setView would try to add the root layout into
     * one of its own children.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.dialog_material_layout, null);

        titleView = rootView.findViewById(R.id.dialog_title);
        contentView = rootView.findViewById(R.id.dialog_content);
        contentNoScrollView = rootView.findViewById(R.id.dialog_content_no_scroll);

        super.setView(rootView);
    }


    /**
     * Appends rather than replaces, so repeated calls stack views in the content container.
     */
    @Override
    public void setView(View view) {
        contentView.addView(view);
    }


    public void addToNoScrollContent(View view) {
        contentNoScrollView.addView(view);
    }

    /**
     * Resolves the resource through the dialog's context and writes it into the custom title view.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(getContext().getString(titleId));
    }


    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
