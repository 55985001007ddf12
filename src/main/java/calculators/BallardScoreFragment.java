/*
 * Estimates gestational age in weeks from a Ballard-style score. Radio dialogs from the base class
 * supply the anatomical items, and six image selectors supply the neuromuscular items.
 * createFooterView inflates the layout, ties the sex choice to the genital option list and loads
 * each selector's images from asset subfolders. onResultShowing sums the offset item scores and
 * maps the sum to weeks and an interpretation. Validation, saved field states and clearing are
 * extended to the selectors, and picks made in another activity come back through
 * onActivityResult.
 */
package calculators;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.views.calculator.CalculatorImageSelector;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала Балларда.
 */
public class BallardScoreFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog sexDialog;
    private CalculatorRadioDialog genitalDialog;
    /**
     * Filled in createFooterView in the same order as the ids array, so index 0 is the posture
     * selector and index 2 is the arm selector used by the scoring.
     */
    private List<CalculatorImageSelector> selectors;

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_ballard_score, container, false);

        sexDialog = view.findViewById(R.id.dialog_1);
        genitalDialog = view.findViewById(R.id.dialog_7);

        // При выборе пола появляется также соответствующий список состояния половых органов
        sexDialog.setListener((dialog, selectedKey) -> {
            // Key 0 loads the male genital options and any other key loads the female ones; the
            // earlier genital answer is cleared because it belonged to the other list.
            if (selectedKey == 0) {
                genitalDialog.setOptions(getStringArray2(R.array.calc_BallardScore_options_genitals_male));
            } else {
                genitalDialog.setOptions(getStringArray2(R.array.calc_BallardScore_options_genitals_female));
            }

            genitalDialog.clearSelection();
        });

        int[] ids = {R.id.sel_posture, R.id.sel_wrist, R.id.sel_arm,
            R.id.sel_popliteal, R.id.sel_scarf, R.id.sel_heel};

        // Subfolders are taken by position, so the i-th listed folder feeds the i-th id, and the
        // listing order decides which images each selector shows.
        String[] assetFolders = new String[6];
        try {
            assetFolders = getResources().getAssets().list("calc/200_ballard_score");
        } catch (IOException e) {
            e.printStackTrace();
        }

        selectors = new ArrayList<>();
        for (int i = 0; i < 6; ++i) {
            String assetFolder = "calc/200_ballard_score/" + assetFolders[i];

            CalculatorImageSelector selector = view.findViewById(ids[i]);
            try {
                selector.setImages(assetFolder, getResources().getAssets().list(assetFolder));
            } catch (IOException e) {
                e.printStackTrace();
            }
            selector.setFragment(this);

            selectors.add(selector);
        }

        return view;
    }

    @Override
    protected void onResultShowing() {
        int sum = 0;

        // Anatomical. Для пунктов 3 и 5 смещение -2, для остальных -1
        for (int i = 1; i < radioDialogs.size(); ++i) {
            CalculatorRadioDialog radioDialog = radioDialogs.get(i);

            if (i == 3 || i == 5) {
                sum += radioDialog.getSelectedKey() - 2;
            } else {
                sum += radioDialog.getSelectedKey() - 1;
            }
        }

        // Neuromuscular
        for (int i = 0; i < selectors.size(); ++i) {
            CalculatorImageSelector selector = selectors.get(i);

            // Posture and arm positions count as they are; the others are shifted down by one, so
            // position 0 there adds -1.
            if (i == 0 || i == 2) {
                sum += selector.getSelectedPosition();
            } else {
                sum += selector.getSelectedPosition() - 1;
            }
        }

        // Ответ в неделях
        int week = Math.round(0.4f * sum) + 24;
        // Weeks are 24 plus 0.4 times the sum, rounded: a sum of 25 gives 10 + 24 = 34 weeks, and
        // a sum of 0 gives 24.
        setResultQuantity(week, R.plurals.numberOfWeeks);

        String[] interpretations = getStringArray2(R.array.calc_BallardScore_interpretations);
        // Each branch covers a half-open band of weeks: 34 to 36 gives entry 1, 39 or 40 gives
        // entry 3, and 43 and above gives entry 6.
        if (week < 34) {
            setDescriptionHtml(interpretations[0]);
        } else if (week < 37) {
            setDescriptionHtml(interpretations[1]);
        } else if (week < 39) {
            setDescriptionHtml(interpretations[2]);
        } else if (week < 41) {
            setDescriptionHtml(interpretations[3]);
        } else if (week < 42) {
            setDescriptionHtml(interpretations[4]);
        } else if (week < 43) {
            setDescriptionHtml(interpretations[5]);
        } else {
            setDescriptionHtml(interpretations[6]);
        }
    }

    @Override
    protected List<CalcFieldState> getExtraFieldStates() {
        List<CalcFieldState> fieldStates = new ArrayList<>();

        for (CalculatorImageSelector selector : selectors) {
            // The answer is stored as a 1-based option number, so position 0 is saved as "Вариант
            // 1".
            fieldStates.add(new CalcFieldState(selector.getTitle().toString(), "Вариант " + (selector.getSelectedPosition() + 1)));
        }

        return fieldStates;
    }

    @Override
    protected boolean areInputsValid() {
        if (!super.areInputsValid()) {
            return false;
        }

        for (CalculatorImageSelector selector : selectors) {
            if (!selector.hasSelection()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2000 marks a reply from the image picker; the reply names the selector by
        // its view id under "id" and the picked index under "selected_pos".
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                int selectedPos = data.getIntExtra("selected_pos", -1);
                int imageId = data.getIntExtra("id", 0);

                for (CalculatorImageSelector selector : selectors) {
                    if (selector.getId() == imageId) {
                        // An index of -1 leaves the selector unchanged; otherwise the result is
                        // recomputed at once and the search stops at the first matching selector.
                        if (selectedPos != -1) {
                            selector.setSelectedPosition(selectedPos);
                            updateResult();
                            break;
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The result is rebuilt only when there was saved state, once the restored picks are back
        // in place.
        if (savedInstanceState != null) {
            updateResult();
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();

        // The base class clears its own inputs, and the image selectors are reset here.
        for (CalculatorImageSelector selector : selectors) {
            selector.reset();
        }
    }
}
