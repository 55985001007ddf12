/*
 * Describes an inclusive numeric interval in one MeasureUnit and classifies a value against it as
 * NORMAL, BELOW or ABOVE. The factory of throws when the minimum exceeds the maximum. checkValue
 * first converts a value given in another unit into the range's unit.
 */
package ru.torlenia.models.calc;

import ru.torlenia.models.MeasureUnit;

public class ParameterRange {

    public static ParameterRange of(float minValue, float maxValue, MeasureUnit unit) {
        if (minValue > maxValue) {
            throw new IllegalArgumentException("Minimum parameter value must be less than maximum value");
        }
        return new ParameterRange(minValue, maxValue, unit);
    }

    private final float minValue;
    private final float maxValue;

    private final MeasureUnit rangeUnit;

    private ParameterRange(float minValue, float maxValue, MeasureUnit rangeUnit) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.rangeUnit = rangeUnit;
    }

    /**
     * Units are compared by reference, and MeasureUnit.getValueInAnotherUnit is called only when
     * they differ. Both bounds count as normal: for the range 55 to 327, the values 55 and 327
     * give NORMAL, 54.9 gives BELOW and 327.1 gives ABOVE. A NaN value fails both comparisons and
     * falls through to ABOVE.
     */
    public ValueCompareState checkValue(float value, MeasureUnit unit) {
        final float checkedValue = (rangeUnit == unit ? value : unit.getValueInAnotherUnit(value, rangeUnit));
        return checkedValue >= minValue && checkedValue <= maxValue ? ValueCompareState.NORMAL
                : (checkedValue < minValue ? ValueCompareState.BELOW : ValueCompareState.ABOVE);
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }
}
