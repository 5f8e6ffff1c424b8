/*
 * Dialog click handler that ignores the click and the button index.
 */
package ru.dramenia.app.ui.profile.edit

import android.content.DialogInterface

internal object AdultErrorDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
