/*
 * Holds a discount amount and a flag for whether it is a percentage, and formats it for display or
 * for an edit field.
 */
package zennetro.receiptinvoicemaker.ui.invoice.modules

import android.content.Context
import zennetro.receiptinvoicemaker.repository.Formatters
import java.io.Serializable

data class DiscountModel(
    val amount: Float,
    val isPercentage: Boolean = false): Serializable {

    fun getString(context: Context) = if(isPercentage) "${amount.toInt()}%" else Formatters(context).formatCurrency(amount)
    /**
     * A percentage is truncated, so 12.7 gives "12". A fixed amount keeps Float text, so 5.5 gives
     * "5.5".
     */
    fun getAmountString() = if(isPercentage) "${amount.toInt()}" else "$amount"
}
