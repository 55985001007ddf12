/*
 * Closed set of two entry kinds, Image and Header, so a when over them can be exhaustive.
 */
package ru.torlenia.models.fennetra

sealed class FenneTraPortraitItem {

	class Image(val imagePath: String) : FenneTraPortraitItem()
	class Header(val name: String) : FenneTraPortraitItem()
}
