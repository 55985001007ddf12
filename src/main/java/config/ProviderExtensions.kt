/*
 * Lets callers reach Provider.getInstance() through the InstanceHolder receiver.
 */
package config

fun InstanceHolder.getDefaultProvider(): Provider = Provider.getInstance()
