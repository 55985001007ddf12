/*
 * Defines what a crash reporter exposes: whether it is enabled, its reporter type, and a setter
 * for per-session details.
 */
package crashreporting

interface CrashReporter {
    val isEnabled: Boolean
    val type: ReporterType
    fun setSessionDetails(sessionDetails: SessionDetails)

    enum class ReporterType {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    data class SessionDetails(
        val sessionId: String,
    )
}
