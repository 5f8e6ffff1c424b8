/*
 * Holds a phone number as one case of ExternalFlow.
 */
package ru.dramenia.app.model.system

data class ExternalDialerFlow(val phoneNumber: String) : ExternalFlow()
