package ru.dramenia.app.model.system

/**
 * @param url - web link
 */
data class ExternalBrowserFlow(
    val url: String,
    val preferChrome: Boolean = false,
    val withAuth: Boolean = false
) : ExternalFlow()
