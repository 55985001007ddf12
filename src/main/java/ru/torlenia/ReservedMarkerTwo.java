/*
 * Second empty final class, which like ReservedMarker declares no members.
 */
package ru.torlenia;

public final class ReservedMarkerTwo {
}
