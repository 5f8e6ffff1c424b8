/*
 * Pairs a company identifier with a product identifier, matching the presenter's InitParams
 * fields.
 */
package ru.dramenia.app.presentation.removeproduct

data class RemoveProductStartParams(val companyId: Long, val productId: Long)
