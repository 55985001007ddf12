/*
 * Mutable search request holding the query text, a document type and a search scope; both the type
 * and the scope start as ANY.
 */
package ru.torlenia.models.femb;

import android.text.TextUtils;

import java.io.Serializable;

public class FembQuery implements Serializable {
    private String query;
    private FembDocType docType = FembDocType.ANY;
    private FembSearchBy searchBy = FembSearchBy.ANY;

    public FembDocType getDocType() {
        return docType;
    }

    public String getNaturalQuery() {
        return query;
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so an unset query becomes the wildcard '*' in
     * single quotes. getNaturalQuery returns the raw value, which may be null.
     */
    public String getQuery() {
        return TextUtils.isEmpty(query) ? "'*'" : query;
    }

    public FembSearchBy getSearchBy() {
        return searchBy;
    }

    public void setDocType(FembDocType docType) {
        this.docType = docType;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSearchBy(FembSearchBy searchBy) {
        this.searchBy = searchBy;
    }
}
