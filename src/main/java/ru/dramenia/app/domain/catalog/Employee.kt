/*
 * Plain holder for an employee's id and display fields, all of which except id may be null.
 */
package ru.dramenia.app.domain.catalog

data class Employee(
    val id: Long,
    val appeal: String?,
    val logotype: String?,
    val number: String?
)
