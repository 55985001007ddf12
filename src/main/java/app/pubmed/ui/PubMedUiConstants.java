/*
 * Declares a final class with no fields, methods or constructors.
 */
package app.pubmed.ui;

public final class PubMedUiConstants {}
