/*
 * Holds only the label text for the done-button list item.
 */
package ru.dramenia.app.ui.global.list.field

data class DoneButtonItem(val text: String)
