/*
 * Binds the invoice-info layout, whose LinearLayout root holds two TextViews, two EditTexts and a
 * SwitchCompat. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * each child in a fixed order. It either returns a binding holding all five views or throws,
 * naming the first id it could not find.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

public final class IncludeInvoiceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iInvoiceDate;

  @NonNull
  public final TextView iInvoiceDueDate;

  @NonNull
  public final EditText iInvoiceId;

  @NonNull
  public final EditText iInvoicePO;

  @NonNull
  public final SwitchCompat iInvoicePayedSwitch;

  private IncludeInvoiceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView iInvoiceDate,
      @NonNull TextView iInvoiceDueDate, @NonNull EditText iInvoiceId,
      @NonNull EditText iInvoicePO, @NonNull SwitchCompat iInvoicePayedSwitch) {
    this.rootView = rootView;
    this.iInvoiceDate = iInvoiceDate;
    this.iInvoiceDueDate = iInvoiceDueDate;
    this.iInvoiceId = iInvoiceId;
    this.iInvoicePO = iInvoicePO;
    this.iInvoicePayedSwitch = iInvoicePayedSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent supply
    // layout parameters. Attaching is done just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_invoice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInvoiceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, skipping the return
    // and reaching the throw. For example, if the date view exists but the due-date view does not,
    // the message names iInvoiceDueDate.
    missingId: {
      id = R.id.iInvoiceDate;
      TextView iInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceDate == null) {
        break missingId;
      }

      id = R.id.iInvoiceDueDate;
      TextView iInvoiceDueDate = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceDueDate == null) {
        break missingId;
      }

      id = R.id.iInvoiceId;
      EditText iInvoiceId = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceId == null) {
        break missingId;
      }

      id = R.id.iInvoicePO;
      EditText iInvoicePO = ViewBindings.findChildViewById(rootView, id);
      if (iInvoicePO == null) {
        break missingId;
      }

      id = R.id.iInvoicePayedSwitch;
      SwitchCompat iInvoicePayedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iInvoicePayedSwitch == null) {
        break missingId;
      }

      // The cast runs only after all five lookups pass, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new IncludeInvoiceInfoBinding((LinearLayout) rootView, iInvoiceDate, iInvoiceDueDate,
          iInvoiceId, iInvoicePO, iInvoicePayedSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
