/*
 * Formats integer cents as text in the default locale, either as currency or as a plain number,
 * with exactly two decimals.
 */
package app.money

import java.text.NumberFormat

internal object MoneyFormatter {
    fun formatCurrency(cents: Int) = NumberFormat.getCurrencyInstance().run {
        maximumFractionDigits = 2
        minimumFractionDigits = 2
        minimumIntegerDigits = 1
        // Dividing by 100.0 turns 1999 into 19.99, and minimumIntegerDigits makes 5 cents print as
        // 0.05.
        format(cents/100.0)!!
    }

    fun formatDecimal(cents: Int): String = NumberFormat.getNumberInstance().run {
        maximumFractionDigits = 2
        minimumFractionDigits = 2
        minimumIntegerDigits = 1
        format(cents/100.0)!!
    }
}
