/*
 * Binds nosology codes to rows that show the code as plain text and the name as HTML text, with
 * extra space below the last row.
 */
package ui.adapters;

import app.core.DimenUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.ViewUtils;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.models.vidal.NosologyCode;

public class NosologyCodeAdapter extends BaseHolderAdapter<NosologyCodeAdapter.NosologyCodeViewHolder, NosologyCode> {

    private Context context;

    public NosologyCodeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(NosologyCodeViewHolder holder, int position) {

        NosologyCode item = items.get(position);

        holder.getCodeView().setText(item.getCode());
        // The name goes through ViewUtils as HTML text, not as plain text.
        ViewUtils.setHtmlTextNoMovement(holder.getNameView(), item.getName());

        // Only the last row gets a bottom margin of 16dp, converted to pixels for this context.
        if (isLastPosition(position)) {
            ViewUtils.setBottomMargin(holder.getNameView(), DimenUtils.dpToPx(context, 16.0F));
        }
    }

    @Override
    public NosologyCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.list_item_nosology_code, parent);

        return new NosologyCodeViewHolder(view);
    }

    class NosologyCodeViewHolder extends BaseViewHolder {
        /**
         * Field initializers run after the BaseViewHolder constructor returns, so findView can
         * already search itemView here.
         */
        private TextView codeView = findView(R.id.tv_code);
        private HtmlTextView nameView = findView(R.id.htv_name);

        public NosologyCodeViewHolder(View itemView) {
            super(itemView);
        }

        public HtmlTextView getNameView() {
            return nameView;
        }

        public TextView getCodeView() {
            return codeView;
        }
    }
}
