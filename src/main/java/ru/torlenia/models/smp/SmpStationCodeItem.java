/*
 * A station code entry with a title, a description, station and ICD codes, a parent id and an
 * isCommon flag.
 */
package ru.torlenia.models.smp;

@SuppressWarnings("PublicField")
public class SmpStationCodeItem {

    public int id;
    public int parentId;
    public String title;
    public String description;
    public String stationCode;
    public String icdCode;
    public boolean isCommon;
}
