/*
 * Holds one record's title, code, source and status text, plus tag and link lists.
 */
package ru.torlenia.models.femb;

import java.io.Serializable;
import java.util.ArrayList;

public final class FembRecord implements Serializable {
    public ArrayList tags;
    public ArrayList links;

    public String title;
    public String code;
    public String source;
    public String status;

    /**
     * Both lists start empty, so callers can add to them without null checks.
     */
    public FembRecord() {
        this.tags = new ArrayList();
        this.links = new ArrayList();
    }
}
