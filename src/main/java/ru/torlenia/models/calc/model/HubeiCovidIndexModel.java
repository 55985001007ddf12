/*
 * Combines percentage rates for age, sex, occupation, critical status and disease into one
 * percentage. Each rate r becomes the factor 1 − r/100. The factors are multiplied, and the result
 * is 100 × (1 − product). When no disease flag is set, a single 0.9 rate stands in for the five
 * disease factors.
 */
package ru.torlenia.models.calc.model;

public class HubeiCovidIndexModel {

    /**
     * Percentage rate applied instead of the disease factors when all five disease flags are
     * false.
     */
    private final float NONE_ADDITIONAL_DISEASE = 0.9f;

    public HubeiCovidIndexModel() {
    }

    /**
     * Turns a percentage into its complement as a fraction: 6 gives 0.94, and 0 gives 1, which
     * leaves the product unchanged.
     */
    private float calculateP(float diseaseRate) {
        return 1f - (diseaseRate / 100f);
    }

    public float calculate(int age, boolean isMale, int occupationId,
                           boolean hasHypertension, boolean hasDiabetes,
                           boolean hasCardiovascularDisease, boolean hasChronicRespiratoryDisease,
                           boolean hasCancer, boolean critical) {

        float p = calculateP(getAgeRate(age));
        p *= calculateP(getSexRate(isMale));
        p *= calculateP(getOccupationRate(occupationId));
        p *= calculateP(getCriticalRate(critical));


        //если у пациента нет ни одного из этих заболеваний, то выставляем стандартное значение
        if (!(hasCancer || hasCardiovascularDisease || hasHypertension || hasDiabetes || hasChronicRespiratoryDisease)) {
            p *= calculateP(NONE_ADDITIONAL_DISEASE);
        } else {
            // An absent disease gives rate 0 and factor 1, so only the flagged diseases lower
            // diseaseP.
            float diseaseP = calculateP(getHypertensionRate(hasHypertension));
            diseaseP *= calculateP(getDiabetesRate(hasDiabetes));
            diseaseP *= calculateP(getCardiovascularDiseaseRate(hasCardiovascularDisease));
            diseaseP *= calculateP(getChronicRespiratoryDiseaseRate(hasChronicRespiratoryDisease));
            diseaseP *= calculateP(getCancerRate(hasCancer));
            p *= diseaseP;
        }

        // For example, take a woman aged 35 with occupation 2 who is not critical and has no
        // listed disease. Then p = 0.998 × 0.983 × 0.997 × 0.991 ≈ 0.9693, which gives about 3.07.
        return (1f - p) * 100f;
    }

    /**
     * Ages 10 to 39 share the rate 0.2. Any age under 10, including a negative one, gives 0.
     */
    private float getAgeRate(int age) {
        if (age < 10) {
            return 0f;
        } else if (age <= 19) {
            return 0.2f;
        } else if (age <= 29) {
            return 0.2f;
        } else if (age <= 39) {
            return 0.2f;
        } else if (age <= 49) {
            return 0.4f;
        } else if (age <= 59) {
            return 1.3f;
        } else if (age <= 69) {
            return 3.6f;
        } else if (age <= 79) {
            return 8.0f;
        } else {
            return 14.8f;
        }
    }

    private float getSexRate(boolean isMale) {
        return isMale ? 2.8f : 1.7f;
    }

    /**
     * Only ids 0 to 4 have rates. Any other id gives 0 and so adds no risk.
     */
    private float getOccupationRate(int occupationId) {
        switch (occupationId) {
            case 0:
                return 0.7f;
            case 1:
                return 1.4f;
            case 2:
                return 0.3f;
            case 3:
                return 5.1f;
            case 4:
                return 1.9f;

            default:
                return 0f;
        }
    }

    private float getCriticalRate(boolean critical) {
        return critical ? 49f : 0f;
    }

    private float getHypertensionRate(boolean hasHypertension) {
        return hasHypertension ? 6f : 0f;
    }

    private float getDiabetesRate(boolean hasDiabetes) {
        return hasDiabetes ? 7.3f : 0f;
    }

    private float getCardiovascularDiseaseRate(boolean hasCardiovascularDisease) {
        return hasCardiovascularDisease ? 10.5f : 0f;
    }

    private float getChronicRespiratoryDiseaseRate(boolean hasChronicRespiratoryDisease) {
        return hasChronicRespiratoryDisease ? 6.3f : 0f;
    }

    private float getCancerRate(boolean hasCancer) {
        return hasCancer ? 5.6f : 0f;
    }
}
