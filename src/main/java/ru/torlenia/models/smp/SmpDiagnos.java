/*
 * A diagnosis record with a title, mkbTitle, tactic and algorithm texts, a category, and child
 * diagnoses tied to a parent through parentId. Fields are public and also have getters and
 * setters, so both routes read and change the same state. hasTactic is the only method that does
 * more than read or write one field.
 */
package ru.torlenia.models.smp;

import app.core.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("PublicField")
public class SmpDiagnos {

    public int id;
    public String title;
    public String mkbTitle;
    public String tactic;
    public String algorithm;
    public boolean isAdditional;
    public int parentId;
    /**
     * Starts as an empty category rather than null, so getCategory returns an object until
     * setCategory replaces it.
     */
    public SmpCategory category = new SmpCategory();
    /**
     * Starts as an empty mutable list, so callers can add children directly without a null check.
     */
    public List<SmpDiagnos> subDiagnoses = new ArrayList<>();

    public boolean hasTactic() {
        return StringUtils.isNotBlank(tactic);
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public SmpCategory getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public String getMkbTitle() {
        return mkbTitle;
    }

    public int getParentId() {
        return parentId;
    }

    public List<SmpDiagnos> getSubDiagnoses() {
        return subDiagnoses;
    }

    public String getTactic() {
        return tactic;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdditional() {
        return isAdditional;
    }

    /**
     * Writes the isAdditional field, whose getter is isAdditional().
     */
    public void setAdditional(boolean additional) {
        isAdditional = additional;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setCategory(SmpCategory category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMkbTitle(String mkbTitle) {
        this.mkbTitle = mkbTitle;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Replaces the list reference itself; earlier holders of the old list do not see the change.
     */
    public void setSubDiagnoses(List<SmpDiagnos> subDiagnoses) {
        this.subDiagnoses = subDiagnoses;
    }

    public void setTactic(String tactic) {
        this.tactic = tactic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
