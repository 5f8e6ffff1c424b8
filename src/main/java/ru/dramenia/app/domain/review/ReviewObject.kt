/*
 * Parcelable review target built from a company id, a reviewed id and an entity string, with the
 * Parcelable code generated by @Parcelize.
 */
package ru.dramenia.app.domain.review

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReviewObject(val companyId: Long, val reviewingId: Long, val reviewEntity: String): Parcelable
