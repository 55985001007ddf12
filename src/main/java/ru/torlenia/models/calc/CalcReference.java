/*
 * Holds the plausible ("possible") bounds and the normal range of one numeric input, all expressed
 * in an optional base unit. getPossibleValues and getNormalValues format these limits as display
 * text, and isValuePossible checks an entered value against the possible bounds. When both a base
 * unit and a requested unit are non-null, each limit is first passed through MeasureUnit.convert.
 * With a null base unit, the raw numbers are used whatever unit is passed. All fields are final,
 * so one instance can be shared by many calculators.
 */
package ru.torlenia.models.calc;

import android.content.Context;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;

/*
 *
 *  Helper class, able to convert + with other helper classes convert among metrics / compare with normal ranges, etc
 * */
public class CalcReference {
	/**
	 * Prints at most one fractional digit and drops trailing zeros: 7.14 gives "7.1" and 1.0 gives
	 * "1".
	 */
	private static final DecimalFormat FORMAT_1 = new DecimalFormat("#.#");

	/**
	 * Sets whether a bound accepts a value equal to it: INCLUSIVE uses >= and <=, EXCLUSIVE uses
	 * strict comparisons.
	 */
	public static enum RangeType {
		INCLUSIVE {
			@Override
			boolean compareGreater(float field, float value) {
				return field >= value;
			}

			@Override
			boolean compareLess(float field, float value) {
				return field <= value;
			}
		},
		EXCLUSIVE {
			@Override
			boolean compareGreater(float field, float value) {
				return field > value;
			}

			@Override
			boolean compareLess(float field, float value) {
				return field < value;
			}
		};

		abstract boolean compareGreater(float a, float b);

		abstract boolean compareLess(float a, float b);
	}

	private final MeasureUnit baseUnit;
	private final Float minPossible;
	private final Float maxPossible;
	private final Float minNormal;
	private final Float maxNormal;
	private final RangeType minPossibleRangeType;
	private final RangeType maxPossibleRangeType;

	/**
	 * The shorthand constructors make the lower possible bound exclusive and the upper one
	 * inclusive.
	 */
	public CalcReference(Number minPossible, Number maxPossible, Number minNormal, Number maxNormal, MeasureUnit baseUnit) {
		this(minPossible, RangeType.EXCLUSIVE, maxPossible, RangeType.INCLUSIVE, minNormal, maxNormal, baseUnit);
	}

	public CalcReference(Number minPossible, Number maxPossible, Number minNormal, Number maxNormal, MeasureUnit baseUnit, boolean useMaxPossible) {
		this(minPossible, RangeType.EXCLUSIVE, maxPossible, RangeType.INCLUSIVE, minNormal, maxNormal, baseUnit, useMaxPossible);
	}

	public CalcReference(Number minPossible, RangeType minPossibleRangeType, Number maxPossible, RangeType maxPossibleRangeType, Number minNormal, Number maxNormal, MeasureUnit baseUnit) {
		this(minPossible, minPossibleRangeType, maxPossible, maxPossibleRangeType, minNormal, maxNormal, baseUnit, false);
	}

	public CalcReference(Number minPossible, RangeType minPossibleRangeType, Number maxPossible, RangeType maxPossibleRangeType, Number minNormal, Number maxNormal, MeasureUnit baseUnit, boolean useMaxPossible) {
		this.minPossible = minPossible == null ? null : minPossible.floatValue();
		// The upper possible bound is kept only when useMaxPossible is true. Otherwise it is null,
		// and only the lower bound is shown and checked.
		this.maxPossible = (useMaxPossible && maxPossible != null) ? maxPossible.floatValue() : null;
		// When only maxNormal is given, it is stored as minNormal and maxNormal stays null. The
		// normal range then displays as that single number, and hasNormalValues stays true.
		if (minNormal == null && maxNormal != null) {
			this.minNormal = maxNormal.floatValue();
			this.maxNormal = null;
		} else {
			this.minNormal = minNormal == null ? null : minNormal.floatValue();
			this.maxNormal = maxNormal == null ? null : maxNormal.floatValue();
		}

		this.baseUnit = baseUnit;
		this.minPossibleRangeType = minPossibleRangeType;
		this.maxPossibleRangeType = maxPossibleRangeType;
	}

	/**
	 * Returns "" when there is no minNormal. With both limits, the text is the from-string, the
	 * minimum, the to-string and then the maximum, e.g. 3.5 and 5.5 with no unit give "<from> 3.5
	 * <to> 5.5". ctx is only read when maxNormal exists.
	 */
	public String getNormalValues(MeasureUnit unit, Context ctx) {
		String result = "";

		if (hasNormalValues()) {
			if (unit != null && baseUnit != null) {
				result += FORMAT_1.format(MeasureUnit.convert(minNormal, baseUnit, unit));
			} else {
				result += FORMAT_1.format(minNormal);
			}
			if (maxNormal != null) {
				result = ctx.getString(R.string.calc_reference_from) + " " + result + " " + ctx.getString(R.string.calc_reference_to) + " ";
				if (unit != null && baseUnit != null) {
					result += FORMAT_1.format(MeasureUnit.convert(maxNormal, baseUnit, unit));
				} else {
					result += FORMAT_1.format(maxNormal);
				}
			}
		}

		return result;
	}

	/**
	 * Examples: bounds 30 and 210 give "30...210". A lone maximum of 300 gives "<300". A lone
	 * exclusive minimum of 0 gives "> 0".
	 */
	public String getPossibleValues(MeasureUnit unit) {
		String result = "";

		if (hasPossibleValues()) {
			if (minPossible != null) {
				if (unit != null && baseUnit != null) {
					result += FORMAT_1.format(MeasureUnit.convert(minPossible, baseUnit, unit));
				} else {
					result += FORMAT_1.format(minPossible);
				}
			}

			if (maxPossible != null) {
				if (minPossible != null) {
					result += "...";
				} else {
					result += "<";
				}
				if (unit != null && baseUnit != null) {
					result += FORMAT_1.format(MeasureUnit.convert(maxPossible, baseUnit, unit));
				} else {
					result += FORMAT_1.format(maxPossible);
				}
			} else {
				// If there are no maxPossible and minPossibleRangeType is INCLUSIVE char will be '≥'
				char compareChar = minPossibleRangeType == RangeType.INCLUSIVE ? '\u2265' : '>';
				result = compareChar + " " + result;
			}
		}
		return result;
	}

	public boolean hasNormalValues() {
		return minNormal != null;
	}

	public boolean hasPossibleValues() {
		return minPossible != null || maxPossible != null;
	}

	/**
	 * value is expected in unit. When neither bound exists, every value passes.
	 */
	public boolean isValuePossible(float value, MeasureUnit unit) {
		if (!hasPossibleValues()) {
			return true;
		}
		Float min = minPossible;
		Float max = maxPossible;
		if (unit != null && baseUnit != null) {
			if (min != null) {
				min = (float) MeasureUnit.convert(minPossible, baseUnit, unit);
			}
			if (maxPossible != null) {
				max = (float) MeasureUnit.convert(maxPossible, baseUnit, unit);
			}
		}
		if (min != null && max == null) {
			return minPossibleRangeType.compareGreater(value, min);
		} else if (min == null && max != null) {
			return maxPossibleRangeType.compareLess(value, max);
		} else {
			return minPossibleRangeType.compareGreater(value, min) && maxPossibleRangeType.compareLess(value, max);
		}
	}
}
