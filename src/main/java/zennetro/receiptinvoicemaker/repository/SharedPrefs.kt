/*
 * Persists the currency sign and invoice prefix in one private preferences file. Setters write on
 * a background scope and return the Job. Getters read directly and fall back to $ and INV when
 * nothing is stored. The companion reads the same keys from just a Context, which is how
 * Formatters gets them.
 */
package zennetro.receiptinvoicemaker.repository

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SharedPrefs(context: Context) {

    /**
     * SupervisorJob keeps one failed write from cancelling the scope and later writes.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * A getter called right after this may still see the old value until the Job has run; join it
     * when order matters.
     */
    fun setCurrencySign(sign: String): Job =
        scope.launch {
            prefs.edit()
                .putString(currencySignName, sign)
                .apply()
        }

    fun getCurrencySign(): String = prefs.getString(currencySignName, "$")!!

    fun setInvoicePrefix(prefix: String): Job =
        scope.launch {
            prefs.edit()
                .putString(invoicePrefixName, prefix)
                .apply()
        }

    fun getInvoicePrefix(): String = prefs.getString(invoicePrefixName, "INV")!!

    companion object {
        private const val prefsName = "app_prefs"
        private const val currencySignName = "currencySign"
        private const val invoicePrefixName = "invoicePrefix"

        fun getCurrencySign(context: Context): String =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(currencySignName, "$")!!

        fun getInvoicePrefix(context: Context): String =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(invoicePrefixName, "INV")!!
    }

}
