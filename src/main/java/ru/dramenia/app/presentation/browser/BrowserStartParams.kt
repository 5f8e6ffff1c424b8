/*
 * Start data for the browser screen: an optional title, the URL, and a root-screen flag that
 * defaults to false.
 */
package ru.dramenia.app.presentation.browser

data class BrowserStartParams(
    val title: String?,
    val url: String,
    val isRootScreen: Boolean = false
)
