/*
 * Immutable bundle of four required strings: title, more-info text, url and footer.
 */
package ru.torlenia.models.fennetra

data class FenneTraPortraitsInfo(
	val title: String,
	val moreInfo: String,
	val url: String,
	val footer: String
)
