/*
 * Holds the company and service ids used to open employee selection.
 */
package ru.dramenia.app.presentation.employeeselection

data class EmployeeSelectionStartParams(
    val companyId: Long,
    val serviceId: Long
)
