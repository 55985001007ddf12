/*
 * Computes a cardiovascular risk score from two yes/no spinners, an age band, a blood-pressure
 * band and the difference between total and HDL cholesterol. createFooterView inflates the inputs
 * and partner banner, and onFooterViewAdded keeps the footer with its learn-more button, which
 * stays hidden until a result says to show it. areInputsValid and onResultShowing both turn a
 * WrongDifferenceException into the visible error text rather than a result. onResultShowing,
 * areInputsValid and clearInputs all use footerView, so they depend on onFooterViewAdded having
 * run first.
 */
package calculators;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.core.AppLinkRouter;
import app.databinding.CalcScoreBinding;

import policy.Score2Result;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.Score2Age;
import ru.torlenia.models.calc.model.Score2Cholesterol;
import ru.torlenia.models.calc.model.Score2Model;
import ru.torlenia.models.calc.model.Score2Pressure;
import ru.torlenia.models.calc.model.WrongDifferenceException;

public class Score2CalcFragment extends BaseCalculatorFragment {

    private final Score2Model model = new Score2Model();
    private View footerView;
    private CalcScoreBinding binding;

    private void onLearnClicked(View v) {
        startActivity(AppLinkRouter.createIntentForUri(requireContext(), Uri.parse("example.app://promo.example/web_promo/promo?id=b55265af-6d5a-41d7-bdb4-c13ab88324ed")));
    }

    @Override
    protected void onResultShowing() {
        // The error text is hidden before calculating, so it shows again only if this run throws.
        binding.resultText.setVisibility(View.INVISIBLE);
        double chol = binding.firstInputView.getInputAsDouble();
        double hdl = binding.secondInputView.getInputAsDouble();

        try {
            // A spinner key of 0 becomes true. The age and pressure keys index straight into the
            // enum values, so the spinner order must match the enum declaration order.
            Score2Result result = model.calculate(binding.secondSpinner.getSelectedKey() == 0,
                    binding.thirdSpinner.getSelectedKey() == 0,
                    Score2Age.values()[binding.firstSpinner.getSelectedKey()],
                    Score2Pressure.values()[binding.fourthSpinner.getSelectedKey()],
                    chol - hdl
            );

            setResultHtml(getString(R.string.calc_result_msg_score, result.getScore()));
            setDescriptionText(result.getRisk().getTestRes());
            setDescriptionColor(ContextCompat.getColor(getActivity(), result.getRisk().getColorRes()));
            footerView.setVisibility(((Boolean) result.isFooterVisible()) ? View.VISIBLE : View.GONE);
        } catch (WrongDifferenceException e) {
            // On a bad difference the whole result block is hidden and only the error text
            // remains.
            resultLayout.setVisibility(View.GONE);
            binding.resultText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected boolean areInputsValid() {
        float chol = (float) binding.firstInputView.getInputAsDouble();
        float hdl = (float) binding.secondInputView.getInputAsDouble();

        // The difference is checked only once both values are positive. Otherwise validation falls
        // through to the base check.
        if (chol > 0 && hdl > 0) {
            try {
                // fromValues is called only for its exception, which means the pair of values is
                // rejected. The returned value is not used.
                Score2Cholesterol.Companion.fromValues(chol, hdl);
                binding.resultText.setVisibility(View.INVISIBLE);
            } catch (WrongDifferenceException e) {
                binding.resultText.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
                return false;
            }
        }
        return super.areInputsValid();
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        binding = CalcScoreBinding.inflate(inflater, parent, false);
        this.showPartner(
                R.string.calc_partner_develop_with,
                R.drawable.ic_calc_score_vertex,
                R.color.calc_score_2_partnership_background_color,
                getString(R.string.calc_nestle_text_info_for_medic_only_disclaimer),
                null
        );
        addFooterLayout(R.layout.calc_score_footer);

        this.setResultHint(getString(R.string.calc_score_result_hint));
        // Both inputs share the cholesterol mmol reference, which fits total and HDL being entered
        // in the same unit.
        binding.firstInputView.setCalcReference(CalcReferences.CHOLESTEROL_MMOL);
        binding.secondInputView.setCalcReference(CalcReferences.CHOLESTEROL_MMOL);

        return binding.getRoot();
    }

    @Override
    protected void onFooterViewAdded(View footerView) {
        super.onFooterViewAdded(footerView);
        View button = footerView.findViewById(R.id.btnLearn);
        button.setOnClickListener(this::onLearnClicked);
        this.footerView = footerView;
        // The footer starts hidden and is shown only when a result's isFooterVisible is true.
        footerView.setVisibility(View.GONE);
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        binding.resultText.setVisibility(View.GONE);
        // Clearing hides both the error text and the footer, so a stale result does not leave them
        // on screen.
        footerView.setVisibility(View.GONE);
    }
}
