/*
 * Binds the discount dialog layout, which holds a text input and a Spinner under a LinearLayout
 * root. bind resolves both views by id and builds the binding, throwing a NullPointerException
 * with the view's resource name if either is missing. The inflate methods reach the same check
 * after inflating.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

/**
 * Holds typed references to the views of R.layout.discount_dialog, resolved in bind.
 */
public final class DiscountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dInputField;

  @NonNull
  public final Spinner dTypeSpinner;

  private DiscountDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText dInputField,
      @NonNull Spinner dTypeSpinner) {
    this.rootView = rootView;
    this.dInputField = dInputField;
    this.dTypeSpinner = dTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and, when asked, adds the root to parent itself; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.discount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The input is looked up before the spinner, so if both are missing the message names
      // dInputField.
      id = R.id.dInputField;
      EditText dInputField = ViewBindings.findChildViewById(rootView, id);
      if (dInputField == null) {
        break missingId;
      }

      id = R.id.dTypeSpinner;
      Spinner dTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dTypeSpinner == null) {
        break missingId;
      }

      // The cast requires the layout's root to stay a LinearLayout.
      return new DiscountDialogBinding((LinearLayout) rootView, dInputField, dTypeSpinner);
    }
    // Maps the failed id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
