/*
 * Holds an optional title and an untyped item list for display.
 */
package ru.dramenia.app.presentation.request.detail

class RequestDetailViewData(
        val title: String?,
        val items: List<Any>
)
