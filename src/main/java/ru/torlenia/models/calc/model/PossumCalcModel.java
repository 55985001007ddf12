/*
 * Turns category indexes into two integer scores and three logistic probabilities. Callers set the
 * indexes, then call calculate(), which rebuilds physiologyScore and operativeScore from zero and
 * derives morbidity, mortality and mortalityNew from them. The getters only read what the last
 * calculate() stored, and an index that was never set counts as 0.
 */
package ru.torlenia.models.calc.model;

public class PossumCalcModel {
    /**
     * calculate() zeroes both sums before adding points, so repeated calls never accumulate.
     */
    private int physiologyScore;
    private int operativeScore;

    /**
     * Fractions between 0 and 1; the percent getters multiply by 100, so 0.0547 reads as 5.47.
     */
    private double morbidity;
    private double mortality;
    private double mortalityNew;    // New method of mortality calculation

    private int ageIndex;
    private int cardiacIndex;
    private int respiratoryIndex;
    private int pressureIndex;
    private int pulseIndex;
    private int glasgowIndex;
    private int hemoglobinIndex;
    private int wbcIndex;
    private int ureaIndex;
    private int sodiumIndex;
    private int potassiumIndex;
    private int ecgIndex;
    private int operativeSeverityIndex;
    private int proceduresIndex;
    private int bloodLossIndex;
    private int soilingIndex;
    private int malignancyIndex;
    private int modeSurgeryIndex;

    public void setAgeIndex(int ageIndex) {
        this.ageIndex = ageIndex;
    }

    public void setCardiacIndex(int cardiacIndex) {
        this.cardiacIndex = cardiacIndex;
    }

    public void setRespiratoryIndex(int respiratoryIndex) {
        this.respiratoryIndex = respiratoryIndex;
    }

    public void setPressureIndex(int pressureIndex) {
        this.pressureIndex = pressureIndex;
    }

    public void setPulseIndex(int pulseIndex) {
        this.pulseIndex = pulseIndex;
    }

    public void setGlasgowIndex(int glasgowIndex) {
        this.glasgowIndex = glasgowIndex;
    }

    public void setHemoglobinIndex(int hemoglobinIndex) {
        this.hemoglobinIndex = hemoglobinIndex;
    }

    public void setWbcIndex(int wbcIndex) {
        this.wbcIndex = wbcIndex;
    }

    public void setUreaIndex(int ureaIndex) {
        this.ureaIndex = ureaIndex;
    }

    public void setSodiumIndex(int sodiumIndex) {
        this.sodiumIndex = sodiumIndex;
    }

    public void setPotassiumIndex(int potassiumIndex) {
        this.potassiumIndex = potassiumIndex;
    }

    public void setEcgIndex(int ecgIndex) {
        this.ecgIndex = ecgIndex;
    }

    public void setOperativeSeverityIndex(int operativeSeverityIndex) {
        this.operativeSeverityIndex = operativeSeverityIndex;
    }

    public void setProceduresIndex(int proceduresIndex) {
        this.proceduresIndex = proceduresIndex;
    }

    public void setBloodLossIndex(int bloodLossIndex) {
        this.bloodLossIndex = bloodLossIndex;
    }

    public void setSoilingIndex(int soilingIndex) {
        this.soilingIndex = soilingIndex;
    }

    public void setMalignancyIndex(int malignancyIndex) {
        this.malignancyIndex = malignancyIndex;
    }

    public void setModeSurgeryIndex(int modeSurgeryIndex) {
        this.modeSurgeryIndex = modeSurgeryIndex;
    }

    public int getPhysiologyScore() {
        return physiologyScore;
    }

    public int getOperativeScore() {
        return operativeScore;
    }

    public double getMorbidityPercent() {
        return morbidity * 100.0;
    }

    public double getMortalityPercent() {
        return mortality * 100.0;
    }

    public double getMortalityNewPercent() {
        return mortalityNew * 100.0;
    }

    /**
     * Gives 2^exp for exp 0 to 30, so 3 gives 8. From 31 up the shift would wrap, so the result is
     * capped at Integer.MAX_VALUE. A negative exp throws.
     */
    private int powerOf2(int exp) {
        if (exp < 0)
            throw new IllegalArgumentException("exp=" + exp);
        else if (exp < 31)
            return (1 << exp);
        else
            return Integer.MAX_VALUE;
    }

    public void calculate() {
        physiologyScore = 0;
        operativeScore = 0;

        // Code k adds 2^k points: 0 adds 1, 1 adds 2, and 3 adds 8.
        physiologyScore += powerOf2(ageIndex);
        physiologyScore += powerOf2(cardiacIndex);
        physiologyScore += powerOf2(respiratoryIndex);

        // Fewest points at code 3: 3 adds 1, 1 or 5 add 4, and 0 adds 8. Any other code, including
        // 2 and 4, adds 2.
        if (pressureIndex == 0) {
            physiologyScore += 8;
        } else if (pressureIndex == 3) {
            physiologyScore += 1;
        } else if (pressureIndex == 1 || pressureIndex == 5) {
            physiologyScore += 4;
        } else {
            physiologyScore += 2;
        }

        // Here the fallback is the highest value: any code outside 1 to 4 adds 8.
        if (pulseIndex == 4) {
            physiologyScore += 4;
        } else if (pulseIndex == 2) {
            physiologyScore += 1;
        } else if (pulseIndex == 1 || pulseIndex == 3) {
            physiologyScore += 2;
        } else {
            physiologyScore += 8;
        }

        physiologyScore += powerOf2(glasgowIndex);

        // Points grow away from code 3: 2 or 4 add 2, 1 or 5 add 4, and 0 or 6 add 8. Code 3, or
        // any code outside 0 to 6, adds 1. Potassium uses the same table.
        if (hemoglobinIndex == 0 || hemoglobinIndex == 6) {
            physiologyScore += 8;
        } else if (hemoglobinIndex == 1 || hemoglobinIndex == 5) {
            physiologyScore += 4;
        } else if (hemoglobinIndex == 2 || hemoglobinIndex == 4) {
            physiologyScore += 2;
        } else {
            physiologyScore += 1;
        }

        // Same shape centred on 2: 1 or 3 add 2, and 0 or 4 add 4.
        if (wbcIndex == 0 || wbcIndex == 4) {
            physiologyScore += 4;
        } else if (wbcIndex == 1 || wbcIndex == 3) {
            physiologyScore += 2;
        } else {
            physiologyScore += 1;
        }

        physiologyScore += powerOf2(ureaIndex);
        physiologyScore += powerOf2(sodiumIndex);

        if (potassiumIndex == 0 || potassiumIndex == 6) {
            physiologyScore += 8;
        } else if (potassiumIndex == 1 || potassiumIndex == 5) {
            physiologyScore += 4;
        } else if (potassiumIndex == 2 || potassiumIndex == 4) {
            physiologyScore += 2;
        } else {
            physiologyScore += 1;
        }

        // Code 0 adds 1, and any other code adds 4 per step, so 2 adds 8. Procedures and mode of
        // surgery follow the same rule.
        physiologyScore += (ecgIndex == 0) ? 1 : (ecgIndex * 4);
        operativeScore += powerOf2(operativeSeverityIndex);
        operativeScore += (proceduresIndex == 0) ? 1 : (proceduresIndex * 4);
        operativeScore += powerOf2(bloodLossIndex);
        operativeScore += powerOf2(soilingIndex);
        operativeScore += powerOf2(malignancyIndex);
        operativeScore += (modeSurgeryIndex == 0) ? 1 : (modeSurgeryIndex * 4);

        // Logistic function: exp(x) / (1 + exp(x))
        morbidity = 1 / (1 / Math.exp(-5.91 + 0.16 * physiologyScore + 0.19 * operativeScore) + 1);
        // Each line computes exp(x)/(1+exp(x)) in the form 1/(1/exp(x)+1), with its own intercept
        // and weights. When every index yields 1 point, the scores are 12 and 6. Then morbidity
        // has x = -5.91+1.92+1.14 = -2.85, about 5.5%. Here x = -4.52, about 1.1%. For
        // mortalityNew, x = -6.10, about 0.22%.
        mortality = 1 / (1 / Math.exp(-7.04 + 0.13 * physiologyScore + 0.16 * operativeScore) + 1);
        mortalityNew = 1 / (1 / Math.exp(-9.065 + 0.1692 * physiologyScore + 0.155 * operativeScore) + 1);
    }
}
