/*
 * Collects a client's name, email, phone, address and note in a full-screen dialog and hands the
 * result to a callback. Construction inflates the layout, wires the buttons and creates the
 * AlertDialog, and show() then displays it. When an initial client is given, its values prefill
 * the form and its id carries into the saved model.
 */
package zennetro.receiptinvoicemaker.ui.client

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.ClientDialogViewBinding
import zennetro.receiptinvoicemaker.helpers.toast
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.repository.db.models.ClientModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateClientDialog(
    context: Context,
    private val initialClient: ClientModel? = null,
    private val onClient: (client: ClientModel) -> Unit
) : KoinComponent {

    /** Initialize database */
    private val db: SQLDatabase by inject()

    /** Initialize views */
    private val alertDialog: AlertDialog

    /**
     * initView runs before alertDialog is assigned. This works because its click listeners only
     * read alertDialog when tapped, which is after create() has returned.
     */
    init {
        val builder = AlertDialog.Builder(context, R.style.FullScreenDialog)
        val view = View.inflate(context, R.layout.client_dialog_view, null)
        builder.setView(view)
        initView(view)
        alertDialog = builder.create()
    }

    fun show() {
        alertDialog.show()
        // The layout is set once the dialog is shown, and it stretches the window to fill the
        // screen in both directions.
        alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initView(view: View) {
        val b = ClientDialogViewBinding.bind(view)

        // Fields are prefilled only when the given client has a name.
        if (initialClient?.name != null){
            b.clientName.setText(initialClient.name)
            b.clientEmail.setText(initialClient.email)
            b.clientPhone.setText(initialClient.phone)
            b.clientAddress.setText(initialClient.address)
            b.clientNote.setText(initialClient.note)
        }

        b.clientClose.setOnClickListener { alertDialog.dismiss() }
        b.clientSave.setOnClickListener {
            val name = b.clientName.text.toString()
            val email = b.clientEmail.text.toString()
            val phone = b.clientPhone.text.toString()
            val address = b.clientAddress.text.toString()
            val note = b.clientNote.text.toString()

            // A blank name such as "   " stops the save with a toast and leaves the dialog open.
            // The other fields may be empty.
            if (name.isBlank()) {
                view.context.toast("Name must not be blank")
                return@setOnClickListener
            }

            // The model keeps the initial client's id, so an edit returns that record's id and a
            // new client gets a null id.
            val client = ClientModel(initialClient?.id, name, email, phone, address, note)
            onClient.invoke(client)
            alertDialog.dismiss()
        }
    }

}
