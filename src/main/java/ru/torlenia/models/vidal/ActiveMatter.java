/*
 * Record with an id, a Russian name, a Latin name, a gnParent string and a description, all filled
 * once by the constructor.
 */
package ru.torlenia.models.vidal;

public class ActiveMatter {
    private int id;
    private String rusName;
    private String latName;
    private String gnParent;
    /**
     * Unlike the other fields this one is public, so it can be changed directly without going
     * through the getter.
     */
    public String description;

    public ActiveMatter(int id, String rusName, String latName, String gnParent, String description) {
        this.id = id;
        this.rusName = rusName;
        this.latName = latName;
        this.gnParent = gnParent;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getGnParent() {
        return gnParent;
    }

    public int getId() {
        return id;
    }

    public String getLatName() {
        return latName;
    }

    public String getRusName() {
        return rusName;
    }
}
