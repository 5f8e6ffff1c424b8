/*
 * Formats numbers for display. Distances in metres get a configured unit label chosen by
 * magnitude. Prices are grouped with spaces in the default locale's format and end with the ruble
 * sign.
 */
package ru.dramenia.app.extension

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun Float.toDistanceString(context: Context) : String {
    val valueBuilder = StringBuilder()
    // For example, 850 gives "850 " plus the metre label, 12500 gives 13 kilometres, and 2500000
    // gives 3 thousands of kilometres. The value 999.6 still takes this branch and prints 1000
    // metres.
    if (this < 1000) {
        valueBuilder.append(Math.round(this))
            .append(" ")
            .append(getConfigString(context, "label_companies_meter"))
    } else if (this / 1000 < 1000) {
        valueBuilder.append(Math.round(this / 1000))
            .append(" ")
            .append(getConfigString(context, "label_companies_kilometer"))
    } else {
        valueBuilder.append(Math.round(this / 1000 / 1000))
            .append(" ")
            .append(getConfigString(context,
                "label_companies_thousands_kilometers"))
    }
    return valueBuilder.toString()
}

fun Double.toPriceString(): String {
    // Whole values are turned into Int so that no fraction is printed: 1500.0 gives "1 500 ₽".
    val priceVal= if (this % 1 == 0.0) toInt() else this
    val formatter: DecimalFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
    val symbols: DecimalFormatSymbols = formatter.decimalFormatSymbols
    symbols.groupingSeparator = ' '
    // The decimalFormatSymbols getter returns a copy, so the changed symbols must be set back for
    // the space to take effect.
    formatter.decimalFormatSymbols = symbols
    return "${formatter.format(priceVal)} ₽"
}
