/*
 * Passes links, phone numbers and text to other apps through intents started from the stored
 * context, and puts copied text on the system clipboard.
 */
package app.system

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Works from the application context, so every started activity needs a new task.
 */
class SystemRepositoryImpl(private val context: Context) : SystemRepository {

    override fun openLink(link: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    override fun copyText(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label; only the text is placed on the clipboard, replacing the
        // previous clip.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * The number follows "tel:" as given; ACTION_DIAL only opens the dialer with it filled in and
     * places no call.
     */
    override fun dial(phone: String) = start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

    /**
     * A chooser with no title wraps the share intent, so the user picks the target app each time.
     */
    override fun shareText(text: String) = start(
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))

    /**
     * If no app can handle the intent, startActivity throws ActivityNotFoundException to the
     * caller.
     */
    private fun start(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
