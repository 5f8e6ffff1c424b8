/*
 * Binds each Appointment in a mixed list to a card. The holder's init does what is the same for
 * every card: accent colors, button texts from config, and click listeners. bind fills the fields
 * and the button visibility from the current item. The listeners read the stored item when tapped:
 * cancel sends only item.id, and review sends the company id, the appointment id and the
 * APPOINTMENT entity.
 */
package ru.dramenia.app.ui.global.list.appointment

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import kotlinx.android.synthetic.main.item_appointment.view.*

import ru.dramenia.app.R
import ru.dramenia.app.domain.appointment.Appointment
import ru.dramenia.app.domain.review.ReviewEntity
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.extension.asDateTimeString
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.inflate
import ru.dramenia.app.extension.loadRoundedImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible

/**
 * Appointment of the appointments list: service, company, date and time, employee and cost. The
 * cancel button (while cancelling is allowed) reports the appointment id; the review button (while
 * it may be reviewed and has no review yet) reports it as a ReviewObject.
 */
class AppointmentAdapterDelegate(
    private val cancelClickItemListener: (Long) -> Unit,
    private val reviewClickItemListener: (ReviewObject) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is Appointment

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_appointment))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Appointment)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var item: Appointment

        init {
            // Read once per holder from the view's context and applied to the date and both
            // buttons.
            val accentColor = view.context.getAccentColor()
            view.appointmentDate.setTextColor(accentColor)
            view.appointmentCancel.apply {
                text = context.getConfigString("button_search_bar_cancel")
                setTextColor(accentColor)
                setOnClickListener { cancelClickItemListener(item.id) }
            }
            view.appointmentReview.apply {
                text = context.getConfigString("page_feedback")
                setTextColor(accentColor)
                setOnClickListener {
                    reviewClickItemListener(
                        ReviewObject(item.company.id, item.id, ReviewEntity.APPOINTMENT)
                    )
                }
            }
        }

        fun bind(item: Appointment) {
            this.item = item
            with(itemView) {
                appointmentCompanyLogo.loadRoundedImage(
                    item.company.logotype,
                    null,
                    R.drawable.placeholder_image_round
                )
                appointmentProductName.text = item.product.name
                appointmentCompanyName.text = item.company.name
                appointmentDate.text = item.dateTime.asDateTimeString()
                appointmentEmployee.showTextOrHide(item.employee.appeal)
                // A cost of 0 or below becomes null, so no price string is formatted for it. A
                // cost of 1500, for example, goes through toPriceString.
                appointmentCost.showTextOrHide(item.cost.takeIf { it > 0 }?.toPriceString())
                // Visibility is set again on every bind, because a recycled card may still show
                // the previous appointment's buttons.
                appointmentCancel.visible(item.cancelAllowed)
                // Reviewing is offered only when the server allows it and no review exists yet. An
                // appointment that already has a review keeps the button hidden even if
                // reviewAllowed is true.
                appointmentReview.visible(item.reviewAllowed && item.review == null)
            }
        }
    }
}
