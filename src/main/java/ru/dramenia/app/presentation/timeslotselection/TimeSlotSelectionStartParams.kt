/*
 * Holds the company, service and optional employee for opening this screen.
 */
package ru.dramenia.app.presentation.timeslotselection

data class TimeSlotSelectionStartParams(
    val companyId: Long,
    val serviceId: Long,
    val employeeId: Long?
)
