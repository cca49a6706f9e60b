package zennetro.receiptinvoicemaker.repository.db.models

import java.io.Serializable

data class ClientModel(
    var id: Int?,
    var name: String?,
    var email: String?,
    var phone: String?,
    var address: String?,
    var note: String?
) : Serializable {

    companion object {
        /**
         * A client with no name, which the invoice editor shows as "no client chosen".
         */
        fun empty() = ClientModel(null, null, null, null, null, null)
    }
}
