package app.compat2

import app.compat.SdkVersionRouterActivity
import app.core.Component
import app.corecompat.CompatComponent

/**
 * Возвращает CompatComponent на SDK 34+ или если версию SDK определить не удалось.
 */
open class SdkVersionRouter : SdkVersionRouterActivity() {

    private fun sdkIsNullOrAtLeast(version: Int): Boolean {
        val sdk = SdkLevel.sdkVersion
        // An unknown SDK counts as new enough: null or 34 both return true for version 34.
        return sdk == null || sdk >= version
    }

    override fun createComponent(): Component =
        if (sdkIsNullOrAtLeast(34)) CompatComponent() else super.createComponent()

    private object SdkLevel {
        // SDK_INT читается через рефлексию; null, если это не Android или значение некорректно
        @JvmField
        val sdkVersion: Int? = run {
            val version = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            // A zero or negative SDK_INT counts as unknown, so the router then falls back to
            // CompatComponent.
            if (version != null && version > 0) version else null
        }
    }
}
