/*
 * Extension helpers shared across screens. They cover view visibility and dp sizing, and adapters
 * that turn Android listener interfaces into single lambdas. They also collect a StateFlow tied to
 * a lifecycle and show currency through Formatters, so displayed prices carry the stored currency
 * sign.
 */
package zennetro.receiptinvoicemaker.helpers

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import zennetro.receiptinvoicemaker.repository.Formatters
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceItemsModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

/**
 * Skips items whose cost is null, then adds up getPriceSum() of the rest; an empty or all-null
 * list yields 0f.
 */
fun List<InvoiceItemsModel>.calculateCostSum() : Float{
    return this
        .filter { it.cost != null }
        .map { it.getPriceSum() }
        .sum()
}

fun View.gone() { this.visibility = View.GONE }
fun View.show() { this.visibility = View.VISIBLE }



/**
 * Only onTextChanged forwards, so the lambda receives the whole new text on every edit, including
 * edits made by setText.
 */
fun EditText.setOnTextChangeListener(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged(s.toString())
        }
    } )
}

/** Hands the query to onQuery on every change and on submit. */
fun SearchView.setOnQueryListener(onQuery: (String?) -> Unit) {
    // Returning true marks both events as handled, so SearchView performs no default action of its
    // own.
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            onQuery(query)
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            onQuery(newText)
            return true
        }
    })
}
/**
 * Collection starts once the owner is STARTED, pauses while it is below that state and ends when
 * the lifecycle is destroyed; a StateFlow hands over its current value first.
 */
fun <T> LifecycleOwner.collect(flow : StateFlow<T>, action: suspend (T) -> Unit) {
    lifecycleScope.launchWhenStarted {
        flow.collect { action(it) }
    }
}

/**
 * Converts dp to pixels with the system display density and truncates the result, e.g. 16.px at
 * density 2.75 is 44.
 */
val Int.px get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Context.toast(string: String) = Toast.makeText(this, string, Toast.LENGTH_SHORT).show()

/**
 * The window is resized after show() so the dialog fills the screen.
 */
fun AlertDialog.showFullscreen() {
    show()
    window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
}

fun EditText.iniCurrencyHint() {
    // With the default sign the hint reads $0.00.
    hint = Formatters(context).formatCurrency(0f)
}

fun TextView.setPrice(amount: Float?) {
    val formatters = Formatters(context)
    text = formatters.formatCurrency(amount ?: 0f)
}

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

/**
 * Returns null for empty or whitespace-only input; any other text is returned untrimmed.
 */
fun EditText.textString() = text.toString().let { if (it.isBlank()) null else it }

// Logging hook; intentionally does nothing.
fun log(data: Any?) {
}
