package ru.dramenia.app.presentation.addproduct

/**
 * Стартовые параметры для инициализации презентера множественного добавления товаров
 */
data class AddProductStartParams(
  val companyId: Long,
  val productId: Long,
  val available: Int,
  val actionId: Long = 0,
  val orderItemId: Long = 0,
  val onAddNotify: Boolean = false
)
