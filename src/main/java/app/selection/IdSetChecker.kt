/*
 * Declares a check that maps a set of ids to a flow of Boolean results.
 */
package app.selection

import kotlinx.coroutines.flow.Flow

interface IdSetChecker {
    fun check(ids: Set<Int>): Flow<Boolean>
}
