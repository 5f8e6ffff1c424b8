/*
 * Router that sends command batches to the navigator and keeps, for each result code, a stack of
 * result listeners. Only the listener on top of a code's stack receives results. Removing a
 * listener pops that top entry. The chain helpers start with BackTo(null), which clears the stack
 * before the next commands run.
 */
package ru.dramenia.app.model.navigation

import java.util.Stack
import ru.terrakok.cicerone.BaseRouter
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.result.ResultListener

open class AppRouter : BaseRouter() {

  /**
   * A stack for each code lets a later registration shadow an earlier one until it is removed.
   */
  private val resultListeners: HashMap<Int, Stack<ResultListener>> = HashMap()

  fun setResultListener(resultCode: Int, listener: (Any?) -> Unit) {
    val resultListeners = resultListeners[resultCode] ?: Stack()
    resultListeners.push(object : ResultListener {
      override fun onResult(result: Any?) = listener(result)
    })
    this.resultListeners[resultCode] = resultListeners
  }

  fun removeResultListener(resultCode: Int) {
    val resultListeners = resultListeners[resultCode]
    if (resultListeners != null && !resultListeners.empty()) {
      resultListeners.pop()
    }
  }

  /**
   * Returns true only when a listener exists for the code.
   */
  fun sendResult(resultCode: Int?, result: Any?): Boolean {
    val resultListeners = resultListeners[resultCode]
    if (resultListeners != null && !resultListeners.empty()) {
      resultListeners.peek().onResult(result)
      return true
    }
    return false
  }

  @JvmOverloads
  fun navigateTo(screenKey: String, data: Any? = null) = executeCommands(Forward(screenKey, data))

  fun navigateTo(
    screenKey: String?,
    data: Any?,
    requestCode: Int,
    startFromCurrentScreen: Boolean = true
  ) {
    executeCommands(ForwardWithRequest(screenKey, data, requestCode, startFromCurrentScreen))
  }

  fun navigateTo(screenKey: String?, requestCode: Int, startFromCurrentScreen: Boolean = true) {
    navigateTo(screenKey, null, requestCode, startFromCurrentScreen)
  }

  @JvmOverloads
  fun newScreenChain(screenKey: String, data: Any? = null) {
    executeCommands(BackTo(null), Forward(screenKey, data))
  }

  @JvmOverloads
  fun newRootScreen(screenKey: String, data: Any? = null) {
    executeCommands(BackTo(null), Replace(screenKey, data))
  }

  fun newRootScreenAndNavigateTo(
    screenKey: String, data: Any?,
    secondScreenKey: String, secondScreenData: Any?,
  ) {
    executeCommands(
      BackTo(null),
      Replace(screenKey, data),
      Forward(secondScreenKey, secondScreenData)
    )
  }

  @JvmOverloads
  fun replaceScreen(screenKey: String, data: Any? = null) =
    executeCommands(Replace(screenKey, data))

  fun backTo(screenKey: String?) = executeCommands(BackTo(screenKey))

  /**
   * After BackTo(null) empties the stack, the Back that follows finishes the activity in
   * AppNavigator.
   */
  fun finishChain() = executeCommands(BackTo(null), Back())

  fun exit() = executeCommands(Back())

  /**
   * Navigate back and return result
   */
  fun exitWithResult(resultCode: Int?, result: Any?) {
    // The Back command is issued before the result is sent, and the boolean from sendResult is
    // ignored. If no listener is registered for the code, the result is dropped.
    exit()
    sendResult(resultCode, result)
  }
}
