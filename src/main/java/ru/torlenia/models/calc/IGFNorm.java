/*
 * Pairs an age interval with a ParameterRange that applies inside it. Instances come only from the
 * factory of, which throws when the minimum exceeds the maximum. Equal bounds pass that check, but
 * then no age satisfies isAgeValid.
 */
package ru.torlenia.models.calc;

public class IGFNorm {

    public static IGFNorm of(int minAgeValue, int maxAgeValue, ParameterRange range) {
        if (minAgeValue > maxAgeValue) {
            throw new IllegalArgumentException("Minimum age value must be less than maximum age value");
        }
        return new IGFNorm(minAgeValue, maxAgeValue, range);
    }

    private final int minAge;
    private final int maxAge;
    private final ParameterRange parameterRange;

    private IGFNorm(int minAge, int maxAge, ParameterRange parameterRange) {
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.parameterRange = parameterRange;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    public ParameterRange getParameterRange() {
        return parameterRange;
    }

    /**
     * The interval is half-open. With bounds 7 and 15, age 7 matches and age 15 does not, so two
     * intervals sharing a bound never both match one age.
     */
    public boolean isAgeValid(int age) {
        return getMinAge() <= age && age < getMaxAge();
    }
}
