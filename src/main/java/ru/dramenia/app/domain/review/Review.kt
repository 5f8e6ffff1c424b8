/*
 * Holds one review: a non-null Double value beside a nullable date, sender, company, texts and
 * params list.
 */
package ru.dramenia.app.domain.review

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.user.User
import java.util.Date

data class Review(val date: Date?, val sender: User?, val positiveText: String?,
                  val negativeText: String?, val value: Double, val company: Company?,
                  val params: List<ReviewParam>?)
