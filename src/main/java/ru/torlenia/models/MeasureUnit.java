/*
 * Defines a fixed set of measurement units. Each unit holds a string resource id for its label and
 * its own rule for turning a float reading into another unit. A conversion returns the input
 * unchanged when the source and target are the same constant. For each supported target it
 * multiplies or divides by a constant, and for every other target it returns 0, so a 0 result
 * cannot tell an unsupported pair from a zero reading. The infusion constants read weight, rate
 * and drop factor from InfusionRateCalc's static getters on each call, so their results follow
 * whatever those getters return at that moment. convert dispatches to the source constant, and
 * static helpers build fresh lists of units that all convert to one another.
 */
package ru.torlenia.models;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.StringRes;

import ru.torlenia.R;

import calculators.InfusionRateCalc;

/**
 * Each constant passes its label id to the constructor and supplies its own body for
 * getValueInAnotherUnit, so adding a constant means writing both.
 */
public enum MeasureUnit {

    /**
     * Converts to both other creatinin units: 100 gives 100 × 0.011312217 ≈ 1.131 as
     * CREATININ_MG_DL, where 0.011312217 is 1/88.4, and 100 × 0.001 = 0.1 as CREATININ_MMOL_L.
     */
    CREATININ_MKMOL_L(R.string.measure_unit_mсmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            // Same-unit requests return the input before any factor is chosen. Enum equals
            // compares identity, so a null target fails here and then makes the switch throw
            // NullPointerException.
            if (this.equals(to)) {
                return value;
            }

            float factor;

            switch (to) {
                case CREATININ_MG_DL:
                    factor = 0.011312217f;
                    break;

                case CREATININ_MMOL_L:
                    factor = 0.001f;
                    break;

                // Units of any other analyte, such as BILIRUBIN_MKMOL_L, end here and yield 0
                // rather than an error.
                default:
                    return 0;
            }

            // factor is read only after a matching case has assigned it. The default branch
            // returns early, which is what allows factor to be declared without an initial value.
            return value * factor;
        }
    },

    /**
     * 1 converts to 88.4 as CREATININ_MKMOL_L and to 0.088496 as CREATININ_MMOL_L. Each of the
     * three creatinin constants reaches the other two directly.
     */
    CREATININ_MG_DL(R.string.measure_unit_mg_dL) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            float factor;

            switch (to) {
                case CREATININ_MMOL_L:
                    factor = 0.088496f;
                    break;

                case CREATININ_MKMOL_L:
                    factor = 88.4f;
                    break;

                default:
                    return 0;
            }

            return value * factor;
        }
    },

    /**
     * 0.1 becomes 0.1 × 11.31 = 1.131 as CREATININ_MG_DL and 0.1 × 1000 = 100 as
     * CREATININ_MKMOL_L.
     */
    CREATININ_MMOL_L(R.string.measure_unit_mmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            float factor;

            switch (to) {
                case CREATININ_MG_DL:
                    factor = 11.31f;
                    break;

                case CREATININ_MKMOL_L:
                    factor = 1000f;
                    break;

                default:
                    return 0;
            }

            return value * factor;
        }
    },

    /**
     * Only BILIRUBIN_MG_DL is a target: 17.1 × 0.0585 ≈ 1.0.
     */
    BILIRUBIN_MKMOL_L(R.string.measure_unit_mсmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case BILIRUBIN_MG_DL:
                    return value * 0.0585f;

                default:
                    return 0;
            }
        }
    },

    BILIRUBIN_MG_DL(R.string.measure_unit_mg_dL) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case BILIRUBIN_MKMOL_L:
                    // 17.094017 is 1/0.0585, so converting to BILIRUBIN_MKMOL_L and back returns
                    // close to the starting value, within float rounding.
                    return value * 17.094017f;

                default:
                    return 0;
            }
        }
    },

    /**
     * 140 × 2.3 = 322 as NATRIUM_MG_DL.
     */
    NATRIUM_MMOL_L(R.string.measure_unit_mmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case NATRIUM_MG_DL:
                    return value * 2.3f;

                default:
                    return 0;
            }
        }
    },

    NATRIUM_MG_DL(R.string.measure_unit_mg_dL) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case NATRIUM_MMOL_L:
                    // 0.434783 is 1/2.3 rounded, so 322 maps back to about 140.
                    return value * 0.434783f;

                default:
                    return 0;
            }
        }
    },

    /**
     * 5.5 × 18.01 ≈ 99.06 as GLUKOZA_MG_DL.
     */
    GLUKOZA_MMOL_L(R.string.measure_unit_mmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case GLUKOZA_MG_DL:
                    return value * 18.01f;

                default:
                    return 0;
            }
        }
    },

    GLUKOZA_MG_DL(R.string.measure_unit_mg_dL) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case GLUKOZA_MMOL_L:
                    // 0.055525 is 1/18.01 rounded, so the pair round-trips within rounding.
                    return value * 0.055525f;

                default:
                    return 0;
            }
        }
    },

    /**
     * The two gram-per-volume constants differ by a factor of ten: 1.2 as G_DL is 12 as G_L.
     */
    G_DL(R.string.measure_unit_gram_dL) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case G_L:
                    return value * 10;

                default:
                    return 0;
            }
        }
    },

    G_L(R.string.measure_unit_gram_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case G_DL:
                    // value is a float, so this is float division: 12 gives 1.2, not an integer
                    // quotient.
                    return value / 10;

                default:
                    return 0;
            }
        }
    },

    /**
     * Calcium uses a plain factor of 4 in both directions: 10 as CALCIUM_MG_DL gives 2.5 as
     * CALCIUM_MMOL_L, and 2.5 gives exactly 10 back.
     */
    CALCIUM_MG_DL(R.string.measure_unit_mg_dL) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case CALCIUM_MMOL_L:
                    return value / 4;

                default:
                    return 0;
            }
        }
    },

    CALCIUM_MMOL_L(R.string.measure_unit_mmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case CALCIUM_MG_DL:
                    return value * 4;

                default:
                    return 0;
            }
        }
    },

    /**
     * 7.5 as WBC_CELLS_10_9 becomes 7500 as WBC_CELLS_MM_3; the reverse multiplies by 0.001.
     */
    WBC_CELLS_10_9(R.string.measure_unit_10_9_cells_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case WBC_CELLS_MM_3:
                    return value * 1000;

                default:
                    return 0;
            }
        }
    },

    WBC_CELLS_MM_3(R.string.measure_unit_cells_mm3) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case WBC_CELLS_10_9:
                    return value * 0.001f;

                default:
                    return 0;
            }
        }
    },

    /**
     * 5 × 38.66976 ≈ 193.35 as CHOLESTEROL_MG_DL. The 0.02586 used in the other direction is its
     * reciprocal, rounded.
     */
    CHOLESTEROL_MMOL_L(R.string.measure_unit_mmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case CHOLESTEROL_MG_DL:
                    return value * 38.66976f;

                default:
                    return 0;
            }
        }
    },

    CHOLESTEROL_MG_DL(R.string.measure_unit_mg_dL) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case CHOLESTEROL_MMOL_L:
                    return value * 0.02586f;

                default:
                    return 0;
            }
        }
    },

    /**
     * 150 × 0.01129 ≈ 1.69 as SERUM_TRIGLYCERIDES_MMOL_L. The 88.57396 on the other constant is
     * 1/0.01129.
     */
    SERUM_TRIGLYCERIDES_MG_DL(R.string.measure_unit_mg_dL) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case SERUM_TRIGLYCERIDES_MMOL_L:
                    return value * 0.01129f;

                default:
                    return 0;
            }
        }
    },

    SERUM_TRIGLYCERIDES_MMOL_L(R.string.measure_unit_mmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case SERUM_TRIGLYCERIDES_MG_DL:
                    return value * 88.57396f;

                default:
                    return 0;
            }
        }
    },

    /**
     * 2.5 as TIME_HOURS is 150 as TIME_MINUTES, and TIME_MINUTES divides by 60 to go back.
     */
    TIME_HOURS(R.string.measure_unit_hours) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case TIME_MINUTES:
                    return value * 60;

                default:
                    return 0;
            }
        }
    },

    TIME_MINUTES(R.string.measure_unit_minutes) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case TIME_HOURS:
                    return value / 60;

                default:
                    return 0;
            }
        }
    },

    /**
     * LITRES and MILLILITRES scale by 1000 each way: 0.5 becomes 500, and 500 becomes 0.5.
     */
    LITRES(R.string.measure_unit_litre) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case MILLILITRES:
                    return value * 1000;

                default:
                    return 0;
            }
        }
    },

    MILLILITRES(R.string.measure_unit_ml) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case LITRES:
                    return value / 1000;

                default:
                    return 0;
            }
        }
    },

    /**
     * GRAMS and MILLIGRAMS use the same 1000 scale as the volume pair.
     */
    GRAMS(R.string.measure_unit_gram) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case MILLIGRAMS:
                    return value * 1000;

                default:
                    return 0;
            }
        }
    },

    MILLIGRAMS(R.string.measure_unit_mg) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case GRAMS:
                    return value / 1000;

                default:
                    return 0;
            }
        }
    },

    /**
     * MOCHEVINA_G_DAY multiplies by 16.65 and MOCHEVINA_MMOL_DAY divides by the same constant, so
     * 10 becomes 166.5 and converts back to exactly 10 up to float rounding.
     */
    MOCHEVINA_G_DAY(R.string.measure_unit_gram_day) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case MOCHEVINA_MMOL_DAY:
                    return value * 16.65f;

                default:
                    return 0;
            }
        }
    },

    MOCHEVINA_MMOL_DAY(R.string.measure_unit_mmol_day) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case MOCHEVINA_G_DAY:
                    return value / 16.65f;

                default:
                    return 0;
            }
        }
    },

    /**
     * Both PAO2 constants use 0.13332239, dividing here and multiplying in PAO2_MM_HG, so
     * 13.332239 here becomes 100 as PAO2_MM_HG and back again.
     */
    PAO2_KPA(R.string.measure_unit_kPa) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case PAO2_MM_HG:
                    return value / 0.13332239f;

                default:
                    return 0;
            }
        }
    },

    PAO2_MM_HG(R.string.measure_unit_mmHg) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case PAO2_KPA:
                    return value * 0.13332239f;

                default:
                    return 0;
            }
        }
    },

    /**
     * Converts only to ML_MBAR: 50 × 1.0197163 ≈ 50.99.
     */
    ML_CM_H2O(R.string.measure_unit_ml_per_cmh2o) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case ML_MBAR:
                    // This multiplies by the same constant that ML_MBAR divides by, so the two
                    // directions cancel.
                    return value * 1.0197163f;

                default:
                    return 0;
            }
        }
    },

    /**
     * 50.99 divided by 1.0197163 returns about 50.
     */
    ML_MBAR(R.string.measure_unit_ml_per_mbar) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case ML_CM_H2O:
                    return value / 1.0197163f;

                default:
                    return 0;
            }
        }
    },

    /**
     * TESTOSTERONE_NG_DL is the only testosterone constant that reaches all four others. The rest
     * convert back only to it, so NG_ML to NMOL_L gives 0 and needs two calls through
     * TESTOSTERONE_NG_DL.
     */
    TESTOSTERONE_NG_DL(R.string.unit_ng_dl) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case TESTOSTERONE_NG_ML:
                    return value / 100;

                case TESTOSTERONE_NMOL_DL:
                    // For 300: NMOL_DL gives 300 × 0.00347 = 1.041, NMOL_L gives 10.41 and NMOL_ML
                    // gives 0.01041. The NMOL_L factor is ten times the NMOL_DL one, and the
                    // NMOL_ML factor is a hundredth of it.
                    return value * 0.00347f;

                case TESTOSTERONE_NMOL_L:
                    return value * 0.03470f;

                case TESTOSTERONE_NMOL_ML:
                    return value * 0.0000347f;

                default:
                    return 0;
            }
        }
    },

    /**
     * Multiplying by 100 gives TESTOSTERONE_NG_DL: 3 becomes 300.
     */
    TESTOSTERONE_NG_ML(R.string.unit_ng_ml) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case TESTOSTERONE_NG_DL:
                    return value * 100;

                default:
                    return 0;
            }
        }
    },

    /**
     * 1.041 × 288.4 ≈ 300.2 as TESTOSTERONE_NG_DL.
     */
    TESTOSTERONE_NMOL_DL(R.string.unit_nmol_dl) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case TESTOSTERONE_NG_DL:
                    return value * 288.4f;

                default:
                    return 0;
            }
        }
    },

    TESTOSTERONE_NMOL_ML(R.string.unit_nmol_ml) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case TESTOSTERONE_NG_DL:
                    // 288.4 × 100 = 28840 per unit, so 0.01041 gives about 300.2.
                    return value * 288.4f * 100;

                default:
                    return 0;
            }
        }
    },

    TESTOSTERONE_NMOL_L(R.string.unit_nmol_l) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case TESTOSTERONE_NG_DL:
                    // 10.41 × 28.84 ≈ 300.2; 28.84 is a tenth of the TESTOSTERONE_NMOL_DL factor.
                    return value * 28.84f;

                default:
                    return 0;
            }
        }
    },

    /**
     * Reaches only INFUSION_ML_HOUR. If InfusionRateCalc.getDefaultFactor() returned 20, then 20
     * would become 20 × 60 / 20 = 60. The DROP_MIN case in INFUSION_ML_HOUR inverts this.
     */
    INFUSION_DROP_MIN(R.string.calc_InfusionRate_unit_drop_min) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            // The factor is fetched after the identity check, so same-unit calls never touch
            // InfusionRateCalc. A zero factor makes the float division give Infinity or NaN, not
            // an exception.
            final float dropsFactor = InfusionRateCalc.getDefaultFactor();

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * 60 / dropsFactor;

                default:
                    return 0;
            }
        }
    },

    /**
     * Divides by the value from InfusionRateCalc.getLastRate(). With 5 there, 10 becomes 2 as
     * INFUSION_ML_HOUR, and INFUSION_ML_HOUR's MG_HOUR case multiplies 2 by 5 back to 10.
     */
    INFUSION_MG_HOUR(R.string.calc_InfusionRate_unit_mg_hour) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            final float currentRate = InfusionRateCalc.getLastRate();

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value / currentRate;

                default:
                    return 0;
            }
        }
    },

    /**
     * Scales by weight over rate: with weight 70 and rate 5, 1 becomes 1 × 70 / 5 = 14 as
     * INFUSION_ML_HOUR.
     */
    INFUSION_MG_KG_HOUR(R.string.calc_InfusionRate_unit_mg_kg_hour) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            final float currentWeight = InfusionRateCalc.getLastWeight();
            final float currentRate = InfusionRateCalc.getLastRate();

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * currentWeight / currentRate;

                default:
                    return 0;
            }
        }
    },

    /**
     * Same as INFUSION_MG_KG_HOUR with a further ×60 for the per-minute base: with weight 70 and
     * rate 5, 1 becomes 840.
     */
    INFUSION_MG_KG_MIN(R.string.calc_InfusionRate_unit_mg_kg_min) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            final float currentWeight = InfusionRateCalc.getLastWeight();
            final float currentRate = InfusionRateCalc.getLastRate();

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * 60 * currentWeight / currentRate;

                default:
                    return 0;
            }
        }
    },

    /**
     * With rate 5, 1 becomes 1 × 60 / 5 = 12 as INFUSION_ML_HOUR.
     */
    INFUSION_MG_MIN(R.string.calc_InfusionRate_unit_mg_min) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            final float currentRate = InfusionRateCalc.getLastRate();

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * 60 / currentRate;

                default:
                    return 0;
            }
        }
    },

    /**
     * Applies the 0.001 factor before dividing by rate: with rate 5, 1000 becomes 1000 × 0.001 / 5
     * = 0.2.
     */
    INFUSION_MKG_HOUR(R.string.calc_InfusionRate_unit_mkg_hour) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            final float currentRate = InfusionRateCalc.getLastRate();

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * 0.001f / currentRate;

                default:
                    return 0;
            }
        }
    },

    /**
     * Combines the 0.001 factor with weight over rate: with weight 70 and rate 5, 100 becomes 100
     * × 0.001 × 70 / 5 = 1.4.
     */
    INFUSION_MKG_KG_HOUR(R.string.calc_InfusionRate_unit_mkg_kg_hour) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            final float currentWeight = InfusionRateCalc.getLastWeight();
            final float currentRate = InfusionRateCalc.getLastRate();

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * 0.001f * currentWeight / currentRate;

                default:
                    return 0;
            }
        }
    },

    /**
     * With weight 70 and rate 5, 1 becomes 1 × 0.06 × 70 / 5 = 0.84 as INFUSION_ML_HOUR.
     */
    INFUSION_MKG_KG_MIN(R.string.calc_InfusionRate_unit_mkg_kg_min) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            final float currentWeight = InfusionRateCalc.getLastWeight();
            final float currentRate = InfusionRateCalc.getLastRate();
            // 0.06 equals 60 × 0.001, folding the per-minute 60 and the 0.001 factor of the hour
            // variants into one constant. INFUSION_ML_HOUR divides by the same value.
            final float krit = 0.06f;

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * krit * currentWeight / currentRate;

                default:
                    return 0;
            }
        }
    },

    /**
     * Uses the same 0.06 factor without weight: with rate 5, 10 becomes 0.12.
     */
    INFUSION_MKG_MIN(R.string.calc_InfusionRate_unit_mkg_min) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            final float currentRate = InfusionRateCalc.getLastRate();
            final float krit = 0.06f;

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * krit / currentRate;

                default:
                    return 0;
            }
        }
    },

    /**
     * INFUSION_ML_HOUR is the hub of the infusion rate units: it reaches every one of them and
     * INFUSION_ML_MIN. Each of those reaches only INFUSION_ML_HOUR, so converting between two
     * other rate units takes two calls through this constant.
     */
    INFUSION_ML_HOUR(R.string.calc_InfusionRate_unit_ml_hour) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            // All three getters run on every non-identity call, including INFUSION_ML_MIN and
            // unsupported targets, before the switch picks a case.
            final float currentWeight = InfusionRateCalc.getLastWeight();
            final float currentRate = InfusionRateCalc.getLastRate();
            final float dropsFactor = InfusionRateCalc.getDefaultFactor();
            final float krit = 0.06f;

            switch (to) {
                case INFUSION_ML_MIN:
                    return value / 60;

                case INFUSION_MG_HOUR:
                    return value * currentRate;

                case INFUSION_MG_MIN:
                    return value * currentRate / 60;

                case INFUSION_MKG_HOUR:
                    // Each case applies the inverse of the matching constant's formula, so a round
                    // trip returns the input. With rate 5, 0.2 gives 0.2 × 5 / 0.001 = 1000,
                    // undoing INFUSION_MKG_HOUR.
                    return value * currentRate / 0.001f;

                case INFUSION_MKG_MIN:
                    return value * currentRate / krit;

                case INFUSION_MG_KG_HOUR:
                    // Weight-based targets divide by weight: with weight 70 and rate 5, 14 gives
                    // 14 × 5 / 70 = 1. A zero weight yields Infinity or NaN.
                    return value * currentRate / currentWeight;

                case INFUSION_MG_KG_MIN:
                    return value * currentRate / (currentWeight * 60);

                case INFUSION_MKG_KG_HOUR:
                    return value * currentRate / (currentWeight * 0.001f);

                case INFUSION_MKG_KG_MIN:
                    // Divides by weight × 0.06: 0.84 with weight 70 and rate 5 gives 0.84 × 5 /
                    // 4.2 = 1.
                    return value * currentRate / (currentWeight * krit);

                case INFUSION_DROP_MIN:
                    // With drop factor 20, 60 gives 20, inverting INFUSION_DROP_MIN.
                    return value * dropsFactor / 60;

                default:
                    return 0;
            }
        }
    },

    /**
     * 0.5 becomes 30 as INFUSION_ML_HOUR; no other target is handled.
     */
    INFUSION_ML_MIN(R.string.calc_InfusionRate_unit_ml_min) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case INFUSION_ML_HOUR:
                    return value * 60;

                default:
                    return 0;
            }
        }
    },

    /**
     * 5 as INFUSION_CONC_PERCENT gives 50 as INFUSION_CONC_MG_ML. This is one-way, since
     * INFUSION_CONC_MG_ML handles no targets.
     */
    INFUSION_CONC_PERCENT(R.string.calc_InfusionRate_conc_percent) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case INFUSION_CONC_MG_ML:
                    return value * 10;

                default:
                    return 0;
            }
        }
    },

    /**
     * The switch holds only a default, so every target other than this constant yields 0.
     */
    INFUSION_CONC_MG_ML(R.string.calc_InfusionRate_conc_mg_ml) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                default:
                    return 0;
            }
        }
    },

    /**
     * Uses the same ×10 toward INFUSION_CONC_MG_ML as the percent constant: 2 becomes 20.
     */
    INFUSION_CONC_ED_ML(R.string.calc_InfusionRate_conc_ed_ml) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                case INFUSION_CONC_MG_ML:
                    return value * 10;

                default:
                    return 0;
            }
        }
    },

    /**
     * Shares its label id with TESTOSTERONE_NG_ML but is a separate constant, so converting
     * between the two returns 0. Only same-unit calls return a nonzero value.
     */
    NG_ML(R.string.unit_ng_ml) {
        @Override
        public float getValueInAnotherUnit(float value, MeasureUnit to) {
            if (this.equals(to)) {
                return value;
            }

            switch (to) {
                default:
                    return 0;
            }
        }
    };

    /**
     * Contract shared by every constant: the receiver is the source unit. A same-unit target
     * returns the input, a supported target returns the converted value and anything else returns
     * 0.
     */
    public abstract float getValueInAnotherUnit(float measurement, MeasureUnit to);

    /**
     * Delegates to the source constant, so argument order matters: convert(1, CREATININ_MG_DL,
     * CREATININ_MKMOL_L) gives 88.4, while swapping from and to gives 0.011312217. A null from
     * throws NullPointerException.
     */
    public static float convert(final float measurement, final MeasureUnit from, final MeasureUnit to) {
        return from.getValueInAnotherUnit(measurement, to);
    }

    /**
     * Each list helper returns a new ArrayList on every call, so callers may change it without
     * affecting later calls. Every pair of units in a returned list converts directly with a
     * nonzero factor. Element order follows the add calls, not declaration order.
     */
    public static List<MeasureUnit> getCreatininUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(CREATININ_MG_DL);
        units.add(CREATININ_MMOL_L);
        units.add(CREATININ_MKMOL_L);

        return units;
    }

    public static List<MeasureUnit> getBilirubinUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(BILIRUBIN_MG_DL);
        units.add(BILIRUBIN_MKMOL_L);

        return units;
    }

    public static List<MeasureUnit> getNatriumUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(NATRIUM_MMOL_L);
        units.add(NATRIUM_MG_DL);

        return units;
    }

    public static List<MeasureUnit> getGlukozaUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(GLUKOZA_MMOL_L);
        units.add(GLUKOZA_MG_DL);

        return units;
    }

    /**
     * Holds the G_DL and G_L pair, which carry no analyte name and so can serve any
     * gram-per-volume reading that uses these labels.
     */
    public static List<MeasureUnit> getDefaultGramsUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(G_DL);
        units.add(G_L);

        return units;
    }

    public static List<MeasureUnit> getCalciumUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(CALCIUM_MG_DL);
        units.add(CALCIUM_MMOL_L);

        return units;
    }

    public static List<MeasureUnit> getWbcUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(WBC_CELLS_10_9);
        units.add(WBC_CELLS_MM_3);

        return units;
    }

    public static List<MeasureUnit> getCholesterolUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(CHOLESTEROL_MMOL_L);
        units.add(CHOLESTEROL_MG_DL);

        return units;
    }

    public static List<MeasureUnit> getSerumTriglyceridesUnits() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(SERUM_TRIGLYCERIDES_MMOL_L);
        units.add(SERUM_TRIGLYCERIDES_MG_DL);

        return units;
    }

    /**
     * Lists PAO2_MM_HG first, the reverse of the order in which the two PAO2 constants are
     * declared.
     */
    public static List<MeasureUnit> getPAO2Units() {
        List<MeasureUnit> units = new ArrayList<>();

        units.add(PAO2_MM_HG);
        units.add(PAO2_KPA);

        return units;
    }

    /**
     * Label resource id. Several constants share one, such as R.string.measure_unit_mg_dL, so the
     * id alone cannot identify a constant.
     */
    private final
    @StringRes
    int hintId;

    /**
     * Returns the id passed to the constructor; it is a resource id to be resolved through Android
     * resources, not the text itself.
     */
    public
    @StringRes
    int getHint() {
        return hintId;
    }

    MeasureUnit(
            @StringRes
            final int id
    ) {
        hintId = id;
    }
}
