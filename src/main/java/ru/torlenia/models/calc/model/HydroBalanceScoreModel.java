/*
 * Computes four fluid figures from a HydroBalanceCalculator.HydroInput: physiological need from
 * mass and an age coefficient, proper diuresis as mass × 20, baseline losses as 40% of need, and a
 * balance of intake minus all recorded and estimated losses. calculate passes the baseline losses
 * to getHydroBalance and wraps the four values in a Result.
 */
package ru.torlenia.models.calc.model;

import calculators.HydroBalanceCalculator.HydroInput;

public class HydroBalanceScoreModel {

    public HydroBalanceScoreModel() {
        //default constructor
    }

    public static Result calculate(HydroInput input) {

        float physiologicalNeedValue = calculatePhysiologicalNeed(input);
        float properDiuresisValue = input.mass * 20;
        float losesValue = physiologicalNeedValue * 0.4f;
        float hydroBalanceValue = getHydroBalance(input, losesValue);
        return new Result(physiologicalNeedValue, properDiuresisValue, losesValue, hydroBalanceValue);
    }

    /**
     * The coefficient is 30 below age 65, 25 from 65 to under 75, and 20 from 75 up. For example,
     * mass 70 at age 70 gives 1750. A NaN age compares above every number and takes 20.
     */
    private static float calculatePhysiologicalNeed(HydroInput input) {
        float coefficient;
        if (Float.compare(input.age, 65F) == -1) {
            coefficient = 30F;
        } else if (Float.compare(input.age, 75.0F) == -1) {
            coefficient = 25F;
        } else {
            coefficient = 20F;
        }
        return input.mass * coefficient;
    }

    private static float getHydroBalance(HydroInput input, float loses) {
        float bodyTemperatureLoses;
        if(Float.compare(input.temperature, 37.5f) == -1){
            bodyTemperatureLoses = 0f;
        } else {
            // The multiplier is the degrees above 37.5, rounded to hundredths, plus one, then
            // truncated to int. For example, 38.6 gives 1.1 + 1 = 2.1, truncated to 2, so the loss
            // is 3 × 2 × mass. At exactly 37.5 the multiplier is already 1.
            int bodyTemperatureLosesMultiplier = (int) (Math.round((input.temperature - 37.5f) * 100F) / 100D + 1D);
            bodyTemperatureLoses = 3 * bodyTemperatureLosesMultiplier * input.mass;
        }

        float breathingLoses;
        if (input.breathingRate < 25) {
            breathingLoses = 0f;
        } else {
            // At rate 25 the multiplier is 1, and the loss is multiplier × mass × 10.
            float breathingLosesMultiplier = ((input.breathingRate - 25) / 10 + 1);
            breathingLoses = breathingLosesMultiplier * input.mass * 10;
        }

        // A true respiration flag adds no loss, and false adds a fixed 1000.
        float lungVentilationLoses = input.respiration ? 0f : 1000f;
        // Multiplies the intraoperative rate by mass and by surgery duration.
        float intraoperativeLoses = input.intraoperative * input.mass * input.surgeryDuration;

        // Subtracts every recorded and estimated loss from the infusion and enteral intake. A
        // negative result means the losses exceed the intake.
        float hydroBalance = input.infusion + input.enterally
                - input.diuresis - input.drainage - input.retching - input.otherLosses
                - loses - lungVentilationLoses - bodyTemperatureLoses - breathingLoses - intraoperativeLoses;
        return hydroBalance;
    }

    /**
     * Holds the four outputs. equals uses Float.compare, so NaN equals NaN, and 0.0 differs from
     * -0.0.
     */
    public static final class Result {
        float physiologicalNeed;
        float properDiuresis;
        float losses;
        float hydroBalance;

        public Result(float physiologicalNeed, float properDiuresis, float losses, float hydroBalance) {
            this.physiologicalNeed = physiologicalNeed;
            this.properDiuresis = properDiuresis;
            this.losses = losses;
            this.hydroBalance = hydroBalance;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || Result.class != o.getClass()) return false;

            Result result = (Result) o;

            if (Float.compare(result.physiologicalNeed, physiologicalNeed) != 0) return false;
            if (Float.compare(result.properDiuresis, properDiuresis) != 0) return false;
            if (Float.compare(result.losses, losses) != 0) return false;
            return Float.compare(result.hydroBalance, hydroBalance) == 0;
        }

        public float getHydroBalance() {
            return hydroBalance;
        }

        public float getLosses() {
            return losses;
        }

        public float getPhysiologicalNeed() {
            return physiologicalNeed;
        }

        public float getProperDiuresis() {
            return properDiuresis;
        }

        @Override
        public int hashCode() {
            // The != +0.0f test is also false for -0.0, so both zeros hash as 0. Objects that
            // equals treats as equal still hash alike.
            int result = physiologicalNeed != +0.0f ? Float.floatToIntBits(physiologicalNeed) : 0;
            result = 31 * result + (properDiuresis != +0.0f ? Float.floatToIntBits(properDiuresis) : 0);
            result = 31 * result + (losses != +0.0f ? Float.floatToIntBits(losses) : 0);
            result = 31 * result + (hydroBalance != +0.0f ? Float.floatToIntBits(hydroBalance) : 0);
            return result;
        }
    }
}
