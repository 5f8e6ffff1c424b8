/*
 * Carries the id of the request whose detail screen is opened.
 */
package ru.dramenia.app.presentation.request.detail

data class RequestDetailStartParams(val requestId: Long)
