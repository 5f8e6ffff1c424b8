/*
 * Renders each GroupDynamicField in the outer list as an optional group header above a nested
 * RecyclerView that shows the group's own fields. Every listener handed to the constructor is
 * passed unchanged into the per-field delegates of the nested adapter, except the selector one,
 * which filters out null values first. On each bind the delegate counts every group in the outer
 * list, so a header only appears when there is more than one group. Each ViewHolder builds its
 * nested adapter once; binding only replaces that adapter's data.
 */
package ru.dramenia.app.ui.global.list.field

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import kotlinx.android.synthetic.main.layout_dynamic_field_group.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.dynamicfield.IntStepperDynamicField
import ru.dramenia.app.domain.dynamicfield.SelectorDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.visible

class GroupDynamicFieldAdapterDelegate constructor(
		private val increaseClickListener: (IntStepperDynamicField) -> Unit,
		private val decreaseClickListener: (IntStepperDynamicField) -> Unit,
		private val valueChangedListener: (DynamicField<*>, Any) -> Unit,
		private val selectorItemChangedListener: (SelectorDynamicField, String) -> Unit,
		private val dateSelectionClickListener: (DateDynamicField) -> Unit,
		private val timeSelectionClickListener: (TimeDynamicField) -> Unit,
		private val dateTimeSelectionClickListener: (DateTimeDynamicField) -> Unit,
		private val addAttachmentClickListener: (AttachmentsDynamicField) -> Unit,
		private val removeAttachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit,
		private val retryAttachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit,
		private val attachmentClickListener: (AttachmentsDynamicField, Attachment) -> Unit
) : AdapterDelegate<List<Any>>() {

	/**
	 * Matches any GroupDynamicField, whatever its position or contents.
	 */
	override fun isForViewType(items: List<Any>, position: Int): Boolean =
			items[position] is GroupDynamicField

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
			ViewHolder(
					parent.inflate(R.layout.layout_dynamic_field_group)
			)

	override fun onBindViewHolder(
			items: List<Any>,
			position: Int,
			holder: RecyclerView.ViewHolder,
			payloads: List<Any>
	) {
		// Scans the whole outer list on every bind, so the cost grows with list length; for
		// example, one group plus two plain fields gives 1, which hides the header.
		val groupsCount =
				items.filterIsInstance<GroupDynamicField>().size
		(holder as ViewHolder).bind(
				items[position] as GroupDynamicField,
				position,
				groupsCount
		)
	}

	/**
	 * Declared inner so that it and its nested adapter can reach the delegate's listener
	 * properties.
	 */
	private inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

		/**
		 * One nested adapter per holder, kept across rebinds so the nested RecyclerView is wired
		 * only once in init.
		 */
		private val adapter = DynamicEntityEditingAdapter()

		init {
			val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
			recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
			recyclerView.adapter = adapter
		}

		fun bind(
				item: GroupDynamicField,
				position: Int,
				groupsCount: Int
		) = with(view) {
			// Example: a named group among three groups shows its header; the same group as the
			// only group, or an unnamed group, does not.
			val showGroupName = item.name != null && groupsCount > 1
			groupName.visible(showGroupName)
			if (showGroupName) {
				with(groupName) {
					// Only the group at outer position 0 gets its header's top padding replaced
					// with default_padding; other headers keep the layout's top padding.
					if (position == 0) {
						val padding = resources.getDimensionPixelOffset(R.dimen.default_padding)
						setPadding(paddingLeft, padding, paddingRight, paddingBottom)
					}
					text = item.name
				}
			} else {
				// With no header, the field container's top and bottom padding are set to 0, while
				// left and right padding are kept.
				with(dynamicFieldsLayout) {
					setPadding(paddingLeft, 0, paddingRight, 0)
				}
			}
			// Hands the group's fields to the nested adapter, which redraws all of its rows.
			adapter.setData(item.fields)
		}

		private inner class DynamicEntityEditingAdapter : ListDelegationAdapter<MutableList<Any>>() {

			init {
				// Set before any bind because setData clears and fills this list in place.
				items = mutableListOf()

				// Each field type the nested list can hold needs a delegate registered here, so a
				// new field type also needs its own registration.
				delegatesManager.addDelegate(
						IntStepperDynamicFieldAdapterDelegate(
								increaseClickListener,
								decreaseClickListener
						)
				)
				delegatesManager.addDelegate(
						IntDynamicFieldAdapterDelegate(
								valueChangedListener
						)
				)
				delegatesManager.addDelegate(
						StringDynamicFieldAdapterDelegate(
								valueChangedListener
						)
				)
				delegatesManager.addDelegate(
						TextDynamicFieldAdapterDelegate(
								valueChangedListener
						)
				)
				delegatesManager.addDelegate(
						BoolDynamicFieldAdapterDelegate(
								valueChangedListener
						)
				)
				delegatesManager.addDelegate(
						SelectorDynamicFieldAdapterDelegate { field, value ->
								value?.let { selectorItemChangedListener(field, it) }
						}
				)
				delegatesManager.addDelegate(
						DateDynamicFieldAdapterDelegate(
								dateSelectionClickListener
						)
				)
				delegatesManager.addDelegate(
						TimeDynamicFieldAdapterDelegate(
								timeSelectionClickListener
						)
				)
				delegatesManager.addDelegate(
						DateTimeDynamicFieldAdapterDelegate(
								dateTimeSelectionClickListener
						)
				)
				delegatesManager.addDelegate(
						AttachmentsDynamicFieldAdapterDelegate(
								addAttachmentClickListener,
								removeAttachmentClickListener,
								retryAttachmentClickListener,
								attachmentClickListener
						)
				)
			}

			/**
			 * Copies the element references into the adapter's own list, so later changes to the
			 * source list appear only after the next bind.
			 */
			fun setData(data: List<Any>) {
				items.clear()
				items.addAll(data)
				notifyDataSetChanged()
			}
		}
	}
}
