/*
 * A function object that takes a placeholder bitmap and loads the Demo item's icon into the
 * iconApp view, passing that bitmap to loadImage as its placeholder.
 */
package ru.dramenia.app.ui.global.list

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import ru.dramenia.app.R
import ru.dramenia.app.domain.demo.Demo
import ru.dramenia.app.extension.loadImage

/**
 * Загрузка иконки приложения
 */
class BindIconPlaceholder(private val itemView: View, private val item: Demo) : (Bitmap) -> Unit {

    override fun invoke(placeholder: Bitmap) {
        val iconView = itemView.findViewById<ImageView>(R.id.iconApp)
        iconView.loadImage(item.icon, placeholder = placeholder)
    }

}
