/*
 * Attaches a second exception to a first as suppressed when the platform supports it, deciding by
 * an SDK level read through reflection.
 */
package app.compat

import android.os.Build

open class SuppressedExceptionHelper : sc.a_2() {
    override fun a(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    /**
     * An unreadable SDK level counts as new enough, so addSuppressed is used in that case.
     */
    private fun isSdkAtLeast(minSdk: Int) =
        SdkVersion.sdkInt?.let { it >= minSdk } ?: true
}

// SDK level read by reflection; null when unavailable or not positive.
private object SdkVersion {
    val sdkInt = try {
        Class.forName("android.os.Build\$VERSION")
            .getField("SDK_INT")
            .get(null) as? Int
    } catch (ignored: Throwable) {
        null
    }?.takeIf { it > 0 }
}
