/*
 * Package-private mapping from search fields to the lowercase camel-case key strings returned by
 * getPointKey.
 */
package ru.torlenia.models.femb;

enum FembQueryPoint {
    ANY("any"),
    AUTHOR("author"),
    TITLE("title"),
    SERIES("series"),
    SUBJECT("subject"),
    SUBJECT_HEADERS("subjectHeaders"),
    DOC_TYPE("docType");

    String pointKey;

    FembQueryPoint(String key) {
        this.pointKey = key;
    }

    public String getPointKey() {
        return pointKey;
    }
}
