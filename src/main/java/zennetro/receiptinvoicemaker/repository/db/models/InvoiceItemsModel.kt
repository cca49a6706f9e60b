/*
 * Represents one invoice line item, computes its total from cost, amount, discount and tax
 * percentage, and renders it as an HTML table row. getPriceSum, getTax and getDiscount all build
 * on getOverallPrice and return nothing or 0 when cost or amount is null. The HTML uses Formatters
 * for currency and amount text and adds tax and discount notes only when those values are
 * non-null.
 */
package zennetro.receiptinvoicemaker.repository.db.models

import android.content.Context
import zennetro.receiptinvoicemaker.repository.Formatters
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountModel
import java.io.Serializable

data class InvoiceItemsModel(
    var id: Int?,
    var title: String?,
    var cost: Float?,
    var amount: Float?,
    var taxable: Boolean?,
    var description: String?,
    var parentInvoice: Int?,
    var discount: DiscountModel,
    var taxAmount: Int = 0
) : Serializable {

    /**
     * The discount is subtracted from cost times amount and the tax is added. For example, cost
     * 10, amount 3, a 10% discount and taxAmount 20 give 30 - 3 + 6 = 33. Returns 0 when cost or
     * amount is null.
     */
    fun getPriceSum(): Float {
        if (cost == null || amount == null) return 0f
        var sum = getOverallPrice()!!
        if (getDiscount() != null) {
            sum -= getDiscount()!!
        }
        if (getTax() != null) {
            sum += getTax()!!
        }
        return sum
    }


    private fun getOverallPrice(): Float? {
        if (cost == null || amount == null) return null
        return cost!! * amount!!
    }

    fun getTax(): Float? {
        // A null taxable still counts as taxable, since only an explicit false is excluded.
        // Returning null rather than 0 lets callers skip the value: cost 10, amount 3 and
        // taxAmount 20 give 30 * 20 / 100 = 6.
        if ((taxable == false || cost == null || amount == null || taxAmount == 0)) return null
        return ((getOverallPrice()!!) * taxAmount) / 100f
    }

    // Separate JVM name so it does not clash with the getter of the discount property
    @JvmName("getDiscount_2")
    fun getDiscount(): Float? {
        // A zero discount yields null, so the HTML omits the discount line. A flat discount is
        // subtracted once for the whole line, not per unit, while a percentage of 10 on 30 gives
        // 3.
        if (discount.amount == 0f || getOverallPrice() == null) return null
        return if (discount.isPercentage) {
            (discount.amount * (getOverallPrice()!!)) / 100f
        } else {
            discount.amount
        }
    }



    fun getItemHtml(context: Context): String {
        // The Formatters instance formats currency here, while amount uses the
        // Formatters.formatAmount call on the class itself.
        Formatters(context).let {
            val container = StringBuilder()
            container.append(
                "<tr class=\"item\">"
            )
            container.append("<td id=\"item_title_container\">")
            container.append(title)
            // Title and description text are appended as-is, with the description as a paragraph
            // inside the title cell.
            description?.also {
                container.append("<p>$it</p>")
            }

            container.append("</td>")
            container.append("<td id=\"item_single_cost_container\" style=\"width: 15%;\">")
            container.append(it.formatCurrency(cost ?: 0f))
            container.append("</td>")
            container.append("<td style=\"text-align: center;width: 15%;\" id=\"item_amount\">")
            container.append(Formatters.formatAmount(amount ?: 0f))
            container.append("</td>")
            container.append("<td id=\"item_overall\" style=\"text-align:end;width: 15%;\">")
            // The overall cell shows the final sum after discount and tax, followed by the tax and
            // discount parts that make it up.
            container.append(it.formatCurrency(getPriceSum()))
            //Tax and discount
            getTax()?.also { tax ->
                container.append("<p>Tax: ${it.formatCurrency(tax)}</p>")
            }
            getDiscount()?.also { discount ->
                container.append("<p>Discount: ${it.formatCurrency(discount)}</p>")
            }


            container.append("</td></tr>")
            return container.toString()
        }
    }

    /**
     * The amount, discount and parentInvoice values are not carried over, and a null taxable
     * becomes false.
     */
    fun toItemModel(withId: Boolean = false): ItemModel {
        return ItemModel(
            id = if(withId) id else null,
            title = title,
            cost = cost,
            taxable = taxable ?: false,
            description = description,
            tax = taxAmount
        )
    }
}
