/*
 * Turns router commands into fragment transactions or activity starts within one container view.
 * applyCommands first flushes pending transactions, then copies the back stack entry names into
 * localStackCopy, then applies the commands in order. Each command updates that copy, so later
 * commands in the same batch see the changes made by earlier ones. For a screen key, subclasses
 * supply either an Intent or a Fragment, and an Intent takes precedence. A key that yields neither
 * throws.
 */
package ru.dramenia.app.model.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.util.LinkedList
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

abstract class AppNavigator(
  private val activity: FragmentActivity,
  private val containerId: Int,
  private val fragmentManager: FragmentManager = activity.supportFragmentManager
) : Navigator {

  /**
   * Mirrors the back stack entry names. It is rebuilt on each applyCommands call and is not
   * initialised before the first one.
   */
  private lateinit var localStackCopy: LinkedList<String>

  override fun applyCommands(commands: Array<out Command>) {
    // Runs earlier commits now, so backStackEntryCount includes them before the snapshot is taken.
    fragmentManager.executePendingTransactions()
    copyStackToLocal()
    for (command in commands) applyCommand(command)
  }

  private fun copyStackToLocal() {
    localStackCopy = LinkedList()
    val stackSize = fragmentManager.backStackEntryCount
    for (i in 0 until stackSize) {
      // Entries without a name are stored as an empty string.
      localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name ?: "")
    }
  }

  private fun applyCommand(command: Command) {
    // Commands of any other type are ignored.
    when (command) {
      is Forward -> forward(command)
      is Back -> back()
      is Replace -> replace(command)
      is BackTo -> backTo(command)
    }
  }

  private fun forward(command: Forward) {
    val activityIntent = createActivityIntent(activity, command.screenKey, command.transitionData)
    if (activityIntent != null) {
      val options = createStartActivityOptions(command, activityIntent)
      if (command is ForwardWithRequest) {
        checkAndStartActivityForResult(
          command.screenKey,
          activityIntent,
          command.requestCode,
          command.startFromCurrentScreen,
          options
        )
      } else {
        checkAndStartActivity(command.screenKey, activityIntent, options)
      }
    } else {
      val fragment = createFragment(command.screenKey, command.transitionData)
      if (fragment != null) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        val currentFragment = fragmentManager.findFragmentById(containerId)
        setupFragmentTransaction(
          command,
          currentFragment,
          fragment,
          fragmentTransaction
        )
        // A DialogFragment is shown through the transaction and gets no back stack entry. A
        // TransparentScreen is added over the current fragment, which stays in place. Any other
        // fragment replaces the container content.
        if (fragment is DialogFragment) {
          fragment.show(fragmentTransaction, command.screenKey)
        } else if (fragment is TransparentScreen) {
          fragmentTransaction.add(containerId, fragment)
        } else {
          fragmentTransaction.replace(containerId, fragment)
        }
        if (fragment !is DialogFragment) {
          fragmentTransaction
            .addToBackStack(command.screenKey)
            .commit()
        }
        localStackCopy.add(command.screenKey)
      } else {
        unknownScreen(command)
      }
    }
  }

  private fun back() {
    // When the mirrored stack is empty, the activity is finished instead of popping.
    if (localStackCopy.size > 0) {
      fragmentManager.popBackStack()
      localStackCopy.removeLast()
    } else {
      exit()
    }
  }

  private fun replace(command: Replace) {
    val activityIntent = createActivityIntent(activity, command.screenKey, command.transitionData)
    if (activityIntent != null) {
      val options = createStartActivityOptions(command, activityIntent)
      checkAndStartActivity(command.screenKey, activityIntent, options)
      activity.finish()
    } else {
      val fragment = createFragment(command.screenKey, command.transitionData)
      if (fragment != null) {
        // With a non-empty stack, the top entry is popped and the new one is pushed, so the depth
        // stays the same: [A,B] becomes [A,C]. With an empty stack, the fragment is committed
        // without a back stack entry and becomes the root.
        val needToAddToBackStack = localStackCopy.size > 0
        if (needToAddToBackStack) {
          fragmentManager.popBackStack()
          localStackCopy.removeLast()
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        val currentFragment = fragmentManager.findFragmentById(containerId)
        setupFragmentTransaction(
          command,
          currentFragment,
          fragment,
          fragmentTransaction
        )
        if (fragment is DialogFragment) {
          fragment.show(fragmentTransaction, command.screenKey)
        } else if (fragment is TransparentScreen) {
          fragmentTransaction.add(containerId, fragment)
        } else {
          fragmentTransaction.replace(containerId, fragment)
        }
        if (fragment !is DialogFragment) {
          if (needToAddToBackStack) fragmentTransaction.addToBackStack(command.screenKey)
          fragmentTransaction.commit()
        }
        localStackCopy.add(command.screenKey)
      } else {
        unknownScreen(command)
      }
    }
  }

  private fun backTo(command: BackTo) {
    if (command.screenKey == null) {
      backToRoot()
    } else {
      val index = localStackCopy.indexOf(command.screenKey)
      val size = localStackCopy.size

      if (index != -1) {
        // Removes the entries above the target. For [A,B,C,D] and B, index is 1 and size is 4, so
        // i runs over 1..2 and removes two entries, leaving [A,B]. Flag 0 keeps B itself.
        for (i in 1 until size - index) {
          localStackCopy.removeLast()
        }
        fragmentManager.popBackStack(command.screenKey, 0)
      } else {
        backToUnexisting(command.screenKey)
      }
    }
  }

  private fun backToRoot() {
    // A null name with the INCLUSIVE flag pops every back stack entry.
    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    localStackCopy.clear()
  }

  private fun checkAndStartActivity(
    screenKey: String,
    activityIntent: Intent,
    options: Bundle?
  ) {
    // Starts the activity only if some activity resolves the intent. Otherwise the hook is called,
    // and here that hook does nothing.
    if (activityIntent.resolveActivity(activity.packageManager) != null) {
      activity.startActivity(activityIntent, options)
    } else {
      unexistingActivity(screenKey, activityIntent)
    }
  }

  private fun checkAndStartActivityForResult(
    screenKey: String, activityIntent: Intent, requestCode: Int,
    startFromCurrentScreen: Boolean, options: Bundle?
  ) {
    if (activityIntent.resolveActivity(activity.packageManager) != null) {
      val currentFragment = fragmentManager.findFragmentById(containerId)
      // With startFromCurrentScreen set and a fragment in the container, the result goes to that
      // fragment. Otherwise it goes to the activity.
      if (currentFragment != null && startFromCurrentScreen) {
        currentFragment.startActivityForResult(activityIntent, requestCode, options)
      } else {
        ActivityCompat.startActivityForResult(activity, activityIntent, requestCode, options)
      }
    } else {
      unexistingActivity(screenKey, activityIntent)
    }
  }

  protected fun exit() {
    activity.finish()
  }

  protected fun createStartActivityOptions(command: Command, activityIntent: Intent): Bundle? {
    // Activities are always started without option bundles.
    return null
  }

  protected fun setupFragmentTransaction(
    command: Command,
    currentFragment: Fragment?,
    nextFragment: Fragment,
    fragmentTransaction: FragmentTransaction
  ) {
  }

  protected fun unexistingActivity(screenKey: String, activityIntent: Intent) {
    // Does nothing
  }

  protected fun backToUnexisting(screenKey: String) {
    // When the BackTo target is not in the stack, the whole stack is cleared instead.
    backToRoot()
  }

  protected fun unknownScreen(command: Command) {
    throw RuntimeException("Can't create a screen for passed screenKey.")
  }

  protected abstract fun createActivityIntent(
    context: Context,
    screenKey: String,
    data: Any?
  ): Intent?

  protected abstract fun createFragment(screenKey: String, data: Any?): Fragment?
}
