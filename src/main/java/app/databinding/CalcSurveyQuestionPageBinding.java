/*
 * Abstract holder for the calc_survey_question_page layout: a previous-question button, two
 * guidelines, the answers RecyclerView and the history and question text views as final fields.
 * The constructor stores views handed in by a concrete subclass, and the inflate methods create an
 * instance through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public abstract class CalcSurveyQuestionPageBinding extends ViewDataBinding {
    public final Button previousQuestionButton;
    public final RecyclerView answersList;
    public final Guideline leftGuideline;
    public final TextView historyText;
    public final Guideline rightGuideline;
    public final TextView questionText;
    /**
     * Two Guideline and two TextView parameters share types, so order matters: guideline is the
     * left one, guideline2 the right, textView the history text and textView2 the question text.
     */
    protected CalcSurveyQuestionPageBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Guideline guideline, Guideline guideline2, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previousQuestionButton = button;
        this.leftGuideline = guideline;
        this.rightGuideline = guideline2;
        this.answersList = recyclerView;
        this.historyText = textView;
        this.questionText = textView2;
    }

    @Deprecated
    public static CalcSurveyQuestionPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (CalcSurveyQuestionPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.calc_survey_question_page, viewGroup, attachToRoot, component);
    }

    public static CalcSurveyQuestionPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the four-argument overload lets a caller
        // supply another.
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
