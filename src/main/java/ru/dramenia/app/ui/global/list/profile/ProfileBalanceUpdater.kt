/*
 * Builds the profile balance line from a configured label, the number and a configured points
 * word. The word is one of three forms, chosen by the balance's last digit and last two digits.
 * Forms split into 1, 2–4 and the rest, and 11–14 count as exceptions.
 */
package ru.dramenia.app.ui.global.list.profile

import android.view.View
import android.widget.TextView

import ru.dramenia.app.R
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.presentation.profile.info.ProfileHeader

internal class ProfileBalanceUpdater(private val view: View, private val holder: ProfileHeaderAdapterDelegate.ViewHolder, private val item: ProfileHeader) : () -> Unit {

    override fun invoke() {
        // Kotlin's % keeps the dividend's sign, so a negative balance such as -1 gives -1 and
        // always falls to the else branch.
        val balance = item.balance
        view.findViewById<TextView>(R.id.profileBalance).apply {
            // Picks the plural form of the points label by the last digits of the balance
            text = when (balance % 10) {
                // For example, 21 gives label_point, but 11 gives label_points_different because
                // 11 % 100 is 11.
                1 -> {
                    if (balance % 100 != 11) {
                        "${view.context.getConfigString("label_user_balance")}: $balance ${view.context.getConfigString("label_point")}"
                    } else {
                        "${view.context.getConfigString("label_user_balance")}: $balance ${view.context.getConfigString("label_points_different")}"
                    }
                }
                in 2..4 -> {
                    // For example, 23 gives label_points, but 112 gives label_points_different
                    // because 112 % 100 is 12.
                    if (balance % 100 !in 12..14)
                        "${view.context.getConfigString("label_user_balance")}: $balance ${view.context.getConfigString("label_points")}"
                    else
                        "${view.context.getConfigString("label_user_balance")}: $balance ${view.context.getConfigString("label_points_different")}"
                }
                else -> {
                    "${view.context.getConfigString("label_user_balance")}: $balance ${view.context.getConfigString("label_points_different")}"
                }
            }
        }
    }
}
