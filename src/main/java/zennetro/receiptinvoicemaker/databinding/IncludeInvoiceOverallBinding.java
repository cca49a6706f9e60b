/*
 * Binds the invoice-totals layout: a LinearLayout root with four TextViews (discount, overall,
 * paid and tax) plus a RelativeLayout container. inflate builds the tree and hands it to bind,
 * which checks the five ids in a fixed order. bind returns a binding only if all five are found,
 * and otherwise throws with the name of the first missing one.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

public final class IncludeInvoiceOverallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iInvoiceDiscount;

  @NonNull
  public final TextView iInvoiceOverall;

  @NonNull
  public final TextView iInvoicePaid;

  /**
   * Shares its id name with the items layout's subtotal container; each binding searches only
   * under its own root, so this field refers to the view in this layout.
   */
  @NonNull
  public final RelativeLayout iInvoiceSubtotalContainer;

  @NonNull
  public final TextView iInvoiceTax;

  private IncludeInvoiceOverallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iInvoiceDiscount, @NonNull TextView iInvoiceOverall,
      @NonNull TextView iInvoicePaid, @NonNull RelativeLayout iInvoiceSubtotalContainer,
      @NonNull TextView iInvoiceTax) {
    this.rootView = rootView;
    this.iInvoiceDiscount = iInvoiceDiscount;
    this.iInvoiceOverall = iInvoiceOverall;
    this.iInvoicePaid = iInvoicePaid;
    this.iInvoiceSubtotalContainer = iInvoiceSubtotalContainer;
    this.iInvoiceTax = iInvoiceTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInvoiceOverallBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInvoiceOverallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does so when attachToParent is true, and
    // parent must then not be null.
    View root = inflater.inflate(R.layout.include_invoice_overall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInvoiceOverallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id left at that view. For example, with discount and
    // overall present but paid missing, the thrown message names iInvoicePaid and the later ids
    // are never checked.
    missingId: {
      id = R.id.iInvoiceDiscount;
      TextView iInvoiceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceDiscount == null) {
        break missingId;
      }

      id = R.id.iInvoiceOverall;
      TextView iInvoiceOverall = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceOverall == null) {
        break missingId;
      }

      id = R.id.iInvoicePaid;
      TextView iInvoicePaid = ViewBindings.findChildViewById(rootView, id);
      if (iInvoicePaid == null) {
        break missingId;
      }

      id = R.id.iInvoiceSubtotalContainer;
      RelativeLayout iInvoiceSubtotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceSubtotalContainer == null) {
        break missingId;
      }

      id = R.id.iInvoiceTax;
      TextView iInvoiceTax = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceTax == null) {
        break missingId;
      }

      return new IncludeInvoiceOverallBinding((LinearLayout) rootView, iInvoiceDiscount,
          iInvoiceOverall, iInvoicePaid, iInvoiceSubtotalContainer, iInvoiceTax);
    }
    // Converts the numeric id to its full resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
