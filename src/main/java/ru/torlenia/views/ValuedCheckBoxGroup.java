/*
 * Vertical group of checkboxes defined in XML that reports a score total and the labels of checked
 * boxes. init reads three styled attributes in order: texts that create one checkbox each, an
 * optional string-array resource of integer scores that must match the checkbox count, and
 * optional labels. getTotalScore and getCheckedLabels pair these lists by index. The checked
 * states are saved and restored through a Bundle.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.ResourceStyleables;

import app.core.AppUtils;
import app.common.SnackbarUtils;

import fields.CalcField;

public class ValuedCheckBoxGroup extends LinearLayout implements CalcField {

    public interface GroupChangeMarker {

    }

    private final Context context;
    private final AttributeSet attrs;
    /**
     * checkBoxes, scores and labels are matched by index; scores is either empty or as long as
     * checkBoxes, while labels can be any length.
     */
    private final List<CheckBox> checkBoxes;
    private final List<Integer> scores;
    private final List<String> labels;

    private TypedArray attributes;
    private LayoutInflater inflater;

    private final CheckBox.OnCheckedChangeListener checkListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            markGroupChanged();
        }
    };

    public ValuedCheckBoxGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValuedCheckBoxGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;

        checkBoxes = new ArrayList<>();
        scores = new ArrayList<>();
        labels = new ArrayList<>();
        init();
    }

    private void addCheckBox(CharSequence text) {
        // With attachToRoot false, inflate returns the checkbox itself with this group's layout
        // params; it is added to the group only after it is set up.
        CheckBox
                checkBox = (CheckBox) inflater.inflate(R.layout.calc_checkbox, this, false);

        // Every box comes from the same layout, so each one gets its own generated id instead of
        // the one they would share.
        checkBox.setId(View.generateViewId());
        checkBox.setText(SnackbarUtils.toStyledText(text.toString()));
        checkBox.setOnCheckedChangeListener(checkListener);

        checkBoxes.add(checkBox);
        addView(checkBox);
    }

    private void addCheckBoxes(CharSequence[] checkBoxesTexts) {
        for (CharSequence text : checkBoxesTexts) {
            addCheckBox(text);
        }
    }

    private GroupChangeMarker markGroupChanged() {

        return null;
    }

    private void readLabels() {
        if (attributes.hasValue(R.styleable.ValuedCheckBoxGroup_calcCheckLabels)) {
            CharSequence[] labelsTexts = attributes.getTextArray(R.styleable.ValuedCheckBoxGroup_calcCheckLabels);
            for (CharSequence labelText : labelsTexts) {
                labels.add(labelText.toString());
            }
        }
    }

    private void readScores() {

        if (attributes.hasValue(R.styleable.ValuedCheckBoxGroup_calcCheckScores)) {
            int scoresArrayId = attributes.getResourceId(R.styleable.ValuedCheckBoxGroup_calcCheckScores, 0);
            Resources resources = attributes.getResources();
            String[] scoresArray = resources.getStringArray(scoresArrayId);

            for (String score : scoresArray) {
                // Integer.valueOf throws NumberFormatException for any entry that is not a whole
                // number.
                scores.add(Integer.valueOf(score));
            }

            // This check depends on readCheckBoxTexts having already built the boxes; for example,
            // three texts with two scores fail here.
            if (!(scores.size() == checkBoxes.size())) {
                throw new RuntimeException("Scores size not equal to CheckBox size");
            }
        }
    }

    private void readCheckBoxTexts() {
        if (attributes.hasValue(R.styleable.ValuedCheckBoxGroup_calcCheckTexts)) {
            CharSequence[] checkBoxesText = attributes.getTextArray(R.styleable.ValuedCheckBoxGroup_calcCheckTexts);
            addCheckBoxes(checkBoxesText);
        }
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        this.setOrientation(VERTICAL);
        attributes = getContext().obtainStyledAttributes(attrs, ResourceStyleables.VALUED_CHECK_BOX_GROUP);

        // Order matters, because readScores compares against the checkboxes created by
        // readCheckBoxTexts.
        readCheckBoxTexts();
        readScores();
        readLabels();

        attributes.recycle();
    }

    @Override
    public void setTopMargin(int topMargin) {
        if (checkBoxes.isEmpty()) {
            return;
        }

        // Only the first box gets the margin, which shifts the group's content down; an empty
        // group has nothing to move.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) checkBoxes.get(0).getLayoutParams();
        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin);
    }

    @Override
    public void setLink(CharSequence value, View.OnClickListener onClickListener) {
        throw new UnsupportedOperationException("ValuedCheckBoxGroup can't be linked to calculator");
    }

    public List<String> getCheckedLabels() {
        List<String> checkedCheckBoxes = new ArrayList<>();

        int labelsSize = labels.size();

        // Indexes past the end of labels are skipped: with three boxes, two labels and boxes 0 and
        // 2 checked, only labels[0] is returned.
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            if (checkBox.isChecked() && (i < labelsSize)) {
                checkedCheckBoxes.add(labels.get(i));
            }
        }

        return checkedCheckBoxes;
    }

    public int getTotalScore() {
        int totalScore = 0;

        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            if (checkBox.isChecked()) {
                // Without scores, each checked box counts as 1. With scores 1, 3, 5 and boxes 0
                // and 2 checked, the total is 6; without scores it would be 2.
                if (scores.size() == 0) {
                    totalScore++;
                } else {
                    Integer score = scores.get(i);
                    totalScore += score;
                }
            }
        }

        return totalScore;
    }


    /**
     * position must be within the box count, or the list throws IndexOutOfBoundsException.
     */
    public boolean isItemChecked(int position) {
        return checkBoxes.get(position).isChecked();
    }

    public void setItemChecked(int position, boolean isChecked) {
        checkBoxes.get(position).setChecked(isChecked);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle is ignored, including its superclass part.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state.super"));

            boolean[] values = bundle.getBooleanArray("state.checked");

            // The loop follows the saved array, so the group needs at least as many boxes as were
            // saved.
            for (int i = 0; i < values.length; i++) {
                setItemChecked(i, values[i]);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("state.super", super.onSaveInstanceState());

        // One entry per box, in box order, which is the order onRestoreInstanceState replays by
        // index.
        boolean[] values = new boolean[checkBoxes.size()];

        for (int i = 0; i < values.length; i++) {
            values[i] = isItemChecked(i);
        }

        bundle.putBooleanArray("state.checked", values);
        return bundle;
    }
}
