/*
 * Shows a RecyclerView list that mixes logo rows and expandable question rows, choosing the row
 * kind from the class of each ListItem. getItemViewType maps LogoItem and FaqItem to two view
 * types, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * and item back to fill them. A question's answer is shown or hidden according to the item's
 * expanded flag. Taps are passed to the listener with the item and its position, and any state
 * change is left to the listener.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import app.core.AnimationUtils;

import items.FaqItem;
import items.ListItem;
import items.LogoItem;

import app.ui.survey.LogoViewHolder;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import listeners.ItemClickListener;

import ru.torlenia.R;

import exceptions.TypeMismatchException;

public class FaqAdapter extends BaseHolderAdapter<BaseViewHolder, ListItem> {

    /**
     * View type codes returned by getItemViewType and matched in both switch statements, so the
     * two values must stay distinct.
     */
    private final int logoType = 0;
    private final int questionType = 1;

    private final Context context;
    private final ItemClickListener<FaqItem> listener;

    public FaqAdapter(Context context, ItemClickListener<FaqItem> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder and item casts below are sound only because onCreateViewHolder built the
        // holder from the same view type reported here.
        switch (getItemViewType(position)) {
            case logoType:
                LogoViewHolder logoHolder = (LogoViewHolder) holder;
                LogoItem logo = (LogoItem) items.get(position);
                logoHolder.logoView.setImageResource(logo.getLogoId());
                break;
            case questionType:
                QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
                FaqItem item = (FaqItem) items.get(position);
                QuestionViewHolder.getQuestionView(questionHolder).setText(item.getFaq().getQuestion());
                QuestionViewHolder.getAnswerView(questionHolder).setHtml(item.getFaq().getAnswer());

                // Expanded rows show the answer and turn the arrow to 270 degrees. Collapsed rows
                // hide the answer with GONE so it takes no space, and turn the arrow to 90
                // degrees. Both branches set both values because a recycled holder keeps whatever
                // an earlier row left.
                if (item.isExpanded()) {
                    QuestionViewHolder.getAnswerView(questionHolder).setVisibility(View.VISIBLE);
                    QuestionViewHolder.getArrowView(questionHolder).setRotation(270);
                } else {
                    QuestionViewHolder.getAnswerView(questionHolder).setVisibility(View.GONE);
                    QuestionViewHolder.getArrowView(questionHolder).setRotation(90);
                }

                // The click listener is replaced on every bind so a recycled overlay never reports
                // an earlier row. The lambda captures this bind's position, which is what the
                // listener receives.
                QuestionViewHolder.getOverlayView(questionHolder).setOnClickListener(view ->
                        onQuestionClicked(questionHolder, item, position, view));
                break;
            default:
                throw new TypeMismatchException(getItemViewType(position));
        }
    }

    private void onQuestionClicked(QuestionViewHolder questionHolder, FaqItem item, int position, View view) {
        // This only spins the arrow from 0 to 180 degrees. The adapter does not flip isExpanded,
        // so the answer's visibility changes only when the row is bound again after the listener
        // has updated the item.
        AnimationUtils.rotateView(QuestionViewHolder.getArrowView(questionHolder), 0, 180);
        listener.onItemClick(item, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case logoType:
                return new LogoViewHolder(inflate(R.layout.list_item_logo, parent));
            case questionType:
                return new QuestionViewHolder(inflate(R.layout.list_item_faq_question, parent));
            default:
                throw new TypeMismatchException(viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any other ListItem yields -1, which both switches reject with TypeMismatchException.
        if (items.get(position) instanceof LogoItem) {
            return logoType;
        } else if (items.get(position) instanceof FaqItem) {
            return questionType;
        } else {
            return -1;
        }
    }

    public class QuestionViewHolder extends BaseViewHolder {

        private View overlayView;
        private TextView questionView;
        private HtmlTextView answerView;
        private ImageView arrowView;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            overlayView = findView(R.id.v_question_overlay);
            questionView = findView(R.id.tv_question);
            answerView = findView(R.id.tv_answer);
            arrowView = findView(R.id.iv_arrow);
        }

        /**
         * These static accessors give the adapter access to the holder's private views.
         */
        static ImageView getArrowView(QuestionViewHolder viewHolder) {
            return viewHolder.arrowView;
        }

        static HtmlTextView getAnswerView(QuestionViewHolder viewHolder) {
            return viewHolder.answerView;
        }

        static TextView getQuestionView(QuestionViewHolder viewHolder) {
            return viewHolder.questionView;
        }

        static View getOverlayView(QuestionViewHolder viewHolder) {
            return viewHolder.overlayView;
        }
    }
}
