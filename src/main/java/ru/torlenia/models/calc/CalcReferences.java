/*
 * Shared CalcReference constants giving the plausible and normal limits that calculator fields use
 * for validation and display. The shorthand constructors, and the seven-argument one, leave the
 * upper possible bound null. For those constants only the lower bound is checked and shown, e.g.
 * WEIGHT_KG accepts any value above 0 and displays "> 0". Only the constants built with a true
 * last argument enforce and show both bounds.
 */
package ru.torlenia.models.calc;

import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReference.RangeType;

public final class CalcReferences {

	/**
	 * The 200 is dropped here: only a value greater than 0 is required.
	 */
	public static final CalcReference AGE_YEARS = new CalcReference(0, 200, null, null, null);

	public static final CalcReference HEIGHT_CM = new CalcReference(0, 300, null, null, null);
	/**
	 * Both bounds are kept and inclusive: 30 and 210 themselves pass and display as "30...210".
	 */
	public static final CalcReference HEIGHT_CM_30_210 = new CalcReference(30, RangeType.INCLUSIVE, 210, RangeType.INCLUSIVE, null, null, null, true);
	public static final CalcReference HEIGHT_CM_100_250 = new CalcReference(100, RangeType.INCLUSIVE, 250, RangeType.INCLUSIVE, null, null, null, true);

	/**
	 * The seven-argument constructor drops the 100, so this means "≥ 0", and 0 itself passes.
	 */
	public static final CalcReference PERCENT = new CalcReference(0, RangeType.INCLUSIVE, 100, RangeType.INCLUSIVE, null, null, null);
	/**
	 * The exclusive lower bound rejects 0, and the 100 is dropped here too.
	 */
	public static final CalcReference PERCENT_NON_ZERO = new CalcReference(0, 100, null, null, null);
	public static final CalcReference POSITIVE_VALUE = new CalcReference(0, null, null, null, null);

	public static final CalcReference WEIGHT_KG = new CalcReference(0, 300, null, null, null);
	public static final CalcReference WEIGHT_KG_30_200 = new CalcReference(30, RangeType.INCLUSIVE, 200, RangeType.INCLUSIVE, null, null, null, true);

	/**
	 * Constants with a base unit can be shown and checked in another unit through
	 * MeasureUnit.convert. Here 3.5 and 5.5 are in G_DL.
	 */
	public static final CalcReference ALBUMIN = new CalcReference(0, 50, 3.5, 5.5, MeasureUnit.G_DL);
	/**
	 * With a null base unit the limits are never converted, so values must be entered in the unit
	 * these numbers assume.
	 */
	public static final CalcReference BICARBONATE = new CalcReference(0, 200, 23, 28, null);
	public static final CalcReference BILIRUBIN = new CalcReference(0, 200, 0.3, 1, MeasureUnit.BILIRUBIN_MG_DL);
	public static final CalcReference CALCIUM = new CalcReference(0, 20, 8.5, 10.5, MeasureUnit.CALCIUM_MG_DL);
	public static final CalcReference CHOLESTEROL = new CalcReference(0, 4000, 140, 240, MeasureUnit.CHOLESTEROL_MG_DL);
	public static final CalcReference CHOLESTEROL_LPVP = new CalcReference(0, 2000, 30, 85, MeasureUnit.CHOLESTEROL_MG_DL);
	/**
	 * Both possible bounds are enforced. The normal range 0 to 100 equals them, so any possible
	 * value also falls in the normal range.
	 */
	public static final CalcReference CHOLESTEROL_MMOL = new CalcReference(0, RangeType.INCLUSIVE, 100, RangeType.INCLUSIVE, 0, 100, MeasureUnit.CHOLESTEROL_MMOL_L, true);
	public static final CalcReference CREATININE_SERUM = new CalcReference(0, 50, 0.5, 1.5, MeasureUnit.CREATININ_MG_DL);
	public static final CalcReference CREATININE_URINE = new CalcReference(0, 30000, 40, 120, MeasureUnit.CREATININ_MG_DL);

	/**
	 * Two constants for the same input in different units, each enforcing both inclusive bounds.
	 */
	public static final CalcReference CREATININE_CHILD_MG_DL = new CalcReference(0.2, RangeType.INCLUSIVE, 10, RangeType.INCLUSIVE, null, null, MeasureUnit.CREATININ_MG_DL, true);
	public static final CalcReference CREATININE_CHILD_MKMOL_L = new CalcReference(5, RangeType.INCLUSIVE, 5000, RangeType.INCLUSIVE, null, null, MeasureUnit.CREATININ_MKMOL_L, true);

	public static final CalcReference DIASTOLIC_BLOOD_PRESSURE = new CalcReference(0, 300, 60, 90, null);
	public static final CalcReference FiO2 = new CalcReference(0, 100, 19, 21, null);
	/**
	 * The possible range reduces to "≥ 3" because the 15 is dropped. The lone normal value 15 is
	 * moved into minNormal and displays as "15".
	 */
	public static final CalcReference GLASGOW = new CalcReference(3, RangeType.INCLUSIVE, 15, RangeType.INCLUSIVE, 15, null, null);
	public static final CalcReference GLUCOSE = new CalcReference(0, 3000, 75, 110, MeasureUnit.GLUKOZA_MG_DL);
	public static final CalcReference HEART_RATE = new CalcReference(0, 500, 60, 90, null);
	public static final CalcReference HEMATOCRIT = new CalcReference(0, 100, 37, 52, null);
	public static final CalcReference INR_MNO = new CalcReference(0, 20, 0.8, 1.2, null);
	public static final CalcReference MOCHEVINA_BLOOD = new CalcReference(0, 357.1, 3.57, 7.14, null);
	public static final CalcReference MOCHEVINA_URINE = new CalcReference(0, 8927.5, 142.84, 428.52, null);
	/**
	 * The lower bound 80 is inclusive, and the upper bound 200 is dropped by the seven-argument
	 * constructor.
	 */
	public static final CalcReference NATRIUM_SERUM = new CalcReference(80, RangeType.INCLUSIVE, 200, RangeType.INCLUSIVE, 136, 145, MeasureUnit.NATRIUM_MMOL_L);
	public static final CalcReference NATRIUM_URINE = new CalcReference(0, 3000, 25, 150, null);
	public static final CalcReference PaO2 = new CalcReference(0, 760, 80, 100, MeasureUnit.PAO2_MM_HG);
	public static final CalcReference PaO2_FiO2_RATIO = new CalcReference(0, 5000, 381, 526, null);
	public static final CalcReference POTASSIUM = new CalcReference(0, 20, 3.5, 5.5, null);
	public static final CalcReference PROTEIN_INTAKE = new CalcReference(0, 3000, 30, 150, null);
	public static final CalcReference PROTHROMBIN_TIME = new CalcReference(0, 120, 9.5, 13.5, null);
	public static final CalcReference QT_INTERVAL = new CalcReference(0, 10000, 340, 420, null);
	public static final CalcReference RETICULOCYTES = new CalcReference(0, 100, 0.5, 1.5, null);
	public static final CalcReference SYSTOLIC_PRESSURE = new CalcReference(0, 300, 100, 140, null);
	public static final CalcReference TRIGLYCERIDES = new CalcReference(0, 5000, 60, 150, MeasureUnit.SERUM_TRIGLYCERIDES_MG_DL);
	public static final CalcReference UREA_NITROGEN = new CalcReference(0, 250, 6, 17, MeasureUnit.MOCHEVINA_G_DAY);
	/**
	 * The 9000000 bound is dropped, so only values above 0 are required.
	 */
	public static final CalcReference WHITE_BLOOD_CELLS = new CalcReference(0, 9000000, 3800, 9800, MeasureUnit.WBC_CELLS_MM_3);

	/**
	 * The private constructor keeps this class a pure holder of constants.
	 */
	private CalcReferences() {}
}
