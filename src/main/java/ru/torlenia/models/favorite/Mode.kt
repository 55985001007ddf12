package ru.torlenia.models.favorite

/**
 * Lists three modes, ADD, EDIT and EDIT_WITHOUT_GROUPS, in that declared order.
 */
enum class Mode {
    ADD,
    EDIT,
    EDIT_WITHOUT_GROUPS
}
