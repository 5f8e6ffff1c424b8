package ru.dramenia.app.ui.global

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Модуль приложения для библиотеки Glide
 */
@GlideModule
class GlideAppModule : AppGlideModule()
