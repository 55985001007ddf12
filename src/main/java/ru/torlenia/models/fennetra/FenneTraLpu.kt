/*
 * Immutable record with name, address, phone list, optional site and a callable flag.
 */
package ru.torlenia.models.fennetra

data class FenneTraLpu(
	val name: String,
	val address: String,
	val phones: List<String>,
	val site: String?,
	val callable: Boolean
)
