/*
 * Declares an internal singleton object that has no members.
 */
package lanvoro

internal object UnitObject
