/*
 * Describes a company with its contacts, location, rating figures and branches, which are nested
 * Company values, and finds its first phone contact.
 */
package ru.dramenia.app.domain.company

import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.location.Locality

/**
 * parentId and advertisement are the only mutable properties; parentId defaults to 0L.
 */
data class Company(
    val id: Long,
    val logotype: String?,
    val name: String?,
    val avgRecallValue: Double,
    val recallCount: Int,
    val branchCount: Int,
    val isSigned: Boolean,
    val contacts: List<CompanyContact>?,
    val branches: List<Company>?,
    val slogan: String?,
    val description: String?,
    val locality: Locality?,
    val discount: Double?,
    val balance: Double?,
    val subscribersCount: Int,
    val isNotificationsEnabled: Boolean?,
    val isParent: Boolean,
    val actions: List<DynamicButton>?,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val orderAvailable: Boolean,
    var parentId: Long = 0L,
    var advertisement: Int?,
) {
    fun getFirstAvailablePhone(): String? {
        // Returns null when contacts is null or has no PHONE entry; if there are several phones,
        // the first in list order wins.
        return this.contacts?.firstOrNull { it.type == CompanyContactType.PHONE }?.value
    }
}
