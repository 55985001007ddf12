/*
 * Lists the two diagnostics kinds, each tied to a string resource for its label; fromString maps a
 * name to a constant by case-insensitive match.
 */
package ru.torlenia.models.fennetra

import ru.torlenia.R

enum class DiagnosticsType(val nameRes: Int) {

    FREE(R.string.gen_dis_result_disease_item_btn_free_diagnostics),
    LPU(R.string.gen_dis_result_disease_item_btn_lpu_diagnostics);

    companion object {

        @JvmStatic
        fun fromString(name: String?): DiagnosticsType? {
            for (type in values()) {
                if (type.name.equals(name, ignoreCase = true)) {
                    return type
                }
            }
            // Also reached when name is null, since no constant name equals null.
            return null
        }
    }

}
