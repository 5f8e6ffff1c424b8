/*
 * Forwards the index of the chosen dialog option to the presenter's image-pick handler and does
 * nothing else with the dialog.
 */
package ru.dramenia.app.ui.profile.edit

import android.content.Context
import android.content.DialogInterface

internal class ImagePickOptionListener(private val context: Context, private val fragment: ProfileEditFragment, private val options: List<*>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, option: Int) = fragment.presenter.onImagePickOptionSelected(option)
}
