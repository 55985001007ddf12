/*
 * Holds fixed ng/mL reference ranges in two lists, both filled once by the constructor: one for
 * the first year in days, the other for ages in years. getInRangeStateByDaysPosition picks a day
 * range by list index. getInRangeStateFor scans the year list for the first interval that contains
 * the age. Both pass NG_ML to ParameterRange.checkValue, so the value is taken as already in ng/mL
 * and no conversion happens.
 */
package ru.torlenia.models.calc.model;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.IGFNorm;
import ru.torlenia.models.calc.ParameterRange;
import ru.torlenia.models.calc.ValueCompareState;

public class IGFModel {

    /**
     * Year bands from 1 to 100 in ascending order, each starting where the previous one ends.
     */
    private List<IGFNorm> normsYears = new ArrayList<>();
    /**
     * Three day bands, 0 to 7, 7 to 15 and 15 to 365, at positions 0, 1 and 2.
     */
    private List<IGFNorm> normsDays = new ArrayList<>();

    public IGFModel() {
        // Both lists start empty, so init must run before any lookup.
        init();
    }

    private void init() {
        // Each IGFNorm.of and ParameterRange.of call checks its bounds, so a reversed pair in this
        // table would throw from the constructor.
        normsDays.add(IGFNorm.of(0, 7, ParameterRange.of(0f, 26f, MeasureUnit.NG_ML)));
        normsDays.add(IGFNorm.of(7, 15, ParameterRange.of(0f, 41f, MeasureUnit.NG_ML)));
        normsDays.add(IGFNorm.of(15, 365, ParameterRange.of(55f, 327f, MeasureUnit.NG_ML)));

        // The intervals are half-open and meet end to end, so each whole age from 1 to 99 matches
        // exactly one band.
        normsYears.add(IGFNorm.of(1, 2, ParameterRange.of(51f, 303f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(2, 3, ParameterRange.of(49f, 289f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(3, 4, ParameterRange.of(49f, 283f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(4, 5, ParameterRange.of(50f, 286f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(5, 6, ParameterRange.of(52f, 297f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(6, 7, ParameterRange.of(57f, 316f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(7, 8, ParameterRange.of(64f, 345f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(8, 9, ParameterRange.of(74f, 388f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(9, 10, ParameterRange.of(88f, 452f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(10, 11, ParameterRange.of(111f, 581f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(11, 12, ParameterRange.of(143f, 693f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(12, 13, ParameterRange.of(183f, 850f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(13, 14, ParameterRange.of(220f, 972f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(14, 15, ParameterRange.of(237f, 996f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(15, 16, ParameterRange.of(226f, 903f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(16, 17, ParameterRange.of(193f, 731f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(17, 18, ParameterRange.of(163f, 584f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(18, 19, ParameterRange.of(141f, 483f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(19, 20, ParameterRange.of(127f, 424f, MeasureUnit.NG_ML)));
        // From 20 on the bands are five years wide, except the last, which covers 80 to 99.
        normsYears.add(IGFNorm.of(20, 25, ParameterRange.of(116f, 358f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(25, 30, ParameterRange.of(117f, 329f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(30, 35, ParameterRange.of(115f, 307f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(35, 40, ParameterRange.of(109f, 284f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(40, 45, ParameterRange.of(101f, 267f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(45, 50, ParameterRange.of(94f, 252f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(50, 55, ParameterRange.of(87f, 238f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(55, 60, ParameterRange.of(81f, 225f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(60, 65, ParameterRange.of(75f, 212f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(65, 70, ParameterRange.of(69f, 200f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(70, 75, ParameterRange.of(64f, 188f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(75, 80, ParameterRange.of(59f, 177f, MeasureUnit.NG_ML)));
        normsYears.add(IGFNorm.of(80, 100, ParameterRange.of(55f, 166f, MeasureUnit.NG_ML)));
    }

    /**
     * position is a list index, not a day count: 0 covers days 0 to 6, 1 covers 7 to 14, and 2
     * covers 15 to 364. Any other index throws IndexOutOfBoundsException.
     */
    public ValueCompareState getInRangeStateByDaysPosition(int position, float value) {
        return normsDays.get(position).getParameterRange().checkValue(value, MeasureUnit.NG_ML);
    }

    /**
     * Returns the state from the first matching band. For example, age 45 with value 300 falls in
     * the 45 to 50 band with range 94 to 252 and gives ABOVE. Age 0, negative ages and ages of 100
     * or more match no band and return null, so callers must handle null.
     */
    public ValueCompareState getInRangeStateFor(int age, float value) {
        for (IGFNorm igfNorm : normsYears) {
            if (igfNorm.isAgeValid(age)) {
                return igfNorm.getParameterRange().checkValue(value, MeasureUnit.NG_ML);
            }
        }
        return null;
    }
}
