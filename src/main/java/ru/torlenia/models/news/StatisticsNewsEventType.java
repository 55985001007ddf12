/*
 * Names user actions on a news item and maps each one to the string key used for the server; five
 * of the keys match NewsStatistics fields.
 */
package ru.torlenia.models.news;

public enum StatisticsNewsEventType {

    READ_TIME("time"),
    ON_SHARE("share"),
    OPEN_SOURCE("source"),
    CAROUSEL_SHOW("show"),
    PERUSAL("perusal"),
    ADD_TO_CALENDAR("calendar");

    private final String serverKey;

    StatisticsNewsEventType(String serverKey) {
        this.serverKey = serverKey;
    }

    public String getServerKey() {
        return serverKey;
    }
}
