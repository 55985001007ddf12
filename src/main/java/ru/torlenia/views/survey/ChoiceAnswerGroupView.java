/*
 * Lays out survey choice views vertically and tracks the id of the selected one, unchecking the
 * previously selected child whenever another child reports a change. Each added choice child gets
 * an id and the shared selection listener through an internal hierarchy listener, which also
 * forwards every hierarchy event to a listener set from outside. Validation and answer creation
 * both find the selected child by that id and delegate to it, and report empty input or null when
 * nothing is selected.
 */
package ru.torlenia.views.survey;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import answers.ValidatedAnswerView;

import ru.torlenia.models.survey.SurveyAnswer;
import ru.torlenia.models.survey.input.ChoiceAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;

public class ChoiceAnswerGroupView extends LinearLayout implements ValidatedAnswerView<ChoiceAnswerInput> {

    private HierarchyListener hierarchyListener;
    private SurveyChoiceView.SurveyChoiceListener selectionListener;

    // Suppresses selection callbacks while the previously selected choice is being unchecked
    private boolean updating = false;
    /**
     * Id of the current choice child, or View.NO_ID when nothing has been selected.
     */
    private int selectedId = View.NO_ID;

    public ChoiceAnswerGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }

    private void initListeners() {
        selectionListener = new SelectionListener();
        hierarchyListener = new HierarchyListener();
        // Calls the superclass directly because this class's own override only stores a delegate
        // and would never install the internal listener.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setSelectedId(int id) {
        selectedId = id;
    }

    /**
     * Looks the id up among descendants and does nothing if no view has it or the view is not a
     * SurveyChoiceView.
     */
    private void applyChildChecked(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof SurveyChoiceView) {
            ((SurveyChoiceView) view).setOptionChecked(checked);
        }
    }

    private class SelectionListener implements SurveyChoiceView.SurveyChoiceListener {
        @Override public void onOptionCheckedChanged(SurveyChoiceView view, boolean isChecked) {
            // Unchecking the previous child fires its own listener, which lands here again; the
            // flag makes that nested call return at once so it cannot overwrite selectedId.
            if (updating) return;

            updating = true;
            if (selectedId != View.NO_ID) {
                applyChildChecked(selectedId, false);
            }

            updating = false;
            // The new id is stored only after the old child is unchecked, because
            // applyChildChecked needs the old id.
            setSelectedId(view.getId());
        }
    }

    private class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        @Override public void onChildViewAdded(View parent, View child) {
            if (parent == ChoiceAnswerGroupView.this && child instanceof SurveyChoiceView) {
                // Selection is tracked by id and read back with findViewById, so a child without
                // an id gets a generated one.
                if (child.getId() == View.NO_ID)
                    child.setId(View.generateViewId());
                ((SurveyChoiceView) child).setListener(selectionListener);
            }
            // External listeners set via setOnHierarchyChangeListener still get every event after
            // the internal handling.
            if (delegate != null)
                delegate.onChildViewAdded(parent, child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == ChoiceAnswerGroupView.this && child instanceof SurveyChoiceView) {
                ((SurveyChoiceView) child).setListener(null);
            }
            if (delegate != null)
                delegate.onChildViewRemoved(parent, child);
        }
    }


    @Override
    public ValidationState validate() {
        if (selectedId == View.NO_ID) {
            return ValidationState.createForEmptyInput();
        }

        SurveyChoiceView checkedChoice = findViewById(selectedId);
        // A selected choice can also carry a custom text field, which must pass its own check.
        if (!checkedChoice.validateCustomText()) {
            return ValidationState.createInvalidWithError(
                    "Необходимо заполнить поля ввода"
            );
        }

        return ValidationState.createForValidInput();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // This runs before super.addView, so the hierarchy listener has not yet attached the
        // selection listener to the child.
        if (child instanceof SurveyChoiceView && ((SurveyChoiceView) child).isOptionChecked()) {
            updating = true;
            if (selectedId != View.NO_ID) {
                applyChildChecked(selectedId, false);
            }

            updating = false;
            setSelectedId(child.getId());
        }
        super.addView(child, index, params);
    }

    public void populateChoices(List<SurveyAnswer> answers) {
        for (SurveyAnswer answer : answers) {
            SurveyChoiceView choiceView = new SurveyChoiceView(getContext(), answer, false, false);
            // The answer id becomes the view id, so selectedId for these children equals the
            // chosen answer's id.
            choiceView.setId(answer.getId());
            choiceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Goes through the addView override and then the hierarchy listener, which attaches
            // the selection listener.
            addView(choiceView);
        }
    }

    @Override
    public ChoiceAnswerInput createAnswerInput() {
        if (selectedId == View.NO_ID) {
            return null;
        }
        // The answer input is built by the selected child itself.
        return ((SurveyChoiceView) findViewById(selectedId)).createAnswerInput();
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener l) {
        // Stores the listener as a delegate instead of replacing the internal one, so choice
        // wiring keeps working.
        hierarchyListener.delegate = l;
    }
}
