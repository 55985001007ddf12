/*
 * Matches one character like CharNode, but each Transition's last argument is null; a match passes
 * c with true, a mismatch or skip passes symbol with false.
 */
package app.regex

import regexcore.Node
import regexcore.Transition

class CharSequenceNode(child: Node, private val symbol: Char) : Node(child) {

    override fun step(c: Char): Transition? {
        if (symbol == c) {
            return Transition(next, c, true, null)
        }

        return Transition(next, symbol, false, null)
    }

    override fun skip(): Transition? = Transition(next, symbol, false, null)

    override fun toString(): String = "$symbol -> " + if (value == null) "null" else value.toString()
}
