/*
 * Binds the invoice-note layout, a LinearLayout root with a single EditText. inflate creates the
 * tree and passes it to bind. bind returns a binding only when the EditText is found under the
 * root, and otherwise throws naming its id.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

public final class IncludeInvoiceNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText iInvoiceNote;

  private IncludeInvoiceNoteBinding(@NonNull LinearLayout rootView, @NonNull EditText iInvoiceNote) {
    this.rootView = rootView;
    this.iInvoiceNote = iInvoiceNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInvoiceNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInvoiceNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_invoice_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInvoiceNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iInvoiceNote;
      EditText iInvoiceNote = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceNote == null) {
        break missingId;
      }

      // With one lookup, reaching here means the note field was found; the root must still be a
      // LinearLayout or the cast throws.
      return new IncludeInvoiceNoteBinding((LinearLayout) rootView, iInvoiceNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
