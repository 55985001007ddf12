/*
 * Draws one answer option as a checkbox or radio button, with an optional thumbnail, an optional
 * free-text field for custom answers and, in ranking mode, a rank label. Check changes go through
 * checkedListener, which moves focus and hides the keyboard, then tells the one
 * SurveyChoiceListener set by the parent. Typing into the custom field checks the option through
 * SurveyChoiceTextWatcher and forwardTextChanged. The rank and checked state are written to
 * SavedState on save and put back on restore. createAnswerInput turns them, with the custom text,
 * into an answer input.
 */
package ru.torlenia.views.survey;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import ru.torlenia.R;
import ru.torlenia.activities.ImageViewActivity;
import ru.torlenia.models.survey.SurveyAnswer;
import ru.torlenia.models.survey.input.ChoiceAnswerInput;
import ru.torlenia.models.survey.input.RankingChoiceAnswerInput;

/**
 * Отображение варианта ответа для вопоса чекбоксом или радиокнопкой.
 */
public class SurveyChoiceView extends LinearLayout {

    private final String tag = SurveyChoiceView.class.getSimpleName();
    protected CompoundButton compoundButton;
    protected ImageView imageView;
    protected SurveyEditText customText;

    private TextView orderIndicator;

    private SurveyChoiceListener listener;

    /**
     * -1 means unranked; setOrder shows "#" for it and shows any other value as the rank number.
     */
    private int order = -1;
    private final boolean rankingMode;
    private boolean exclusive;

    /**
     * Создает отображение вопроса
     *
     * @param ctx        контекст
     * @param answer     модель варианта овтета
     * @param checkBox   является ли ответом чекбоксом
     * @param rankingMode режим ранжирования
     */
    public SurveyChoiceView(Context ctx, SurveyAnswer answer, boolean checkBox, boolean rankingMode) {
        super(ctx);
        this.rankingMode = rankingMode;
        // Read once here; isExclusive returns this value.
        this.exclusive = answer.isExclusive();
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup mainLayout =
                (ViewGroup) inflater.inflate(checkBox ? R.layout.view_survey_checkbox_answer : R.layout.view_survey_radio_answer, this, true);
        // Both layers take their drawable state from their children, so pressed or focused states
        // of the inner widgets reach the outer layout.
        this.setAddStatesFromChildren(true);
        mainLayout.setAddStatesFromChildren(true);

        compoundButton = findViewById(R.id.answer_compound_button);
        compoundButton.setOnCheckedChangeListener(checkedListener);
        // Without an id the button does not save its own state, so the checked state is kept only
        // through this view's SavedState.
        compoundButton.setId(View.NO_ID);

        orderIndicator = findViewById(R.id.tv_order_indicator);
        // When the inflated layout has no indicator the view works without a rank display;
        // setOrder checks for null as well.
        if (orderIndicator != null) {
            if (rankingMode) {
                orderIndicator.setVisibility(View.VISIBLE);
                // Starts every ranked option unranked, showing "#".
                clearOrder();
            } else {
                orderIndicator.setVisibility(View.GONE);
            }
        }

        imageView = findViewById(R.id.answer_image);
        if (answer.hasImage()) {
            // The same placeholder drawable is shown while loading and if loading fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.image_placeholder_with_background)
                    .placeholder(R.drawable.image_placeholder_with_background);
            Glide.with(imageView)
                    .load(answer.getThumbnailUrl())
                    .apply(requestOptions)
                    .into(imageView);
            // The thumbnail shows getThumbnailUrl, while tapping it opens getImageUrl in
            // ImageViewActivity.
            imageView.setOnClickListener(v -> openImage(ctx, answer, v));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        customText = findViewById(R.id.answer_custom_text);
        if (answer.isCustom()) {
            customText.setVisibility(View.VISIBLE);
            // Only custom options get the watcher, so typing can check them automatically.
            customText.addTextWatcher(new SurveyChoiceTextWatcher(SurveyChoiceView.this));
            // A custom option with no text falls back to a title from resources.
            if (TextUtils.isEmpty(answer.getText())) {
                compoundButton.setText(R.string.survey_choice_view_other_title);
            } else {
                compoundButton.setText(ViewUtils.fromHtml(answer.getText()));
            }
        } else {
            customText.setVisibility(View.GONE);
            compoundButton.setText(ViewUtils.fromHtml(answer.getText()));
        }
    }

    /**
     * Static entry point for SurveyChoiceTextWatcher; it passes the arguments to updateCustomText
     * of the given view.
     */
    public static void forwardTextChanged(SurveyChoiceView choiceView, CharSequence s, int start, int before, int count) {
        choiceView.updateCustomText(s, start, before, count);
    }

    private static void openImage(Context context, SurveyAnswer answer, View imageView) {
        String url = answer.getImageUrl();
        ImageViewActivity.startWithUrlAndTitle(context, url, context.getString(R.string.title_survey));
    }

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Logger.t(tag).d("onCheckedChanged for id" + getId() + " checked=" + isChecked);

            // On check, focus moves into the custom field when it is shown; otherwise focus goes
            // to this view and the keyboard is hidden.
            if (isChecked) {
                if (isCustomTextVisible()) {
                    customText.requestFocus();
                } else {
                    requestFocus();
                    hideKeyboard();
                }
            } else {
                // Unchecking clears any error left on the custom field and hides the keyboard if
                // the field is shown.
                customText.showError(null);
                clearFocus();
                if (isCustomTextVisible()) {
                    hideKeyboard();
                }
            }
            // Runs after the focus handling. It also fires for setChecked calls made in code,
            // which MultipleChoiceAnswerView avoids by detaching the listener first.
            if (listener != null) {
                listener.onOptionCheckedChanged(SurveyChoiceView.this, isChecked);
            }
        }
    };

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(customText.getWindowToken(), 0);
    }

    private boolean isCustomTextVisible() {
        return customText.getVisibility() == View.VISIBLE;
    }

    /**
     * Typing text clears the error and checks an unchecked option, which in turn runs
     * checkedListener. Deleting all text of a checked option shows the not-filled error instead.
     */
    private void updateCustomText(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            customText.showError(null);
            if (!isOptionChecked()) {
                setOptionChecked(true);
            }
        } else {
            if (isOptionChecked()) {
                customText.showError(getContext().getString(R.string.error_field_not_filled));
            }
        }
    }

    /**
     * Returns null when unchecked. In ranking mode the input carries the current rank along with
     * the view id. The custom text is added only when the field is shown, and it is an empty
     * string if nothing was typed.
     */
    public ChoiceAnswerInput createAnswerInput() {
        if (!compoundButton.isChecked()) {
            return null;
        }
        ChoiceAnswerInput input;
        if (rankingMode) {
            input = new RankingChoiceAnswerInput(getId(), order);
        } else {
            input = new ChoiceAnswerInput(getId());
        }
        if (customText != null && isCustomTextVisible()) {
            input.setText(customText.getText().toString());
        }
        return input;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Only a shown, empty custom field fails, and it displays its error as a side effect; options
     * without a custom field always pass.
     */
    public boolean validateCustomText() {
        if (isCustomTextVisible()
                && TextUtils.isEmpty(customText.getText())) {
            customText.showError(getContext().getString(R.string.error_field_not_filled));
            return false;
        }
        return true;
    }

    public boolean isOptionChecked() {
        return compoundButton.isChecked();
    }

    public boolean isExclusive() {
        return exclusive;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state to be the SavedState produced by onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // If this changes the checked state, checkedListener runs and the parent listener, when
        // set, sees the change.
        compoundButton.setChecked(savedState.checked);
        // Set after the checked state, so the saved rank replaces any rank the parent assigned
        // during setChecked.
        setOrder(savedState.order);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.checked = compoundButton.isChecked();
        savedState.order = this.order;
        return savedState;
    }

    public void clearOrder() {
        setOrder(-1);
    }

    public void setOptionChecked(boolean isChecked) {
        compoundButton.setChecked(isChecked);
    }

    public void setListener(SurveyChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the rank and updates the label. -1 shows "#" unselected; any other value shows the
     * number with the label selected.
     */
    public void setOrder(int order) {
        this.order = order;
        if (orderIndicator != null) {
            this.order = order;

            if (order == -1) {
                orderIndicator.setText("#");
                orderIndicator.setSelected(false);
            } else {
                orderIndicator.setSelected(true);
                orderIndicator.setText(String.valueOf(order));
            }

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the flag to the button and the custom field, since disabling this layout alone
        // leaves its children enabled.
        super.setEnabled(enabled);
        compoundButton.setEnabled(enabled);
        customText.setEnabled(enabled);
    }

    /**
     * Слушатель действий для вариантов ответов
     */
    interface SurveyChoiceListener {

        /**
         * Called with the option and its new state on each checked change, after the option has
         * handled focus.
         */
        void onOptionCheckedChanged(SurveyChoiceView optionView, boolean isChecked);
    }

    /**
     * Хранитель данных конфигурации компоненты
     */
    private static class SavedState extends BaseSavedState {

        boolean checked;
        int order;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the fields in the same order writeToParcel writes them.
         */
        private SavedState(Parcel in) {
            super(in);
            this.checked = in.readByte() != 0;
            this.order = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeByte((byte) (checked ? 1 : 0));
            out.writeInt(this.order);
        }

        /**
         * Used by Parcel to rebuild SavedState instances.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
