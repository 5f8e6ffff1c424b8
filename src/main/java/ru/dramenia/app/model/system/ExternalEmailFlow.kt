/*
 * Holds an email address as one case of ExternalFlow.
 */
package ru.dramenia.app.model.system

data class ExternalEmailFlow(val email: String) : ExternalFlow()
