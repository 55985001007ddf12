/*
 * Named calculator system with a count, on top of the int-id base.
 */
package ru.torlenia.models.calc;

import ru.torlenia.models.BaseIntIdData;

public class CalculatorSystem extends BaseIntIdData {
    public String name;
    public int count;
}
