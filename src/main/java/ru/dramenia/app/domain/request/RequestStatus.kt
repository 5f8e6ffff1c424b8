/*
 * Pairs a request status id with a nullable name, compared by value.
 */
package ru.dramenia.app.domain.request

data class RequestStatus(val id: Long, val name: String?)
