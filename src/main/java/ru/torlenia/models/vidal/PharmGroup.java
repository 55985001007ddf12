package ru.torlenia.models.vidal;

/**
 * A pharmacotherapeutic group of a product (PhThGroups row).
 */
public class PharmGroup {
    private int id;
    private String name;

    public PharmGroup(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
