package app.system

/**
 * Hands links, text and phone numbers to the system apps.
 */
interface SystemRepository {
    fun openLink(link: String)

    fun copyText(text: String)

    fun dial(phone: String)

    fun shareText(text: String)
}
