package ru.dramenia.app.presentation.addproduct

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.catalog.BasketItem

/**
 * Контракт представления для меню добавления товаров
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AddProductView : MvpView {

  /**
   * Показать информацию по товару
   */
  fun showProductInfo(name: String?, description: String?)

  /**
   * Показать модификаторы
   */
  fun showModifiers(modifiers: List<BasketItem>)

  /**
   * Показать состояние загрузки модификаторов
   */
  fun showModifiersLoading(show: Boolean)

  /**
   * Показать количество товаров на кнопках +/-
   */
  fun showAmount(amount: Int, canIncrease: Boolean, canDecrease: Boolean)

  /**
   * Показать стоимость товара на кнопке
   */
  fun showCost(cost: Double, oldCost: Double?)

  /**
   * Показать заголовок для кнопки"Добавить в корзину/изменить корзину"
   */
  fun showButtonText(text: String?)

  /**
   * Показать состояние загрузки
   */
  fun showLoading(show: Boolean)

  /**
   * Закрыть меню
   */
  fun dismiss()
}
