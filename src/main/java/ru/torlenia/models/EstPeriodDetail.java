/*
 * Plain public-field record holding ids, a period and a feature text.
 */
package ru.torlenia.models;

public class EstPeriodDetail {
    public int id;
    public int estPeriodId;
    public String period;
    public String feature;
}
