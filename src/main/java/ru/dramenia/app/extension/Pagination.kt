package ru.dramenia.app.extension

fun Int.isOverCome(countOfItems: Int, pageSize: Int, action: () -> Unit) {
    // Fires once, only when the position reaches the count minus 30% of a page, e.g. 20 items with
    // page size 20 trigger at 14.
    if(this>0 && this== countOfItems-(pageSize*0.3).toInt()
        && countOfItems >= pageSize) {
        action()
    }
}

/**
 * Function form of Int.isOverCome, with the adapter position as the first argument.
 */
@JvmName("isOverComeAt")
fun isOverCome(position: Int, countOfItems: Int, pageSize: Int, action: () -> Unit) =
    position.isOverCome(countOfItems, pageSize, action)
