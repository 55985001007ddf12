/*
 * Grades three inputs into one CriticalStage: the oxygenation ratio and the compliance value are
 * each banded into levels 1 to 3, and the highest of those two levels and the given stage decides
 * the result.
 */
package ru.torlenia.models.calc;

public class CovidCriticalStageModel {

    public static CriticalStage calculate(float po2spo2, float complianceCr, int ksStage) {
        int oxygenationIndexStage = oxygenationIndexLevel(po2spo2);
        int complianceStage = complianceLevel(complianceCr);
        // The worst level wins: a ratio of 80 gives 2, a compliance of 40 gives 1, and with
        // ksStage 1 the result is 2, which is MIDDLE.
        int result = Math.max(ksStage, Math.max(oxygenationIndexStage, complianceStage));
        switch (result) {
            case 1:
                return CriticalStage.EARLY;
            case 2:
                return CriticalStage.MIDDLE;
            case 3:
                return CriticalStage.LATE;
        }
        // Only a ksStage above 3 gets here, because both bands return at least 1; it is treated as
        // LATE.
        return CriticalStage.LATE;
    }

    private static int complianceLevel(float complianceCr) {
        int result;
        if (complianceCr < 15.0f)
            result = 3;
        else if (complianceCr < 30.0f)
            result = 2;
        else
            result = 1;

        return result;
    }

    private static int oxygenationIndexLevel(float po2spo2) {
        int result;
        if (po2spo2 <= 60.0f)
            result = 3;
        else if (po2spo2 <= 100.0f)
            result = 2;
        else
            result = 1;

        return result;
    }

}
