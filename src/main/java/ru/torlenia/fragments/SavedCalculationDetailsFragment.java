/*
 * Shows one saved calculation: its date, name and result, an interpretation and a comment when
 * they are present, and one row per saved input field. The item arrives through the arguments, and
 * onCreateView fills every view from it. It also parses the item's JSON state, whose "calc_values"
 * array becomes CalcFieldState rows added in order. The edit and delete menu entries hand the item
 * to the host SavedCalculationsActivity. After an edit, that activity can call updateCalculation
 * to copy the new name and comment into this item and refresh the views.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.R;
import ru.torlenia.activities.SavedCalculationsActivity;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.models.calc.SavedCalculationItem;

public class SavedCalculationDetailsFragment extends Fragment {

    public static final String TAG = "y1";

    private TextView dateView;
    private TextView nameView;
    private TextView commentView;
    private TextView commentTitleView;
    private TextView resultView;
    private TextView interpretationView;
    private LinearLayout fieldsLayout;

    private SavedCalculationItem calculation;

    public static SavedCalculationDetailsFragment newInstance(SavedCalculationItem calculation) {
        Bundle args = new Bundle();
        args.putParcelable("calculation", calculation);
        SavedCalculationDetailsFragment fragment = new SavedCalculationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu(true) is needed for onCreateOptionsMenu and onOptionsItemSelected to
        // be called at all.
        calculation = getArguments().getParcelable("calculation");
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the same menu resource as the list's popup, so both share the menu_edit and
        // menu_delete ids handled below.
        inflater.inflate(R.menu.popup_saved_calculation, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_saved_calculation_details, container, false);
        dateView = contentView.findViewById(R.id.tv_date);
        nameView = contentView.findViewById(R.id.tv_name);
        resultView = contentView.findViewById(R.id.tv_result);
        interpretationView = contentView.findViewById(R.id.tv_interpretation);
        commentTitleView = contentView.findViewById(R.id.tv_comment_title);
        commentView = contentView.findViewById(R.id.tv_comment);
        // Uses the same pattern as the list rows, so a calculation shows the same date in both
        // screens.
        dateView.setText(calculation.time.format("D MMMM, h:mm", Locale.getDefault()));
        nameView.setText(calculation.name);
        resultView.setText(calculation.result);
        // An empty interpretation hides its view, so no blank space is left.
        if (calculation.interpretation.isEmpty()) {
            interpretationView.setVisibility(View.GONE);
        } else {
            interpretationView.setVisibility(View.VISIBLE);
            interpretationView.setText(calculation.interpretation);
        }
        // The title and the text are hidden or shown together.
        if (calculation.comment.isEmpty()) {
            commentTitleView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
        } else {
            commentTitleView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(calculation.comment);
        }
        fieldsLayout = contentView.findViewById(R.id.layout_fields);
        try {
            // The state is expected to be an object such as {"calc_values":[{...},{...}]}. That
            // example gives two field rows, in array order.
            JSONArray values = new JSONObject(calculation.state).getJSONArray("calc_values");
            for (int i = 0; i < values.length(); i++) {
                JSONObject savedJson = values.getJSONObject(i);
                addFieldView(CalcFieldState.fromJson(savedJson), inflater);
            }
            // An empty array hides the whole field section.
            if (values.length() == 0) {
                fieldsLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // If parsing fails partway, the rows already added stay on screen and a long toast
            // reports the error.
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.fragment_saved_calculation_message_error_open, Toast.LENGTH_LONG).show();
        }
        return contentView;
    }

    /**
     * The row is inflated with fieldsLayout as its parent only for layout params (attach is
     * false), then added explicitly at the end.
     */
    private void addFieldView(CalcFieldState state, LayoutInflater inflater) {
        View fieldView = inflater.inflate(R.layout.saved_calculation_field_item, fieldsLayout, false);
        TextView nameView = fieldView.findViewById(R.id.tv_field_name);
        TextView valueView = fieldView.findViewById(R.id.tv_field_value);
        nameView.setText(state.getName());
        valueView.setText(state.getValue());
        fieldsLayout.addView(fieldView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both actions cast the host activity, so this fragment must sit in a
        // SavedCalculationsActivity.
        switch (item.getItemId()) {
            case R.id.menu_edit: {
                ((SavedCalculationsActivity) getActivity()).showEditDialog(calculation);
                return true;
            }
            case R.id.menu_delete: {
                ((SavedCalculationsActivity) getActivity()).showRemoveDialog(calculation);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Only the name and comment are copied into the held item; date, result, interpretation and
     * field state are left as they were. The views must already exist, so this only works after
     * onCreateView has run.
     */
    public void updateCalculation(SavedCalculationItem calculation) {
        this.calculation.setName(calculation.name);
        this.calculation.setComment(calculation.comment);
        nameView.setText(calculation.name);
        if (calculation.comment.isEmpty()) {
            commentTitleView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
        } else {
            commentTitleView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(calculation.comment);
        }
    }
}
