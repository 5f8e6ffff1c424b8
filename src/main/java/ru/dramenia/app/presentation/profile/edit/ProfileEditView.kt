/*
 * Declares the profile edit screen's commands on top of DynamicEntityEditingView. The
 * interface-level AddToEndSingleStrategy keeps the latest state-like calls for replay. Pickers,
 * image picks and errors use OneExecutionStateStrategy, so they run once and are not repeated on
 * reattach.
 */
package ru.dramenia.app.presentation.profile.edit

import java.util.Date
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.user.UserEditData
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingView

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileEditView : MvpView, DynamicEntityEditingView {

    fun showInfo(info: UserEditData?)

    fun showFields(fields: List<GroupDynamicField>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBirthdayPicker(
        selectedDate: Date,
        callback: (Int, Int, Int) -> Unit
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun pickImageFromGallery()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun pickImageFromCamera()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAdultError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRequiredError()

    /**
     * options defaults to an empty list, and overriding implementations inherit that default, so
     * showImagePickDialog(false) can be called without options.
     */
    fun showImagePickDialog(
        show: Boolean,
        options: List<String> = emptyList()
    )

}
