/*
 * Bridges the dialog's positive button back to the list row. The wrapped click listener exposes
 * the holder, and the holder's onDeleteAllConfirmed passes the bound company id on.
 */
package ru.dramenia.app.ui.global.list.basket

import android.content.DialogInterface

/**
 * "Yes" of the clear basket dialog: clears the basket of the header the dialog was opened from.
 */
internal class CompanyBasketHeaderYesListener(
    private val clickListener: CompanyBasketHeaderClickListener
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        clickListener.holder.onDeleteAllConfirmed()
    }
}
