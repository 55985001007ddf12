package interpolation;

import android.view.animation.Interpolator;

abstract class LookupTableInterpolator implements Interpolator {

    private final float values[];
    private final float stepSize;

    /**
     * Used by subclasses to init the superclass with a proper array of
     * precomputed values and the lookup table step size.
     */
    protected LookupTableInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values. For example, 5 values give a step of 0.25.
        stepSize = 1.0f / (values.length - 1);
    }

    /**
     * Returns an interpolation value using a lookup table.
     */
    @Override
    public float getInterpolation(float input) {
        // Inputs at or outside 0 and 1 return exactly 0 or 1, not the table's end values.
        if (input >= 1.0f || input<=0) {
            if (input<=0){
                return 0;
            }
            return 1.0f;
        }
        // Calculate index - We use min here so that a value of 1 doesn't try to
        // get values[array.length], one past the end.
        int position = Math.min((int) (input * (values.length - 1)),
                values.length - 2);
        // Calculate values to account for small offsets as the lookup table has
        // discrete values.
        float quantized = position * stepSize;
        float diff = input - quantized;
        // Example with 5 values: input 0.6 gives position 2, quantized 0.5, and weight 0.4.
        float weight = diff / stepSize;
        // Linearly interpolate between the table values
        return values[position] + weight * (values[position + 1] - values[position]);
    }

}
