/*
 * Builds an alert dialog that takes a discount as either a percentage or a fixed amount, and
 * passes it to a callback as a DiscountModel. The constructor inflates and binds the layout, fills
 * it from an optional initial model and creates the dialog once. show stores the callback and then
 * shows the dialog. The positive button reads the field and spinner when it is pressed. Spinner
 * position 0 means percent; any other position means a fixed amount.
 */
package zennetro.receiptinvoicemaker.ui.invoice.modules

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.DiscountDialogBinding
import zennetro.receiptinvoicemaker.helpers.iniCurrencyHint

class DiscountDialog(context: Context, initialModel: DiscountModel? = null) {

    private val alertDialog: AlertDialog
    private var callback: ((m: DiscountModel) -> Unit)? =null
    private var isPercent = true
    private var binding: DiscountDialogBinding? = null

    init {
        val alertBuilder = AlertDialog.Builder(context)
        val view = View.inflate(context, R.layout.discount_dialog, null)
        initView(view, initialModel)
        alertBuilder.setView(view)
        alertBuilder.setTitle("Add Discount")
        // The callback is looked up when the button is pressed, so it is the one passed to the
        // latest show call. If show was never called, nothing is delivered.
        alertBuilder.setPositiveButton(R.string.set,  {_,_ ->
            callback?.let {
                // Empty or unparseable text becomes 0.0f. For example, "12.5" becomes 12.5f.
                val amount = binding?.dInputField?.text?.toString()?.toFloatOrNull() ?: 0.0f
                // Position 0 gives a percentage. If there is no binding, the flag is false.
                val isPercent = binding?.dTypeSpinner?.let { it.selectedItemPosition == 0 } ?: false
                it(DiscountModel(amount, isPercent))
            }
        })
        alertDialog = alertBuilder.create()
    }


    fun show(callback: (m:DiscountModel) -> Unit) {
        this.callback = callback
        alertDialog.show()
    }

    private fun initView(view: View, initialModel: DiscountModel?) {
        binding = DiscountDialogBinding.bind(view)
        binding?.let { binding ->
            if(initialModel != null) {
                // Index 1 is the fixed-amount entry and index 0 is percent, the same mapping the
                // listener below uses.
                binding.dTypeSpinner.setSelection(if(!initialModel.isPercentage) 1 else 0)
                // A zero amount leaves the field empty, so the hint shows instead of "0".
                if(initialModel.amount > 0f)
                    binding.dInputField.setText(initialModel.getAmountString())
            }

            binding.dTypeSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if(position == 0) {
                        isPercent = true
                        binding.dInputField.hint = "0%"
                        // Percent mode takes whole positive numbers only, so existing text is
                        // truncated ("12.7" becomes "12"). Text that does not parse is cleared.
                        binding.dInputField.inputType = InputType.TYPE_CLASS_NUMBER
                        val f = binding.dInputField.text.toString().toFloatOrNull()
                        binding.dInputField.setText(f?.toInt()?.toString())
                    }
                    else {
                        isPercent = false
                        binding.dInputField.iniCurrencyHint()
                        // Fixed mode accepts decimals and keeps the current text unchanged.
                        binding.dInputField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        }
    }
}
