/*
 * Declares a lookup, returned as a flow, of TelvaTix availability for a set of specialization ids.
 */
package partnership2

import kotlinx.coroutines.flow.Flow

interface TelvaTixRepository {

    fun hasTelvaTixForUser(specializationsIds: Set<Int>): Flow<Boolean>
}
