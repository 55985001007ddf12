/*
 * Holds a set of instruction texts as strings; only title and commuteText must be present, and
 * every other field may be null.
 */
package ru.torlenia.models.fennetra

data class FenneTraInstructions(
	val title: String,
	val subtitle: String?,
	val services: String?,
	val servicesFee: String?,
	val description: String?,
	val contactsDisclaimer: String?,
	val phone: String?,
	val workingHours: String?,
	val commuteText: String,
	val commuteLink: String?,
	val disclaimer: String?
)
