/*
 * On a click on a company basket header, builds and shows a confirmation dialog. Its title and
 * button labels come from config strings. "Yes" hands control to CompanyBasketHeaderYesListener,
 * which receives this listener and so can reach its itemView and holder; "No" does nothing beyond
 * the dialog's own dismissal.
 */
package ru.dramenia.app.ui.global.list.basket

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.dramenia.app.R
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.setMaterialDialogActionColor

internal class CompanyBasketHeaderClickListener(
    val itemView: View,
    val holder: CompanyBasketHeaderAdapterDelegate.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(itemView.context) {
            MaterialAlertDialogBuilder(itemView.context, R.style.AlertDialogMaterialTheme)
                .setTitle(getConfigString("label_remove_busket"))
                .setPositiveButton(
                    getConfigString("label_yes"),
                    CompanyBasketHeaderYesListener(this@CompanyBasketHeaderClickListener)
                )
                .setNegativeButton(getConfigString("label_no")) { _, _ -> }
                .create().apply {
                    // Action colours are set on the created dialog before show, with the third
                    // argument passed as null.
                    this.setMaterialDialogActionColor(
                        getAccentColor(),
                        getAccentColor(),
                        null,
                        getAccentColor()
                    )
                }
                .show()
        }
    }

}
