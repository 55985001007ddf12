/*
 * Turns a patient's age, three option selections and five checkboxes into estimated percentage
 * risks of death (in hospital, at six months, one year and three years) and of death or infarction
 * within a year, and shows them as Russian text. createFooterView inflates the layout and stores
 * every view in a field, and onResultShowing and clearInputs later read those fields, so the
 * footer must be created before either runs. onResultShowing copies the inputs into a fresh
 * GraceInput and passes it to the calc* methods. The calc* methods use three shapes: a logistic
 * formula, point sums mapped through band tables, and a power-of-exponential survival formula.
 * calcSixMonthDeath also stores its point sum in sixMonthScore, which the display later reads for
 * the score and the risk level. When the Killip index or the creatinine index is 0, the one-year
 * and three-year risks come from the substituted models, which use yes/no flags instead of those
 * indexes.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.GraceScaleScores;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * A calculator screen built on BaseCalculatorFragment: the inputs come from createFooterView, and
 * the result and description texts are produced in onResultShowing.
 */
public class GraceScaleCalculator extends BaseCalculatorFragment {
    /**
     * Age in years; its value is read as a float and truncated to an int before it becomes an
     * index.
     */
    private CalculatorInputView ageInput;
    private CalculatorRadioDialog heartRateDialog;
    private CalculatorRadioDialog pressureDialog;
    private CalculatorRadioDialog killipDialog;
    private CalculatorRadioDialog creatinineDialog;
    private CheckBox stDeviationCheck;
    private CheckBox enzymesCheck;
    private CheckBox cardiacArrestCheck;
    /**
     * Visible only while option 0 is selected in killipDialog, but onResultShowing reads its
     * checked state whether it is shown or not.
     */
    private CheckBox killipCheck;
    /**
     * Shown only while creatinine option 0 is selected; its state is read regardless of
     * visibility, and the substituted branch may overwrite the copied value.
     */
    private CheckBox creatinineCheck;

    /**
     * Point sum from the most recent calcSixMonthDeath call; onResultShowing reads it after that
     * call for the score in parentheses and for the low/medium/high level, so it must not be read
     * before the call.
     */
    private double sixMonthScore;

    private final String[] ageLabels = new String[]{"< 50", "50-69",
            "70-79", "80-89", "90-99", "100-109", "110-129", "130-149", "150-199", "\u2265 200"};
    private final String[] heartRateLabels = new String[]{"< 80", "80-99",
            "100-109", "110-119", "120-129", "130-139", "140-159", "160-179", "\u2265 180"};
    private final String[] killipLabels = new String[]{"Нет данных", "I",
            "II", "III", "IV"};
    /**
     * Position 0 means no data, and positions 1 to 7 are rising ranges, each given in two units
     * with the second in parentheses; the substituted branch treats positions 5 to 7 as a checked
     * flag.
     */
    private final String[] creatinineLabels = new String[]{"Нет данных",
            "0\u20130.39 (0\u201335.3)",
            "0.4\u20130.79 (35.4\u201370)", "0.8\u20131.19 (71\u2013105)",
            "1.2\u20131.59 (106\u2013140)", "1.6\u20131.99 (141\u2013176)",
            "2.0\u20133.99 (177\u2013353)", "\u2265 4.0 (\u2265 354)"};

    /**
     * Pattern "#.#" prints at most one decimal and drops a trailing zero, so 7.9123 becomes "7.9"
     * and 5.0 becomes "5".
     */
    final DecimalFormat decimalFormat = new DecimalFormat("#.#");

    /**
     * Snapshot of every input for one calculation, made fresh in each onResultShowing; the index
     * fields are array positions into the GraceScaleScores tables, so each must be within the
     * length of the table it indexes.
     */
    private static final class GraceInput {
        int ageIndex;
        int heartRateIndex;
        int pressureIndex;
        int killipIndex;
        int creatinineIndex;
        boolean killipChecked;
        boolean creatinineChecked;
        boolean stDeviation;
        boolean elevatedEnzymes;
        boolean cardiacArrest;
    }

    /**
     * Logistic model: a constant intercept plus one coefficient per factor gives a log-odds value,
     * and the method returns it converted to a percentage.
     */
    private double calcInHospitalDeath(GraceInput input) {
        final double b0 = -7.7035;
        final double b1 = GraceScaleScores.InHospitalDeath.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.InHospitalDeath.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.InHospitalDeath.PRESSURE[input.pressureIndex];
        // A non-zero Killip index selects that class's coefficient; index 0 (no data) uses the
        // checkbox table instead, at position 1 when checked and 0 otherwise. The creatinine term
        // on the next line follows the same rule.
        final double b4 = input.killipIndex != 0 ? GraceScaleScores.InHospitalDeath.KILLIP[input.killipIndex] : GraceScaleScores.InHospitalDeath.CHECKBOX_KILLIP[input.killipChecked ? 1 : 0];
        final double b5 = (input.creatinineIndex != 0 ? GraceScaleScores.InHospitalDeath.CREATININE[input.creatinineIndex] : GraceScaleScores.InHospitalDeath.CHECKBOX_CREATININE[input.creatinineChecked ? 1 : 0]);
        final double b6 = input.stDeviation ? 1.4586 : 0;
        final double b7 = input.elevatedEnzymes ? 0.47 : 0;
        final double b8 = input.cardiacArrest ? 0.8775 : 0;
        final double ln = b0 + b1 + b2 + b3 + b4 + b5 + b6+ b7 + b8;
        // p = e^ln / (1 + e^ln): ln = 0 gives 50%, and if every table term were zero, ln = -7.7035
        // would give about 0.045%. The result always lies strictly between 0 and 100.
        double exp = Math.exp(ln);
        return (exp / (1.0 + exp)) *100.0;
    }

    /**
     * Point-score model: integer-like points from the tables and the three flags are summed, and
     * the sum is mapped to a probability band.
     */
    private double calcInHospitalDeathMI(GraceInput input) {
        final double b1 = GraceScaleScores.InHospitalDeathMI.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.InHospitalDeathMI.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.InHospitalDeathMI.PRESSURE[input.pressureIndex];
        final double b4 = input.killipIndex != 0 ? GraceScaleScores.InHospitalDeathMI.KILLIP[input.killipIndex] : GraceScaleScores.InHospitalDeathMI.CHECKBOX_KILLIP[input.killipChecked ? 1 : 0];
        final double b5 = (input.creatinineIndex != 0 ? GraceScaleScores.InHospitalDeathMI.CREATININE[input.creatinineIndex] : GraceScaleScores.InHospitalDeathMI.CHECKBOX_CREATININE[input.creatinineChecked ? 1 : 0]);
        final double b6 = input.stDeviation ? 98.0 : 0;
        final double b7 = input.elevatedEnzymes ? 54.0 : 0;
        final double b8 = input.cardiacArrest ? 67.0 : 0;
        final double sum = b1 + b2 + b3 + b4 + b5 + b6+ b7 + b8;
        double p = 0;
        // Bands are tested in ascending order, so the first match wins: a sum of 150 falls in
        // (145, 155] and gives 0.1, which the method returns as 10%.
        if(sum < 30)
            p = 0.02;
        else if(sum >= 30 && sum <= 56)
            p = 0.03;
        else if(sum > 56 && sum <= 78)
            p = 0.04;
        else if(sum > 78 && sum <= 95)
            p = 0.05;
        else if(sum > 95 && sum <= 110)
            p = 0.06;
        else if(sum > 110 && sum <= 123)
            p = 0.07;
        else if(sum > 123 && sum <= 135)
            p = 0.08;
        else if(sum > 135 && sum <= 145)
            p = 0.09;
        else if(sum > 145 && sum <= 155)
            p = 0.1;
        else if(sum > 155 && sum <= 164)
            p = 0.11;
        else if(sum > 164 && sum <= 172)
            p = 0.12;
        else if(sum > 172 && sum <= 180)
            p = 0.13;
        else if(sum > 180 && sum <= 187)
            p = 0.14;
        else if(sum > 187 && sum <= 194)
            p = 0.15;
        else if(sum > 194 && sum <= 201)
            p = 0.16;
        else if(sum > 201 && sum <= 207)
            p = 0.17;
        else if(sum > 207 && sum <= 213)
            p = 0.18;
        else if(sum > 213 && sum <= 219)
            p = 0.19;
        else if(sum > 219 && sum <= 224)
            p = 0.2;
        else if(sum > 224 && sum <= 230)
            p = 0.21;
        else if(sum > 230 && sum <= 235)
            p = 0.22;
        else if(sum > 235 && sum <= 240)
            p = 0.23;
        else if(sum > 240 && sum <= 245)
            p = 0.24;
        else if(sum > 245 && sum <= 250)
            p = 0.25;
        else if(sum > 250 && sum <= 254)
            p = 0.26;
        else if(sum > 254 && sum <= 259)
            p = 0.27;
        else if(sum > 259 && sum <= 263)
            p = 0.28;
        else if(sum > 263 && sum <= 268)
            p = 0.29;
        else if(sum > 268 && sum <= 308)
            p = 0.3;
        else if(sum > 308 && sum <= 344)
            p = 0.4;
        else if(sum > 344 && sum <= 381)
            p = 0.5;
        else if(sum > 381 && sum <= 421)
            p = 0.6;
        else if(sum > 421 && sum <= 470)
            p = 0.7;
        else if(sum > 470)
            p = 0.8;

        // Converts the band fraction to a percentage; the highest band, sums above 470, yields
        // 80%.
        return p * 100.0;
    }

    /**
     * Survival-form model: the risk is 1 - base^(e^x), where x is the sum of the table
     * coefficients and the flag weights. It reads the Killip and creatinine indexes directly, with
     * no checkbox fallback, so it is called only when both are non-zero.
     */
    private double calcOneYearDeath(GraceInput input) {
        final double b1 = GraceScaleScores.OneYearDeath.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.OneYearDeath.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.OneYearDeath.PRESSURE[input.pressureIndex];
        final double b4 = GraceScaleScores.OneYearDeath.KILLIP[input.killipIndex];
        final double b5 = GraceScaleScores.OneYearDeath.CREATININE[input.creatinineIndex];
        final double b6 = input.stDeviation ? 0.87185 : 0;
        final double b7 = input.elevatedEnzymes ? 0.3766 : 0;
        final double b8 = input.cardiacArrest ? 0.44303 : 0;
        // If x were 0, e^x = 1 and the risk is 1 - 0.9983577131 = 0.16%; a larger x raises e^x,
        // which shrinks the power and raises the risk.
        final double sum = Math.pow(0.9983577131, Math.exp(b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8));

        return (1.0 - sum) * 100.0;
    }

    private double calcOneYearDeathMI(GraceInput input) {
        final double b1 = GraceScaleScores.OneYearDeathMI.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.OneYearDeathMI.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.OneYearDeathMI.PRESSURE[input.pressureIndex];
        final double b4 = GraceScaleScores.OneYearDeathMI.KILLIP[input.killipIndex];
        final double b5 = GraceScaleScores.OneYearDeathMI.CREATININE[input.creatinineIndex];
        final double b6 = input.stDeviation ? 0.67071 : 0;
        final double b7 = input.elevatedEnzymes ? 0.2271 : 0;
        final double b8 = input.cardiacArrest ? 0.32831 : 0;
        final double sum = Math.pow(0.9865696068, Math.exp(b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8));

        return (1.0 - sum) * 100.0;
    }

    /**
     * Same survival form as calcOneYearDeath, but Killip and creatinine enter only as checkbox
     * flags, so it works when either index is 0; onResultShowing may set those flags from a known
     * index first.
     */
    private double calcOneYearDeathSubstituted(GraceInput input) {
        final double b1 = GraceScaleScores.OneYearDeathSubstituted.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.OneYearDeathSubstituted.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.OneYearDeathSubstituted.PRESSURE[input.pressureIndex];
        final double b4 = GraceScaleScores.OneYearDeathSubstituted.CHECKBOX_KILLIP[input.killipChecked ? 1 : 0];
        final double b5 = GraceScaleScores.OneYearDeathSubstituted.CHECKBOX_CREATININE[input.creatinineChecked ? 1 : 0];
        final double b6 = input.stDeviation ? 1.18193 : 0;
        final double b7 = input.elevatedEnzymes ? 0.39944 : 0;
        final double b8 = input.cardiacArrest ? 0.46524 : 0;
        final double sum = Math.pow(0.9994190637, Math.exp(b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8));

        return (1.0 - sum) * 100.0;
    }

    private double calcOneYearDeathSubstitutedMI(GraceInput input) {
        final double b1 = GraceScaleScores.OneYearDeathSubstitutedMI.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.OneYearDeathSubstitutedMI.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.OneYearDeathSubstitutedMI.PRESSURE[input.pressureIndex];
        final double b4 = GraceScaleScores.OneYearDeathSubstitutedMI.CHECKBOX_KILLIP[input.killipChecked ? 1 : 0];
        final double b5 = GraceScaleScores.OneYearDeathSubstitutedMI.CHECKBOX_CREATININE[input.creatinineChecked ? 1 : 0];
        final double b6 = input.stDeviation ? 0.92949 : 0;
        final double b7 = input.elevatedEnzymes ? 0.25469 : 0;
        final double b8 = input.cardiacArrest ? 0.34746 : 0;
        final double sum = Math.pow(0.9919559302, Math.exp(b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8));

        return (1.0 - sum) * 100.0;
    }

    /**
     * Point-score six-month model: the same Killip and creatinine fallback as the in-hospital
     * model, a band lookup of the sum, and a side effect of storing the sum in sixMonthScore.
     */
    private double calcSixMonthDeath(GraceInput input) {
        final double b1 = GraceScaleScores.SixMonthDeath.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.SixMonthDeath.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.SixMonthDeath.PRESSURE[input.pressureIndex];
        final double b4 = input.killipIndex != 0 ? GraceScaleScores.SixMonthDeath.KILLIP[input.killipIndex] : GraceScaleScores.SixMonthDeath.CHECKBOX_KILLIP[input.killipChecked ? 1 : 0];
        final double b5 = (input.creatinineIndex != 0 ? GraceScaleScores.SixMonthDeath.CREATININE[input.creatinineIndex] : GraceScaleScores.SixMonthDeath.CHECKBOX_CREATININE[input.creatinineChecked ? 1 : 0]);
        final double b6 = input.stDeviation ? 30.0 : 0;
        final double b7 = input.elevatedEnzymes ? 13.0 : 0;
        final double b8 = input.cardiacArrest ? 17.0 : 0;
        final double sum = b1 + b2 + b3 + b4 + b5 + b6+ b7 + b8;
        double p = 0;
        // First matching band wins: a sum of 120 falls in (119, 123] and gives 0.09.
        if(sum <= 6)
            p = 0.002;
        else if(sum > 7 && sum <= 27)
            p = 0.004;
        else if(sum > 27 && sum <= 39)
            p = 0.006;
        else if(sum > 39 && sum <= 48)
            p = 0.008;
        else if(sum > 48 && sum <= 55)
            p = 0.01;
        else if(sum > 55 && sum <= 60)
            p = 0.012;
        else if(sum > 60 && sum <= 65)
            p = 0.014;
        else if(sum > 65 && sum <= 69)
            p = 0.016;
        else if(sum > 69 && sum <= 73)
            p = 0.018;
        else if(sum > 73 && sum <= 76)
            p = 0.02;
        else if(sum > 76 && sum <= 88)
            p = 0.03;
        else if(sum > 88 && sum <= 97)
            p = 0.04;
        else if(sum > 97 && sum <= 104)
            p = 0.05;
        else if(sum > 104 && sum <= 110)
            p = 0.06;
        else if(sum > 110 && sum <= 115)
            p = 0.07;
        else if(sum > 115 && sum <= 119)
            p = 0.08;
        else if(sum > 119 && sum <= 123)
            p = 0.09;
        else if(sum > 123 && sum <= 126)
            p = 0.1;
        else if(sum > 126 && sum <= 129)
            p = 0.11;
        else if(sum > 129 && sum <= 132)
            p = 0.12;
        else if(sum > 132 && sum <= 134)
            p = 0.13;
        else if(sum > 134 && sum <= 137)
            p = 0.14;
        else if(sum > 137 && sum <= 139)
            p = 0.15;
        else if(sum > 139 && sum <= 141)
            p = 0.16;
        else if(sum > 141 && sum <= 143)
            p = 0.17;
        else if(sum > 143 && sum <= 146)
            p = 0.18;
        else if(sum > 146 && sum <= 147)
            p = 0.19;
        else if(sum > 147 && sum <= 149)
            p = 0.2;
        else if(sum > 149 && sum <= 150)
            p = 0.21;
        else if(sum > 150 && sum <= 152)
            p = 0.22;
        else if(sum > 152 && sum <= 153)
            p = 0.23;
        else if(sum > 153 && sum <= 155)
            p = 0.24;
        else if(sum > 155 && sum <= 156)
            p = 0.25;
        else if(sum > 156 && sum <= 158)
            p = 0.26;
        else if(sum > 158 && sum <= 159)
            p = 0.27;
        else if(sum > 159 && sum <= 160)
            p = 0.28;
        else if(sum > 160 && sum <= 162)
            p = 0.29;
        else if(sum > 162 && sum <= 163)
            p = 0.3;
        else if(sum > 163 && sum <= 174)
            p = 0.4;
        else if(sum > 174 && sum <= 183)
            p = 0.5;
        else if(sum > 183 && sum <= 191)
            p = 0.6;
        else if(sum > 191 && sum <= 200)
            p = 0.7;
        else if(sum > 200 && sum <= 208)
            p = 0.8;
        else if(sum > 208 && sum <= 219)
            p = 0.9;
        else if(sum > 219 && sum <= 240)
            p = 0.99;
        else if(sum > 240)
            p = 1.13;

        // Stored before scaling so the display shows the raw point sum rather than the percentage.
        sixMonthScore = sum;

        // Scales the band percentage by 80/91; for a sum of 120, 9% becomes 720 / 91 ≈ 7.91%.
        double res = (p * 100.0) * 80.0 / 91.0;

        // Only the top band (p = 1.13, sums above 240) exceeds 90 after scaling, since 113 × 80 /
        // 91 ≈ 99.3, and it is replaced by 92; the next band gives at most 99 × 80 / 91 ≈ 87.0.
        if(res > 90)
            res = 92;

        return res;
    }

    /**
     * Six-month death-or-infarction point model; unlike the other models it has no heart-rate
     * term.
     */
    private double calcSixMonthDeathMI(GraceInput input) {
        final double b1 = GraceScaleScores.SixMonthDeathMI.AGE[input.ageIndex];
        final double b3 = GraceScaleScores.SixMonthDeathMI.PRESSURE[input.pressureIndex];
        final double b4 = input.killipIndex != 0 ? GraceScaleScores.SixMonthDeathMI.KILLIP[input.killipIndex] : GraceScaleScores.SixMonthDeathMI.CHECKBOX_KILLIP[input.killipChecked ? 1 : 0];
        final double b5 = (input.creatinineIndex != 0 ? GraceScaleScores.SixMonthDeathMI.CREATININE[input.creatinineIndex] : GraceScaleScores.SixMonthDeathMI.CHECKBOX_CREATININE[input.creatinineChecked ? 1 : 0]);
        final double b6 = input.stDeviation ? 66.0 : 0;
        final double b7 = input.elevatedEnzymes ? 41.0 : 0;
        final double b8 = input.cardiacArrest ? 39.0 : 0;
        final double sum = b1 + b3 + b4 + b5 + b6+ b7 + b8;
        double p = 0;
        // For a sum of 100, the band (96, 104] gives 0.13, and the return line turns it into 13 ×
        // 120 / 158 ≈ 9.87%.
        if(sum <= 2)
            p = 0.04;
        else if(sum > 3 && sum <= 20)
            p = 0.05;
        else if((sum > 20 && sum <= 38) || (sum > 38 && sum <= 46))
            p = 0.06;
        else if((sum > 46 && sum <= 50) || (sum > 50 && sum <= 55) )
            p = 0.07;
        else if(sum > 55 && sum <= 67)
            p = 0.08;
        else if(sum > 67 && sum <= 74)
            p = 0.09;
        else if(sum > 74 && sum <= 77)
            p = 0.1;
        else if(sum > 77 && sum <= 86)
            p = 0.11;
        else if(sum > 86 && sum <= 96)
            p = 0.12;
        else if(sum > 96 && sum <= 104)
            p = 0.13;
        else if(sum > 104 && sum <= 105)
            p = 0.14;
        else if(sum > 105 && sum <= 114)
            p = 0.15;
        else if(sum > 114 && sum <= 122)
            p = 0.17;
        else if(sum > 122 && sum <= 132)
            p = 0.19;
        else if(sum > 132 && sum <= 141)
            p = 0.21;
        else if(sum > 141 && sum <= 148)
            p = 0.23;
        else if(sum > 148 && sum <= 165)
            p = 0.27;
        else if(sum > 165 && sum <= 168)
            p = 0.28;
        else if(sum > 168 && sum <= 187)
            p = 0.34;
        else if(sum > 187 && sum <= 196)
            p = 0.38;
        else if((sum > 196 && sum <= 205) || (sum > 205 && sum <= 223))
            p = 0.4;
        else if((sum > 223 && sum <= 232) || (sum > 232 && sum <= 242))
            p = 0.5;
        else if(sum > 242 && sum <= 260)
            p = 0.6;
        else if((sum > 260 && sum <= 271) || (sum > 271 && sum <= 287))
            p = 0.7;
        else if((sum > 287 && sum <= 296) || (sum > 296 && sum <= 309))
            p = 0.8;
        else if(sum > 309 && sum <= 327)
            p = 0.9;
        else if(sum > 327)
            p = 0.91;

        return (p * 100.0) * 120.0 / 158.0;
    }

    /**
     * Three-year survival-form model with full Killip and creatinine indexes; b7 is fixed at 0, so
     * elevated enzymes do not change this risk.
     */
    private double calcThreeYearDeath(GraceInput input) {
        final double b1 = GraceScaleScores.ThreeYearDeath.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.ThreeYearDeath.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.ThreeYearDeath.PRESSURE[input.pressureIndex];
        final double b4 = GraceScaleScores.ThreeYearDeath.KILLIP[input.killipIndex];
        final double b5 = GraceScaleScores.ThreeYearDeath.CREATININE[input.creatinineIndex];
        final double b6 = input.stDeviation ? 1.07623 : 0;
        // Kept as an explicit zero so the sum keeps the same eight-term shape as the one-year
        // models.
        final double b7 = 0.0;
        final double b8 = input.cardiacArrest ? 0.41228 : 0;
        final double sum = Math.pow(0.9998715509, Math.exp(b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8));

        return (1.0 - sum) * 100.0;
    }

    private double calcThreeYearDeathMI(GraceInput input) {
        final double b1 = GraceScaleScores.ThreeYearDeathMI.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.ThreeYearDeathMI.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.ThreeYearDeathMI.PRESSURE[input.pressureIndex];
        final double b4 = GraceScaleScores.ThreeYearDeathMI.KILLIP[input.killipIndex];
        final double b5 = GraceScaleScores.ThreeYearDeathMI.CREATININE[input.creatinineIndex];
        final double b6 = input.stDeviation ? 0.61622 : 0;
        final double b7 = 0.0;
        final double b8 = input.cardiacArrest ? 0.4254 : 0;
        final double sum = Math.pow(0.9875014749, Math.exp(b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8));

        return (1.0 - sum) * 100.0;
    }

    /**
     * Three-year survival form using only the Killip and creatinine checkbox flags, for use when
     * either index is 0; enzymes again contribute nothing.
     */
    private double calcThreeYearDeathSubstituted(GraceInput input) {
        final double b1 = GraceScaleScores.ThreeYearDeathSubstituted.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.ThreeYearDeathSubstituted.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.ThreeYearDeathSubstituted.PRESSURE[input.pressureIndex];
        final double b4 = GraceScaleScores.ThreeYearDeathSubstituted.CHECKBOX_KILLIP[input.killipChecked ? 1 : 0];
        final double b5 = GraceScaleScores.ThreeYearDeathSubstituted.CHECKBOX_CREATININE[input.creatinineChecked ? 1 : 0];
        final double b6 = input.stDeviation ? 1.17867 : 0;
        final double b7 = 0.0;
        final double b8 = input.cardiacArrest ? 0.32912 : 0;
        final double sum = Math.pow(0.999896108, Math.exp(b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8));

        return (1.0 - sum) * 100.0;
    }

    private double calcThreeYearDeathSubstitutedMI(GraceInput input) {
        final double b1 = GraceScaleScores.ThreeYearDeathSubstitutedMI.AGE[input.ageIndex];
        final double b2 = GraceScaleScores.ThreeYearDeathSubstitutedMI.HEARTBEAT[input.heartRateIndex];
        final double b3 = GraceScaleScores.ThreeYearDeathSubstitutedMI.PRESSURE[input.pressureIndex];
        final double b4 = GraceScaleScores.ThreeYearDeathSubstitutedMI.CHECKBOX_KILLIP[input.killipChecked ? 1 : 0];
        final double b5 = GraceScaleScores.ThreeYearDeathSubstitutedMI.CHECKBOX_CREATININE[input.creatinineChecked ? 1 : 0];
        final double b6 = input.stDeviation ? 0.72786 : 0;
        final double b7 = 0.0;
        final double b8 = input.cardiacArrest ? 0.3829 : 0;
        final double sum = Math.pow(0.9958878333, Math.exp(b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8));

        return (1.0 - sum) * 100.0;
    }

    /**
     * Values below 10 keep one decimal through decimalFormat, so 7.912 becomes "7.9" and 0.04
     * becomes "0". Values of 10 or more are rounded to a whole number, so 12.5 becomes "13".
     */
    private String formatPercent(double value) {
        if (value < 10) {
            return decimalFormat.format(value);
        } else {
            return String.valueOf(Math.round(value));
        }
    }

    /**
     * Shows the Killip checkbox only while option 0 of the dialog that calls it is chosen; every
     * other option hides it.
     */
    private void onHeartRateSelected(CalculatorRadioDialog dialog, int which) {
        if (which == 0) {
            killipCheck.setVisibility(View.VISIBLE);
        } else {
            killipCheck.setVisibility(View.GONE);
        }
    }

    /**
     * The picker's value is moved up by one because position 0 of killipDialog holds the no-data
     * entry; the cast throws if the value is not an Integer.
     */
    private void onKillipSelected(Object extra) {
        int index = (Integer) extra;
        killipDialog.selectPosition(index + 1);
    }

    /**
     * Shows the creatinine checkbox only for option 0, the no-data entry, so the flag is offered
     * only when no value was picked.
     */
    private void onCreatinineSelected(CalculatorRadioDialog dialog, int which) {
        if (which == 0) {
            creatinineCheck.setVisibility(View.VISIBLE);
        } else {
            creatinineCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResultShowing() {
        GraceInput input = new GraceInput();
        // Clamps the age to 29..100 and then subtracts 29, so the index runs from 0 to 71: age 65
        // gives 36, age 20 gives 0, and age 105 gives 71.
        input.ageIndex = (int) ageInput.getInputAsFloat();

        if(input.ageIndex < 29)
            input.ageIndex = 29;
        else if(input.ageIndex > 100)
            input.ageIndex = 100;

        input.ageIndex -= 29;
        // The selected keys are used directly as table indexes by every calc method.
        input.heartRateIndex = heartRateDialog.getSelectedKey();
        input.pressureIndex = pressureDialog.getSelectedKey();
        input.creatinineIndex = creatinineDialog.getSelectedKey();
        input.creatinineChecked = creatinineCheck.isChecked();
        input.killipIndex = killipDialog.getSelectedKey();
        input.killipChecked = killipCheck.isChecked();
        input.stDeviation = stDeviationCheck.isChecked();
        input.elevatedEnzymes = enzymesCheck.isChecked();
        input.cardiacArrest = cardiacArrestCheck.isChecked();

        // Only the five risks kept below reach the display.
        double inHospitalRisk = calcInHospitalDeath(input);
        calcInHospitalDeathMI(input);

        double sixMonthRisk = calcSixMonthDeath(input);
        calcSixMonthDeathMI(input);

        double oneYearRisk, oneYearMiRisk, threeYearRisk;

        // Without a Killip class or a creatinine value the substituted models are used
        if ((input.killipIndex == 0 && input.creatinineIndex != 0) || (input.creatinineIndex == 0 && input.killipIndex != 0) || (input.creatinineIndex == 0 && input.killipIndex == 0)) {
            // The known value is turned into a yes/no flag: creatinine index 5 or more, or Killip
            // class III or higher (index 3 or 4), counts as checked. When both are 0, both
            // checkboxes are used as entered. The two risks computed earlier read a flag
            // only when its index is 0, so this overwrite cannot change them.
            if (input.killipIndex == 0 && input.creatinineIndex != 0) {
                // Creatinine positions 5, 6 and 7, the three highest ranges, set the flag;
                // position 4 clears it, even if the box was ticked.
                input.creatinineChecked = input.creatinineIndex > 4;
            } else if (input.creatinineIndex == 0 && input.killipIndex != 0) {
                input.killipChecked = input.killipIndex >= 3;
            }
            // These see the flags as just adjusted, so the substituted one-year and three-year
            // risks may differ from what the visible checkboxes show.
            oneYearRisk = calcOneYearDeathSubstituted(input);
            oneYearMiRisk = calcOneYearDeathSubstitutedMI(input);
            threeYearRisk = calcThreeYearDeathSubstituted(input);
            calcThreeYearDeathSubstitutedMI(input);
        } else {
            // Reached only when both the Killip and the creatinine index are non-zero, which the
            // full models need because they index their tables without a fallback.
            oneYearRisk = calcOneYearDeath(input);
            oneYearMiRisk = calcOneYearDeathMI(input);
            threeYearRisk = calcThreeYearDeath(input);
            calcThreeYearDeathMI(input);
        }

        // When the one-year risk is below the six-month risk, the 6-month and 1-year lines both
        // show the range oneYearRisk-sixMonthRisk. Neither line applies the "> 91%" cap here.
        if (oneYearRisk < sixMonthRisk) {
            // Rounded six-month point sum shown in parentheses: 120.4 gives 120.
            long offset = Math.round(sixMonthScore);

            setResultHtml("Риск смерти:");
            StringBuilder result = new StringBuilder();

            result.append("").append("в больнице: ");

            // Any risk above 91 is printed as "> 91%" instead of a number.
            if (inHospitalRisk > 91) {
                result.append("> 91%");
            } else {
                result.append(formatPercent(inHospitalRisk)).append("%");
            }

            result.append("\n");
            // Range line: with oneYearRisk 4.2 and sixMonthRisk 6.8, both the 6-month and 1-year
            // lines read "4.2-6.8%", and only the 6-month line adds the point sum.
            result.append("через 6 мес: ").append(formatPercent(oneYearRisk)).append("-").append(formatPercent(sixMonthRisk)).append("% (").append(offset).append(")");
            result.append("\n");
            result.append("через год: ").append(formatPercent(oneYearRisk)).append("-").append(formatPercent(sixMonthRisk)).append("%");
            result.append("\n");
            result.append("через 3 года: ");

            if (threeYearRisk > 91) {
                result.append("> 91%");
            } else {
                result.append(formatPercent(threeYearRisk)).append("%");
            }

            result.append("\n");
            result.append("Риск смерти или инфаркта в теч. года: ");

            if (oneYearMiRisk > 91) {
                result.append("> 91%");
            } else {
                result.append(formatPercent(oneYearMiRisk)).append("%");
            }

            result.append("\n");
            result.append("\n");

            // The level comes from the raw point sum, not the percentages: up to 108 is low, up to
            // 140 is medium, and anything above is high, so 120 reads "Средний".
            if(sixMonthScore <= 108) {
                result.append("Низкий");
            } else if(sixMonthScore <= 140) {
                result.append("Средний");
            } else {
                result.append("Высокий");
            }

            result.append(" уровень риска");

            setDescriptionHtml(result.toString());
        } else {
            // Same score, shown in this branch only when the six-month risk is printed as a
            // number.
            long offset = Math.round(sixMonthScore);

            setResultHtml("Риск смерти:");
            final StringBuilder result = new StringBuilder();

            result.append("").append("в больнице: ");

            if (inHospitalRisk > 91) {
                result.append("> 91%");
            } else {
                result.append(formatPercent(inHospitalRisk)).append("%");
            }

            result.append("\n");
            result.append("через 6 мес: ");

            // calcSixMonthDeath returns either at most about 87 or exactly 92, so this shows ">
            // 91%" only for point sums above 240.
            if (sixMonthRisk > 91) {
                result.append("> 91%");
            } else {
                result.append(formatPercent(sixMonthRisk)).append("%").append(" (").append(offset).append(")");
            }

            result.append("\n");
            result.append("через год: ");

            if (oneYearRisk > 91) {
                result.append("> 91%");
            } else {
                result.append(formatPercent(oneYearRisk)).append("%");
            }

            result.append("\n");
            result.append("через 3 года: ");

            if (threeYearRisk > 91) {
                result.append("> 91%");
            } else {
                result.append(formatPercent(threeYearRisk)).append("%");
            }

            result.append("\n");
            result.append("Риск смерти или инфаркта в теч. года: ");

            if (oneYearMiRisk > 91) {
                result.append("> 91%");
            } else {
                result.append(formatPercent(oneYearMiRisk)).append("%");
            }

            result.append("\n");
            result.append("\n");

            if(sixMonthScore <= 108) {
                result.append("Низкий");
            } else if(sixMonthScore <= 140) {
                result.append("Средний");
            } else {
                result.append("Высокий");
            }

            result.append(" уровень риска");

            setDescriptionHtml(result.toString());
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // The views are found under this root, and it is returned for the base class to place;
        // attachToRoot is false so the container is not modified here.
        final View root = inflater.inflate(R.layout.calc_grace_scale, container, false);

        ageInput = root.findViewById(R.id.age);
        // Sets the reference for the age field, whose value onResultShowing truncates and clamps.
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);

        heartRateDialog = root.findViewById(R.id.heart_bit);
        heartRateDialog.setOptions(ageLabels);

        pressureDialog = root.findViewById(R.id.pressure);
        pressureDialog.setOptions(heartRateLabels);

        killipDialog = root.findViewById(R.id.killip);
        killipDialog.setOptions(killipLabels);
        killipDialog.setListener((dialog, which) -> onHeartRateSelected(dialog, which));
        // Adds an extra picker for the Killip dialog; its chosen value reaches onKillipSelected
        // and is shifted past the no-data position.
        addPickerButton(killipDialog, 24, extra -> onKillipSelected(extra));

        creatinineDialog = root.findViewById(R.id.creatinine);
        creatinineDialog.setOptions(creatinineLabels);
        creatinineDialog.setListener((dialog, which) -> onCreatinineSelected(dialog, which));

        // Three flags read as booleans in onResultShowing: ST deviation, elevated enzymes and
        // cardiac arrest, each adding a fixed weight only when checked.
        stDeviationCheck = root.findViewById(R.id.check1);
        enzymesCheck = root.findViewById(R.id.check2);
        cardiacArrestCheck = root.findViewById(R.id.check3);
        killipCheck = root.findViewById(R.id.check_killip);
        creatinineCheck = root.findViewById(R.id.check_creatinine);

        // The result hint appears before any calculation; the description starts empty until
        // onResultShowing fills it.
        setResultHint("Риск смерти");
        setDescriptionHint("");

        return root;
    }

    @Override
    protected void clearInputs() {
        // The base reset runs first; both conditional checkboxes are then hidden, because no
        // listener call is made here to set their visibility.
        super.clearInputs();

        killipCheck.setVisibility(View.GONE);
        creatinineCheck.setVisibility(View.GONE);
    }
}
