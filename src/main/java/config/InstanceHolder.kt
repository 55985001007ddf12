package config

/**
 * Receiver for extension accessors such as [getDefaultProvider].
 */
object InstanceHolder
