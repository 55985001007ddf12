/*
 * Names the PubMed client step whose request failed, so that step can be retried.
 */
package ru.torlenia.network.apiclient.pubmed;

public enum FailedRequestName {

    SEARCH,
    FETCH,
    LINK
}
