/*
 * Wraps an inflated items_fragment_item tree and gives callers its RelativeLayout root, three text
 * views and two LinearLayout containers as typed fields. inflate builds the tree and hands it to
 * bind. bind finds the five children by ID in a fixed order and throws a NullPointerException
 * naming the first one that is absent. The private constructor runs only after all five are found.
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

public final class ItemsFragmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ifItemNote;

  @NonNull
  public final TextView ifItemTitle;

  @NonNull
  public final TextView ifPrice;

  @NonNull
  public final LinearLayout ifRightContainer;

  /**
   * Looked up with R.id.ipLeftContainer, the same ID that InvoiceProductViewBinding uses. Each
   * bind searches only under its own root, so the two layouts do not clash.
   */
  @NonNull
  public final LinearLayout ipLeftContainer;

  private ItemsFragmentItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ifItemNote,
      @NonNull TextView ifItemTitle, @NonNull TextView ifPrice,
      @NonNull LinearLayout ifRightContainer, @NonNull LinearLayout ipLeftContainer) {
    this.rootView = rootView;
    this.ifItemNote = ifItemNote;
    this.ifItemTitle = ifItemTitle;
    this.ifPrice = ifPrice;
    this.ifRightContainer = ifRightContainer;
    this.ipLeftContainer = ipLeftContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.items_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsFragmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that failed. The order is
    // fixed, so if ifPrice and ipLeftContainer were both absent, ifPrice would be reported.
    missingId: {
      id = R.id.ifItemNote;
      TextView ifItemNote = ViewBindings.findChildViewById(rootView, id);
      if (ifItemNote == null) {
        break missingId;
      }

      id = R.id.ifItemTitle;
      TextView ifItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ifItemTitle == null) {
        break missingId;
      }

      id = R.id.ifPrice;
      TextView ifPrice = ViewBindings.findChildViewById(rootView, id);
      if (ifPrice == null) {
        break missingId;
      }

      id = R.id.ifRightContainer;
      LinearLayout ifRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (ifRightContainer == null) {
        break missingId;
      }

      id = R.id.ipLeftContainer;
      LinearLayout ipLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipLeftContainer == null) {
        break missingId;
      }

      return new ItemsFragmentItemBinding((RelativeLayout) rootView, ifItemNote, ifItemTitle,
          ifPrice, ifRightContainer, ipLeftContainer);
    }
    // getResourceName gives the readable form package:id/ifItemTitle for the message instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
