/*
 * Binds the product-entry form: a LinearLayout root with title and description inputs, amount,
 * cost, discount and tax-percent fields, a discount-type Spinner, a taxable switch, close and save
 * images, and four RelativeLayouts. inflate builds the tree and passes it to bind, which checks
 * all fourteen ids in a fixed order. bind returns a binding only if every one is found. A returned
 * binding therefore has no null fields, and only the first absent id is reported, not every absent
 * one.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import zennetro.receiptinvoicemaker.R;

public final class InvoiceProductAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ipcAmount;

  @NonNull
  public final RelativeLayout ipcAmountContainer;

  /**
   * ipcClose and ipcSave are ImageViews rather than buttons; like any View, they accept click
   * listeners.
   */
  @NonNull
  public final ImageView ipcClose;

  @NonNull
  public final EditText ipcCost;

  /**
   * A TextInputEditText is still an EditText, so its text is read the same way as the plain
   * fields.
   */
  @NonNull
  public final TextInputEditText ipcDescription;

  @NonNull
  public final EditText ipcDiscount;

  @NonNull
  public final RelativeLayout ipcDiscountContainer;

  /**
   * A Spinner, so its value comes from the selected item rather than typed text.
   */
  @NonNull
  public final Spinner ipcDiscountType;

  @NonNull
  public final RelativeLayout ipcDiscountTypeContainer;

  @NonNull
  public final ImageView ipcSave;

  @NonNull
  public final EditText ipcTaxPercent;

  @NonNull
  public final RelativeLayout ipcTaxPercentContainer;

  /**
   * Exposed as SwitchCompat, so its on or off state is read with isChecked.
   */
  @NonNull
  public final SwitchCompat ipcTaxable;

  @NonNull
  public final TextInputEditText ipcTitle;

  /**
   * Parameters follow the field order exactly. Since several share a type, such as the four
   * RelativeLayouts, swapping two arguments would compile yet bind the wrong views.
   */
  private InvoiceProductAddBinding(@NonNull LinearLayout rootView, @NonNull EditText ipcAmount,
      @NonNull RelativeLayout ipcAmountContainer, @NonNull ImageView ipcClose,
      @NonNull EditText ipcCost, @NonNull TextInputEditText ipcDescription,
      @NonNull EditText ipcDiscount, @NonNull RelativeLayout ipcDiscountContainer,
      @NonNull Spinner ipcDiscountType, @NonNull RelativeLayout ipcDiscountTypeContainer,
      @NonNull ImageView ipcSave, @NonNull EditText ipcTaxPercent,
      @NonNull RelativeLayout ipcTaxPercentContainer, @NonNull SwitchCompat ipcTaxable,
      @NonNull TextInputEditText ipcTitle) {
    this.rootView = rootView;
    this.ipcAmount = ipcAmount;
    this.ipcAmountContainer = ipcAmountContainer;
    this.ipcClose = ipcClose;
    this.ipcCost = ipcCost;
    this.ipcDescription = ipcDescription;
    this.ipcDiscount = ipcDiscount;
    this.ipcDiscountContainer = ipcDiscountContainer;
    this.ipcDiscountType = ipcDiscountType;
    this.ipcDiscountTypeContainer = ipcDiscountTypeContainer;
    this.ipcSave = ipcSave;
    this.ipcTaxPercent = ipcTaxPercent;
    this.ipcTaxPercentContainer = ipcTaxPercentContainer;
    this.ipcTaxable = ipcTaxable;
    this.ipcTitle = ipcTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the view joins parent only when attachToParent is
    // true, and a null parent then throws.
    View root = inflater.inflate(R.layout.invoice_product_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceProductAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so any break leaves id on the failing view. For
    // example, if ipcCost exists but ipcDescription does not, the message names ipcDescription and
    // the remaining nine ids are not checked.
    missingId: {
      id = R.id.ipcAmount;
      EditText ipcAmount = ViewBindings.findChildViewById(rootView, id);
      if (ipcAmount == null) {
        break missingId;
      }

      id = R.id.ipcAmountContainer;
      RelativeLayout ipcAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipcAmountContainer == null) {
        break missingId;
      }

      id = R.id.ipcClose;
      ImageView ipcClose = ViewBindings.findChildViewById(rootView, id);
      if (ipcClose == null) {
        break missingId;
      }

      id = R.id.ipcCost;
      EditText ipcCost = ViewBindings.findChildViewById(rootView, id);
      if (ipcCost == null) {
        break missingId;
      }

      id = R.id.ipcDescription;
      TextInputEditText ipcDescription = ViewBindings.findChildViewById(rootView, id);
      if (ipcDescription == null) {
        break missingId;
      }

      id = R.id.ipcDiscount;
      EditText ipcDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ipcDiscount == null) {
        break missingId;
      }

      id = R.id.ipcDiscountContainer;
      RelativeLayout ipcDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipcDiscountContainer == null) {
        break missingId;
      }

      id = R.id.ipcDiscountType;
      Spinner ipcDiscountType = ViewBindings.findChildViewById(rootView, id);
      if (ipcDiscountType == null) {
        break missingId;
      }

      id = R.id.ipcDiscountTypeContainer;
      RelativeLayout ipcDiscountTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipcDiscountTypeContainer == null) {
        break missingId;
      }

      id = R.id.ipcSave;
      ImageView ipcSave = ViewBindings.findChildViewById(rootView, id);
      if (ipcSave == null) {
        break missingId;
      }

      id = R.id.ipcTaxPercent;
      EditText ipcTaxPercent = ViewBindings.findChildViewById(rootView, id);
      if (ipcTaxPercent == null) {
        break missingId;
      }

      id = R.id.ipcTaxPercentContainer;
      RelativeLayout ipcTaxPercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipcTaxPercentContainer == null) {
        break missingId;
      }

      id = R.id.ipcTaxable;
      SwitchCompat ipcTaxable = ViewBindings.findChildViewById(rootView, id);
      if (ipcTaxable == null) {
        break missingId;
      }

      id = R.id.ipcTitle;
      TextInputEditText ipcTitle = ViewBindings.findChildViewById(rootView, id);
      if (ipcTitle == null) {
        break missingId;
      }

      // All fourteen views were found; only the root cast to LinearLayout can still fail, with
      // ClassCastException.
      return new InvoiceProductAddBinding((LinearLayout) rootView, ipcAmount, ipcAmountContainer,
          ipcClose, ipcCost, ipcDescription, ipcDiscount, ipcDiscountContainer, ipcDiscountType,
          ipcDiscountTypeContainer, ipcSave, ipcTaxPercent, ipcTaxPercentContainer, ipcTaxable,
          ipcTitle);
    }
    // The numeric id becomes its full resource name so the exception identifies the field that is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
