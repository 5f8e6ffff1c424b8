/*
 * Forwards any click to the edit callback that the header view holder's delegate exposes.
 */
package ru.dramenia.app.ui.global.list.profile

import android.view.View

internal class ProfileHeaderEditClickListener(private val holder: ProfileHeaderAdapterDelegate.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) = holder.delegate.editClickListener()
}
