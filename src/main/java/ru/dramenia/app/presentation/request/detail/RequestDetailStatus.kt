/*
 * Wraps a request status text, which may be null.
 */
package ru.dramenia.app.presentation.request.detail

data class RequestDetailStatus(val value: String?)
