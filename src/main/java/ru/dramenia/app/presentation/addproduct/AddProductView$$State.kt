/*
 * Records each AddProductView call as a command and forwards it to every attached view, so a view
 * that attaches later is brought to the current state by replaying the stored commands. Each
 * override builds a command and hands it to viewCommands before touching any view. It stops there
 * if no view is attached, and otherwise calls the same method on each attached view. The inner
 * command classes hold the arguments and repeat the call in apply during replay. Every command
 * uses AddToEndSingleStrategy, so the queue holds at most one command per method.
 */
package ru.dramenia.app.presentation.addproduct

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.catalog.BasketItem

/**
 * Состояние представления для меню добавления товаров
 */
class `AddProductView$$State` : MvpViewState<AddProductView>(), AddProductView {

  override fun showProductInfo(name: String?, description: String?) {
    val command = ShowProductInfoCommand(name, description)
    // beforeApply runs first so the command is queued even when no view is attached; under
    // AddToEndSingleStrategy it removes any earlier ShowProductInfoCommand and appends this one.
    viewCommands.beforeApply(command)
    // With no attached view the call ends here, and the queued command is applied once a view
    // attaches.
    if (hasNotView()) return
    for (view in views) {
      view.showProductInfo(name, description)
    }
    // afterApply lets the strategy react after delivery; AddToEndSingleStrategy leaves the command
    // in the queue for later replay.
    viewCommands.afterApply(command)
  }

  override fun showModifiers(modifiers: List<BasketItem>) {
    val command = ShowModifiersCommand(modifiers)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) {
      view.showModifiers(modifiers)
    }
    viewCommands.afterApply(command)
  }

  override fun showModifiersLoading(show: Boolean) {
    val command = ShowModifiersLoadingCommand(show)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) {
      view.showModifiersLoading(show)
    }
    viewCommands.afterApply(command)
  }

  override fun showAmount(amount: Int, canIncrease: Boolean, canDecrease: Boolean) {
    // For example, showAmount(1, true, false) followed by showAmount(2, true, true) leaves only
    // the second command queued, so a newly attached view is shown amount 2 directly.
    val command = ShowAmountCommand(amount, canIncrease, canDecrease)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) {
      view.showAmount(amount, canIncrease, canDecrease)
    }
    viewCommands.afterApply(command)
  }

  override fun showCost(cost: Double, oldCost: Double?) {
    val command = ShowCostCommand(cost, oldCost)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) {
      view.showCost(cost, oldCost)
    }
    viewCommands.afterApply(command)
  }

  override fun showButtonText(text: String?) {
    val command = ShowButtonTextCommand(text)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) {
      view.showButtonText(text)
    }
    viewCommands.afterApply(command)
  }

  override fun showLoading(show: Boolean) {
    val command = ShowLoadingCommand(show)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) {
      view.showLoading(show)
    }
    viewCommands.afterApply(command)
  }

  override fun dismiss() {
    // DismissCommand is queued like the others, so a view attaching after dismiss() also receives
    // dismiss during replay.
    val command = DismissCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    for (view in views) {
      view.dismiss()
    }
    viewCommands.afterApply(command)
  }

  inner class ShowProductInfoCommand(val name: String?, val description: String?)
    : ViewCommand<AddProductView>("showProductInfo", AddToEndSingleStrategy::class.java) {
    /**
     * Called when the queue is replayed to an attaching view; it repeats the original call with
     * the stored arguments.
     */
    override fun apply(view: AddProductView) {
      view.showProductInfo(name, description)
    }
  }

  inner class ShowModifiersCommand(val modifiers: List<BasketItem>)
    : ViewCommand<AddProductView>("showModifiers", AddToEndSingleStrategy::class.java) {
    override fun apply(view: AddProductView) {
      view.showModifiers(modifiers)
    }
  }

  inner class ShowModifiersLoadingCommand(val show: Boolean)
    : ViewCommand<AddProductView>("showModifiersLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: AddProductView) {
      view.showModifiersLoading(show)
    }
  }

  inner class ShowAmountCommand(val amount: Int, val canIncrease: Boolean, val canDecrease: Boolean)
    : ViewCommand<AddProductView>("showAmount", AddToEndSingleStrategy::class.java) {
    override fun apply(view: AddProductView) {
      view.showAmount(amount, canIncrease, canDecrease)
    }
  }

  inner class ShowCostCommand(val cost: Double, val oldCost: Double?)
    : ViewCommand<AddProductView>("showCost", AddToEndSingleStrategy::class.java) {
    override fun apply(view: AddProductView) {
      view.showCost(cost, oldCost)
    }
  }

  inner class ShowButtonTextCommand(val text: String?)
    : ViewCommand<AddProductView>("showButtonText", AddToEndSingleStrategy::class.java) {
    override fun apply(view: AddProductView) {
      view.showButtonText(text)
    }
  }

  inner class ShowLoadingCommand(val show: Boolean)
    : ViewCommand<AddProductView>("showLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: AddProductView) {
      view.showLoading(show)
    }
  }

  inner class DismissCommand : ViewCommand<AddProductView>("dismiss", AddToEndSingleStrategy::class.java) {
    override fun apply(view: AddProductView) {
      view.dismiss()
    }
  }
}
