/*
 * Opens a popup menu with a single delete entry on the anchor view as soon as this is constructed.
 */
package zennetro.receiptinvoicemaker.ui

import android.view.View
import androidx.appcompat.widget.PopupMenu
import zennetro.receiptinvoicemaker.R

class ShowDeletePopup(
    anchor: View,
    onDelete: () -> Unit,
) {
    init {
        val menu = PopupMenu(anchor.context, anchor)
        menu.menu.add(R.string.delete)
        menu.setOnMenuItemClickListener {
            onDelete()
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }
        menu.show()
    }
}
