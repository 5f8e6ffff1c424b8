/*
 * Holds the optional company id for opening the appointments screen.
 */
package ru.dramenia.app.presentation.appointment

data class AppointmentsStartParams(val companyId: Long?)
