/*
 * Pairs an employee with a flag saying whether it is currently selected, unselected by default.
 */
package ru.dramenia.app.presentation.employeeselection

import ru.dramenia.app.domain.catalog.Employee

data class EmployeeSelectionWrapper(
    val employee: Employee,
    val isSelected: Boolean = false
)
