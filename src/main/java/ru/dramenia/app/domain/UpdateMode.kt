/*
 * Lists three update modes: FORCE, RECOMMEND or NONE.
 */
package ru.dramenia.app.domain

enum class UpdateMode {
    FORCE, RECOMMEND, NONE
}
