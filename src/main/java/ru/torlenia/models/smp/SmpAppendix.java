/*
 * A serializable appendix record with a numeric id, a title and a text body.
 */
package ru.torlenia.models.smp;

import java.io.Serializable;

@SuppressWarnings("PublicField")
public class SmpAppendix implements Serializable {

    public int id;
    public String title;
    public String text;
}
