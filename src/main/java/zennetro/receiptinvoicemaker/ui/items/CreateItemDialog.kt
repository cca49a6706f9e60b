/*
 * Shows a full-screen form for creating or editing an item and returns the result through a
 * callback as an InvoiceItemsModel. One binding is inflated per instance. Each show builds a new
 * dialog around that same root view, reattaches the listeners, hides fields that do not apply to
 * the mode, and fills the form from the initial model. Save validates the fields, builds the model
 * from their current values, calls the callback and dismisses. When isNotFromInvoice is true, the
 * quantity and discount fields are hidden and only title and cost are required.
 */
package zennetro.receiptinvoicemaker.ui.items

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.InvoiceProductAddBinding
import zennetro.receiptinvoicemaker.helpers.gone
import zennetro.receiptinvoicemaker.helpers.iniCurrencyHint
import zennetro.receiptinvoicemaker.helpers.log
import zennetro.receiptinvoicemaker.helpers.show
import zennetro.receiptinvoicemaker.helpers.showFullscreen
import zennetro.receiptinvoicemaker.helpers.toast
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceItemsModel
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountModel

class CreateItemDialog(private val context: Context, private val initialModel: InvoiceItemsModel? = null, private val isNotFromInvoice: Boolean = false) {

    private var callback: ((m:InvoiceItemsModel) -> Unit)? = null
    /**
     * The binding is reused across show calls, so text typed in an earlier showing stays unless
     * the initial model overwrites it.
     */
    private val binding = InvoiceProductAddBinding.inflate(LayoutInflater.from(context))
    private var dialog: AlertDialog? = null

    fun show(callback: (p: InvoiceItemsModel) -> Unit) {
        this.callback = callback
        // The dialog is stored before it is shown, so the close and save handlers dismiss the
        // current one.
        dialog = getBuilder().create()
        dialog?.showFullscreen()
    }

    private fun getBuilder(): AlertDialog.Builder {
        val alertBuilder = AlertDialog.Builder(context, R.style.FullScreenDialog)
        // The shared view leaves the previous dialog before it is set on the new one.
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        alertBuilder.setView(getView().root)
        return alertBuilder
    }

    private fun getView(): InvoiceProductAddBinding {
        binding.apply {
            // This listener is attached before initViewFromInitial, so checking the box there also
            // shows the tax percent container.
            ipcTaxable.setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked)
                    ipcTaxPercentContainer.show()
                else
                    ipcTaxPercentContainer.gone()
            }

            ipcCost.iniCurrencyHint()
            ipcDiscountType.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    log("selectedPosition: $position")
                    // Position 0 is percent and takes whole numbers only. Existing text is
                    // truncated, so "12.7" becomes "12", and text that cannot be parsed is
                    // cleared.
                    if(position == 0){
                        ipcDiscount.apply {
                            hint = "0%"
                            inputType = InputType.TYPE_CLASS_NUMBER
                            val f = text.toString().toFloatOrNull()
                            setText(f?.toInt()?.toString())
                        }
                    }
                    else {
                        ipcDiscount.apply {
                            iniCurrencyHint()
                            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

            initAsItemModel()
            initViewFromInitial()

            ipcClose.setOnClickListener {
                dialog?.dismiss()
            }

            ipcSave.setOnClickListener {
                val title = ipcTitle.text.toString()
                val amount = ipcAmount.text.toString().toFloatOrNull()
                val cost = ipcCost.text.toString().toFloatOrNull()

                // In standalone mode a cost of 0 is accepted, but an empty or unparseable cost is
                // rejected.
                if(isNotFromInvoice && (title.isBlank() || cost == null)) {
                    context.toast("Title and cost is required")
                    return@setOnClickListener
                }

                // In invoice mode a quantity or cost that is zero is rejected as well. For
                // example, a quantity of "0" shows the toast and nothing is saved.
                if(!isNotFromInvoice && (title.isBlank() || amount == null || amount == 0f || cost == null || cost == 0f)) {
                    context.toast("Title, quantity and cost required")
                    return@setOnClickListener
                }

                // Without a callback, save only dismisses the dialog.
                callback?.let {
                    it(generateModel())
                }
                dialog?.dismiss()
            }
        }
        return binding
    }

    private fun InvoiceProductAddBinding.initViewFromInitial(): InvoiceProductAddBinding {
        initialModel?.let { m ->
            m.taxable?.let {
                // A null or false taxable flag leaves the checkbox and tax percent field
                // unchanged.
                if(it) {
                    ipcTaxable.isChecked = true
                    ipcTaxPercent.setText(m.taxAmount.toString())
                }
            }
            ipcTitle.setText(m.title)
            m.amount?.let {
                // A zero or negative quantity leaves the field empty.
                if(it > 0) ipcAmount.setText(m.amount.toString())
            }
            m.cost?.let {
                if(it > 0f)
                    ipcCost.setText(m.cost.toString())
            }
            ipcDescription.setText(m.description)
            // A percent discount selects index 0 and a fixed discount selects index 1, the same
            // mapping used by generateModel.
            ipcDiscountType.setSelection(if(m.discount.isPercentage) 0 else 1)

            log("Item Discount Amount: ${m.discount.amount}")
            // Only a positive discount is written into the field, using the same text format the
            // edit fields expect.
            if(m.discount.amount > 0f)
                ipcDiscount.setText(m.discount.getAmountString())
        }
        return binding
    }

    private fun InvoiceProductAddBinding.initAsItemModel(): InvoiceProductAddBinding {
        if(isNotFromInvoice) {
            ipcDiscountContainer.gone()
            ipcDiscountTypeContainer.gone()
            ipcAmountContainer.gone()
        }
        return this
    }

    private fun generateModel(): InvoiceItemsModel {
        // An empty discount field gives 0f. The percent flag is true only when spinner position 0
        // is selected.
        val discountAmount = binding.ipcDiscount.text.toString().toFloatOrNull()
        // The initial model's id is carried over, or null for a new item. Tax percent is parsed as
        // an Int, so a value like "7.5" fails to parse and becomes 0.
        return InvoiceItemsModel(
            initialModel?.id,
            binding.ipcTitle.text.toString(),
            binding.ipcCost.text.toString().toFloatOrNull(),
            binding.ipcAmount.text.toString().toFloatOrNull(),
            binding.ipcTaxable.isChecked,
            binding.ipcDescription.text.toString(),
            null,
            DiscountModel(discountAmount ?: 0f, binding.ipcDiscountType.selectedItemPosition == 0),
            binding.ipcTaxPercent.text.toString().toIntOrNull() ?: 0
        )
    }
}
