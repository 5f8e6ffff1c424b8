/*
 * Holds one basket line with its price, amount limits and nested modifier lines. Each modifier can
 * point back through parentModifier, so canIncreaseInGroup can check the parent's combined
 * modifier amount.
 */
package ru.dramenia.app.domain.catalog

data class BasketItem(
    val id: Long,
    val productId: Long,
    val companyId: Long,
    val name: String?,
    val description: String?,
    val logotype: String?,
    val cost: Double,
    val costDiscount: Double,
    val actionId: Long?,
    val modifierId: Long?,
    val type: Int?,
    val minAmount: Int,
    val maxAmount: Int,
    val modifiers: List<BasketItem>,
    val isValid: Boolean,
    var amount: Int
) {
    var basketId: Long = 0
    var parentModifier: BasketItem? = null
    var canIncrease: Boolean = true

    // False once the combined amount of the parent's modifiers has reached its limit
    val canIncreaseInGroup: Boolean
        get() {
            // Items without a parent have no group limit.
            if (parentModifier == null) return true

            parentModifier?.let { parent ->
                if (parent.maxAmount <= 0) {
                    // A parent maxAmount of zero or below sets no group cap.
                    return true
                }

                // The sum counts every sibling, this item included. For example, with maxAmount 3
                // and amounts 1 and 2, the sum is 3, which is not below 3, so the result is false.
                val sum = parent.modifiers
                    .map { it.amount }
                    .sum()

                return sum < parent.maxAmount
            }

            return false
        }
}
