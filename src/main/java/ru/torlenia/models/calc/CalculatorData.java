/*
 * Calculator record whose getFullDescription joins its text fields into one HTML string, with one
 * Russian heading per section.
 */
package ru.torlenia.models.calc;

import android.text.TextUtils;

import java.io.Serializable;

import ru.torlenia.models.BaseIntIdData;

public class CalculatorData extends BaseIntIdData implements Serializable {

    public int id;
    public String name;
    public String latinName;
    public String description;
    /**
     * transient: Java serialization skips this field, so a deserialized copy has null here and
     * loses the algorithm section.
     */
    public transient String algorithm;
    public String interpretation;
    public String sources;
    public String systems;

    /**
     * A section is added only when its field is non-empty, in a fixed order. latinName is wrapped
     * in a paragraph, while the other fields are appended as stored. systems is never included.
     * With all fields empty the result is "".
     */
    public String getFullDescription() {
        String description = "";
        if (!TextUtils.isEmpty(latinName)) {
            description += "<h3>Английские синонимы</h3>";
            description += "<p>" + latinName + "</p>";
        }

        if (!TextUtils.isEmpty(this.description)) {
            description += "<h3>Описание</h3>";
            description += this.description;
        }

        if (!TextUtils.isEmpty(algorithm)) {
            description += "<h3>Алгоритм расчета</h3>";
            description += algorithm;
        }

        if (!TextUtils.isEmpty(interpretation)) {
            description += "<h3>Интерпретация</h3>";
            description += interpretation;
        }

        if (!TextUtils.isEmpty(sources)) {
            description += "<h3>Ссылки на литературу</h3>";
            description += sources;
        }

        return description;
    }

    /**
     * Returns the description alone, or "" when it is null or empty.
     */
    public String getSensodyneDescription() {
        return !TextUtils.isEmpty(description) ? description : "";
    }
}
