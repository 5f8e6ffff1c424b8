package ru.dramenia.app.ui.global

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Базовый класс для ViewHolder'ов
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
