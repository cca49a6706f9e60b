/*
 * Turns amounts, invoice ids and dates into display strings, prefixing the currency sign and
 * invoice prefix read from SharedPrefs.
 */
package zennetro.receiptinvoicemaker.repository

import android.content.Context
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class Formatters(private val context: Context) {

    /**
     * Always two decimals and at least one integer digit: 5f with sign $ gives $5.00.
     */
    private val currencyFormat = DecimalFormat("#############0.00")

    fun formatCurrency(amount: Float): String =
        SharedPrefs.getCurrencySign(context) + currencyFormat.format(amount)

    /**
     * Pads to four digits: id 7 with prefix INV gives INV0007, and 12345 keeps all five digits.
     */
    fun formatInvoiceId(id: Int) = SharedPrefs.getInvoicePrefix(context) + DecimalFormat("0000").format(id)

    companion object {
        fun formatDate(date: Long): String {
            // Only the exact US locale gets month-first order; every other locale gets
            // day.month.year.
            return (if (Locale.getDefault() == Locale.US)
                SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            else
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    ).format(date)
        }

        // At most one decimal, dropped when zero: 3f gives 3 and 2.5f gives 2.5.
        fun formatAmount(amount: Float): String = DecimalFormat("0.#").format(amount)
    }

}
