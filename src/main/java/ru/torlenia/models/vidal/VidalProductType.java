/*
 * Product description levels, each with a numeric id and a Russian label. The ids do not follow
 * declaration order: the full description is 1 and the active matters description is 2.
 */
package ru.torlenia.models.vidal;

public enum VidalProductType {
    NO_DESCRIPTION(0, "Без описания"),
    ACTIVE_MATTERS_DESCRIPTION(2, "Описание активных веществ"),
    FULL_DESCRIPTION(1, "Полное описание");

    private VidalProductType(int id, String type) {
        this.id = id;
        this.type = type;
    }

    private int id;
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Scans the constants by id and returns null, not a default, for an unknown id such as 3.
     */
    public static VidalProductType fromId(int id) {
        for (VidalProductType type : VidalProductType.values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
