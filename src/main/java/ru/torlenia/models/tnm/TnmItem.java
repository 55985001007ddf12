/*
 * Serializable flat record of string fields plus a numeric id and categoryId, all public, mutable
 * and unchecked.
 */
package ru.torlenia.models.tnm;

import java.io.Serializable;

public class TnmItem implements Serializable {
    public String anatomicalSites;
    public String prognostic;
    public String n;
    public String g;
    public String m;
    public String rules;
    public String stage;
    public String title;
    public int id;
    public String ptnm;
    public String lymphNodes;
    public String t;
    public int categoryId;
}
