/*
 * Shows a dialog with one centered decimal number field and passes the entered value to a
 * callback. The constructor builds the field inside a container and keeps only the builder. show
 * creates a new dialog from that builder each time it is called. A text change listener copies the
 * field into textState, and the positive button parses textState when pressed.
 */
package zennetro.receiptinvoicemaker.ui.invoice.modules

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.helpers.px
import zennetro.receiptinvoicemaker.helpers.setOnTextChangeListener

class InputNumberDialog(context: Context, title: String? = null, initialValue: Float? = null) {
    private val alertBuilder: AlertDialog.Builder
    private var callback: ((v:Float) -> Unit)? = null
    /**
     * Holds the field's latest text. It starts empty unless a positive initial value was written
     * into the field.
     */
    private var textState: String = ""
    private val container: LinearLayout

    init {
        val builder = AlertDialog.Builder(context)
        title?.let {
            builder.setTitle(it)
        }
        container = LinearLayout(context)
        val inputField = EditText(context)
        initialValue?.let {
            // Zero or negative initial values leave the field empty. A positive one is shown as
            // the plain number that the positive button parses.
            if(it > 0f) {
                textState = it.toString()
                inputField.setText(textState)
            }
        }
        inputField.gravity = Gravity.CENTER
        inputField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        inputField.setBackgroundResource(R.drawable.bg_edittext)
        inputField.setOnTextChangeListener {
            textState = it
        }
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val margin = 16.px
        layoutParams.setMargins(margin, margin, margin, margin)
        inputField.layoutParams = layoutParams
        inputField.requestFocus()
        container.addView(inputField)
        builder.setView(container)

        builder.setPositiveButton(context.getString(R.string.set)) { _,_ ->
            callback?.let {
                // Empty or unparseable text gives 0f. For example, "" gives 0f and "3.5" gives
                // 3.5f.
                it(textState.toFloatOrNull() ?: 0f)
            }
        }
        alertBuilder = builder
    }

    fun show(callback: (v: Float) -> Unit) {
        // The stored callback is replaced on each call. The button lambda reads it at click time,
        // so it always calls the most recent callback.
        this.callback = callback
        // Each call creates a new dialog from the same builder, so the container leaves the
        // previous one first.
        (container.parent as? ViewGroup)?.removeView(container)
        val dialog = alertBuilder.create()
        dialog.show()
    }
}
