/*
 * Wraps one inflated invoice_product_view tree and gives callers its LinearLayout root and twelve
 * child views as typed fields. Both inflate overloads build the tree and pass it to bind. bind
 * looks up each child by ID in a fixed order and stops at the first one it cannot find, throwing
 * an exception that names that ID. If all twelve are found, bind passes them to the private
 * constructor. The object holds nothing but these references, so it is built once per inflated
 * tree and afterwards only read.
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

public final class InvoiceProductViewBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the root it is given to LinearLayout only after every
   * child lookup has succeeded, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ipAmount;

  @NonNull
  public final TextView ipDiscountAmount;

  @NonNull
  public final LinearLayout ipDiscountContainer;

  @NonNull
  public final TextView ipItemNote;

  @NonNull
  public final TextView ipItemTitle;

  @NonNull
  public final LinearLayout ipLeftContainer;

  @NonNull
  public final TextView ipOverallPrice;

  @NonNull
  public final LinearLayout ipRightContainer;

  @NonNull
  public final TextView ipSinglePrice;

  @NonNull
  public final TextView ipTaxAmount;

  @NonNull
  public final LinearLayout ipTaxContainer;

  @NonNull
  public final RelativeLayout ipTopContainer;

  /**
   * Called only from bind, after every reference has been checked for null, so each public field
   * is set exactly once and is never null.
   */
  private InvoiceProductViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ipAmount,
      @NonNull TextView ipDiscountAmount, @NonNull LinearLayout ipDiscountContainer,
      @NonNull TextView ipItemNote, @NonNull TextView ipItemTitle,
      @NonNull LinearLayout ipLeftContainer, @NonNull TextView ipOverallPrice,
      @NonNull LinearLayout ipRightContainer, @NonNull TextView ipSinglePrice,
      @NonNull TextView ipTaxAmount, @NonNull LinearLayout ipTaxContainer,
      @NonNull RelativeLayout ipTopContainer) {
    this.rootView = rootView;
    this.ipAmount = ipAmount;
    this.ipDiscountAmount = ipDiscountAmount;
    this.ipDiscountContainer = ipDiscountContainer;
    this.ipItemNote = ipItemNote;
    this.ipItemTitle = ipItemTitle;
    this.ipLeftContainer = ipLeftContainer;
    this.ipOverallPrice = ipOverallPrice;
    this.ipRightContainer = ipRightContainer;
    this.ipSinglePrice = ipSinglePrice;
    this.ipTaxAmount = ipTaxAmount;
    this.ipTaxContainer = ipTaxContainer;
    this.ipTopContainer = ipTopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it while attaching is done separately below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.invoice_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceProductViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so after a break id holds the ID that was
    // not found. Lookups run in the order written, so if ipTaxAmount and ipTopContainer were both
    // absent, the message would name ipTaxAmount.
    missingId: {
      id = R.id.ipAmount;
      TextView ipAmount = ViewBindings.findChildViewById(rootView, id);
      if (ipAmount == null) {
        break missingId;
      }

      id = R.id.ipDiscountAmount;
      TextView ipDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (ipDiscountAmount == null) {
        break missingId;
      }

      id = R.id.ipDiscountContainer;
      LinearLayout ipDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipDiscountContainer == null) {
        break missingId;
      }

      id = R.id.ipItemNote;
      TextView ipItemNote = ViewBindings.findChildViewById(rootView, id);
      if (ipItemNote == null) {
        break missingId;
      }

      id = R.id.ipItemTitle;
      TextView ipItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ipItemTitle == null) {
        break missingId;
      }

      id = R.id.ipLeftContainer;
      LinearLayout ipLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipLeftContainer == null) {
        break missingId;
      }

      id = R.id.ipOverallPrice;
      TextView ipOverallPrice = ViewBindings.findChildViewById(rootView, id);
      if (ipOverallPrice == null) {
        break missingId;
      }

      id = R.id.ipRightContainer;
      LinearLayout ipRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipRightContainer == null) {
        break missingId;
      }

      id = R.id.ipSinglePrice;
      TextView ipSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (ipSinglePrice == null) {
        break missingId;
      }

      id = R.id.ipTaxAmount;
      TextView ipTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (ipTaxAmount == null) {
        break missingId;
      }

      id = R.id.ipTaxContainer;
      LinearLayout ipTaxContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipTaxContainer == null) {
        break missingId;
      }

      id = R.id.ipTopContainer;
      RelativeLayout ipTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipTopContainer == null) {
        break missingId;
      }

      return new InvoiceProductViewBinding((LinearLayout) rootView, ipAmount, ipDiscountAmount,
          ipDiscountContainer, ipItemNote, ipItemTitle, ipLeftContainer, ipOverallPrice,
          ipRightContainer, ipSinglePrice, ipTaxAmount, ipTaxContainer, ipTopContainer);
    }
    // Turns the numeric ID into its resource name, of the form package:id/ipItemNote, so the
    // message names the absent view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
