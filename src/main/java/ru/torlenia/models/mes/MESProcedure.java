/*
 * MesCureTitle that also carries a quantity string; the no-argument constructor leaves both title
 * and quantity null.
 */
package ru.torlenia.models.mes;

public class MESProcedure extends MesCureTitle {

    public String quantity;

    public MESProcedure() {
    }

    public MESProcedure(String title, String quantity) {
        super(title);
        this.quantity = quantity;
    }
}
