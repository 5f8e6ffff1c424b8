/*
 * A TabLayout that saves the selected tab position along with the superclass state and reselects
 * that tab on restore. SavedState wraps the parent's Parcelable and writes it first and the index
 * second. Its Creator reads them back in that order.
 */
package ru.dramenia.app.ui.global.widget.tablayout

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import com.google.android.material.tabs.TabLayout

class TabLayoutWithStateSaving @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

	override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).apply {
		selectedTabIndex = selectedTabPosition
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		if (state !is SavedState) {
			super.onRestoreInstanceState(state)
			return
		}

		super.onRestoreInstanceState(state.superState)
		// The default of -1 means nothing is restored, and an index with no tab gives null from
		// getTabAt, so no tab is selected.
		state.selectedTabIndex.takeIf { it >= 0 }?.also { getTabAt(it)?.select() }
	}

	private class SavedState(val parcelable: Parcelable?) : View.BaseSavedState(parcelable) {
		var selectedTabIndex: Int = -1

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// This write order must match the reads in createFromParcel.
			parcel.writeParcelable(parcelable, flags)
			parcel.writeInt(selectedTabIndex)
		}

		class Creator : Parcelable.Creator<SavedState> {
			override fun createFromParcel(parcel: Parcel): SavedState = SavedState(
					parcel.readParcelable(SavedState::class.java.classLoader)
			).apply {
				selectedTabIndex = parcel.readInt()
			}

			override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
		}

		companion object {
			@JvmField
			val CREATOR = Creator()
		}
	}
}
