/*
 * Plain data holder for a demo entry; every field may be null.
 */
package ru.dramenia.app.domain.demo

data class Demo(
    val id: Long?,
    val name: String?,
    val icon: String?,
    val url: String?,
    val bundleIdAndroid: String?,
    val code: String?
)
