/*
 * Place data whose fields may all be null except id, so callers must check coordinates before
 * using them.
 */
package ru.dramenia.app.domain.location

data class Locality(val id: Long,
                    val name: String?,
                    val address: String?,
                    val area: String?,
                    val latitude: Double?,
                    val longitude: Double?)
