package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcNajburgStockmanBinding;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.NajburgStockmanModel;

/**
 * Формула Najburg-Stockman.
 */
public class NajburgStockmanFragment extends BaseCalculatorFragment {

    private CalcNajburgStockmanBinding binding;
    private NajburgStockmanModel stockmanModel = new NajburgStockmanModel();

    @Override
    protected void onResultShowing() {
        // All four inputs are read as double and passed in the model's order: body mass, actual
        // haemoglobin, wanted haemoglobin, blood volume as the coefficient.
        double bodyMass = binding.thirdInput.getInputAsDouble();
        double bloodVolume = binding.secondInput.getInputAsDouble();
        double haemoglobinActual = binding.firstInput.getInputAsDouble();
        double haemoglobinWanted = binding.fourthInput.getInputAsDouble();

        // The model's value is joined into the text as returned, followed by the millilitre unit.
        setResultHtml(stockmanModel.calculate(bodyMass, haemoglobinActual, haemoglobinWanted, bloodVolume)
                + " " + getString(R.string.ml));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        binding = CalcNajburgStockmanBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }
}
