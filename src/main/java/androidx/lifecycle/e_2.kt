@file:JvmName("e_2")

package androidx.lifecycle

// No-op callbacks taking an observer and its owner.

fun a(
    observer: f_2?,
    owner: r_2
) {
}

/**
 * The observer may be null, and none of these read it.
 */
fun b(
    observer: f_2?,
    owner: r_2
) {
}

fun c(
    observer: f_2?,
    owner: r_2
) {
}

fun d(
    observer: f_2?,
    owner: r_2
) {
}

fun e(
    observer: f_2?,
    owner: r_2
) {
}
