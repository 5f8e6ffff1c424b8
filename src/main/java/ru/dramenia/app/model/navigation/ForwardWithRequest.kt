/*
 * A Forward command that carries a request code, so the navigator starts the activity for a
 * result.
 */
package ru.dramenia.app.model.navigation

import ru.terrakok.cicerone.commands.Forward

class ForwardWithRequest(
  screenKey: String?,
  transitionData: Any?,
  val requestCode: Int,
  val startFromCurrentScreen: Boolean = true
) : Forward(screenKey, transitionData)
