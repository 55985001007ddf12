/*
 * A plain record linking algorithm text to a diagnosis id and a tactic id.
 */
package ru.torlenia.models.smp;

@SuppressWarnings("PublicField")
public class SmpAlgorithm {

    public int id;
    public int diagnosId;
    public int tacticId;
    public String text;
}
