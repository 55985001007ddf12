/*
 * Limits what can be typed into a text field to a signed decimal number with a bounded count of
 * integer and fractional digits. It does this by building the text that an edit would produce and
 * testing it against two patterns.
 */
package app.common

import android.text.Spanned
import android.text.method.DigitsKeyListener

class DecimalInputFilter(integerNumber: Int, decimalNumber: Int) : DigitsKeyListener(true, true) {

    private val integerPattern = Regex("(0)[0-9]{1," + integerNumber + "}")
    private val decimalPattern = "(\\.[0-9]{0," + decimalNumber + "})?"
    private val zeroIntDecimal = Regex("([-]?)([0]{1})?" + decimalPattern)
    private val intDecimal = Regex("([-]?)(([1-9]{1})([0-9]{0," + (integerNumber - 1) + "})?)?" + decimalPattern)

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // A blank or empty source, such as a deletion, is accepted without checking the resulting
        // text.
        if (source != null && source.isBlank()) {
            return null
        }

        val builder = StringBuilder(dest)
        builder.replace(dstart, dend, source?.subSequence(start, end).toString())
        val input = builder.toString()
        // With integerNumber 3 and decimalNumber 2, "-120.55" and "0.5" pass, while "012" and
        // "1234" are refused.
        if (intDecimal.matches(input) || zeroIntDecimal.matches(input)) {
            return null
        }

        return if (source?.length == 0) dest?.subSequence(dstart, dend) else ""
    }
}
