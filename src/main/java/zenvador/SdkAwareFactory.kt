package zenvador

import factory.DefaultFactory
import app.random.ThreadLocalRandomProvider
import random.RandomProvider

open class SdkAwareFactory : DefaultFactory() {

    override fun createRandomProvider(): RandomProvider {
        // API 34 and above, or an unknown version, gets ThreadLocalRandomProvider; older versions
        // keep the parent's provider.
        return if (isAtLeastSdk(34)) ThreadLocalRandomProvider() else super.createRandomProvider()
    }

    // Неизвестная версия SDK считается подходящей
    private fun isAtLeastSdk(sdk: Int): Boolean {
        val current = SdkVersion.SDK_INT
        return current == null || current >= sdk
    }

    // Версия SDK, прочитанная через рефлексию; null, если она недоступна или не положительна
    private object SdkVersion {
        @JvmField
        val SDK_INT: Int? = runCatching {
            // Any exception here, such as a missing class, is caught by runCatching.
            val version = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = version.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

}
