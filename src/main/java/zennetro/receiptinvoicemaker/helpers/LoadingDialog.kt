/*
 * Shows a blocking progress spinner tinted with the primary color. show() builds a new dialog and
 * keeps it, and hide() dismisses it and drops the reference.
 */
package zennetro.receiptinvoicemaker.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import zennetro.receiptinvoicemaker.R

class LoadingDialog(private val context: Context) {
    private var alertDialog : AlertDialog? = null

    private fun getDialogBuilder(): AlertDialog.Builder {
        val progressDialog =
            AlertDialog.Builder(context, R.style.ProgressDialogStyle)
        val pb = ProgressBar(context)
        pb.progressTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                pb.context,
                R.color.colorPrimary
            )
        )

        // Back press and outside taps do not close it, so it stays until hide() runs.
        progressDialog
            .setView(pb)
            .setCancelable(false)
        return progressDialog
    }

    fun show() {
        alertDialog = getDialogBuilder().create()
        alertDialog?.show()
    }

    /**
     * Does nothing when no dialog is held, so repeated calls have no further effect.
     */
    fun hide() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * Returns a fresh dialog that this instance does not track, so hide() will not dismiss it.
     */
    fun getDialog(): AlertDialog = getDialogBuilder().create()
}
