/*
 * Wraps an inflated main_list_item tree and gives callers its RelativeLayout root and four text
 * views as typed fields. The inflate overloads build the tree and hand it to bind. bind finds each
 * text view by ID and throws a NullPointerException naming the first one it cannot find; otherwise
 * it constructs the binding.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

public final class MainListItemBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout only after all four lookups succeed; a root of another
   * type throws ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mlCost;

  @NonNull
  public final TextView mlDate;

  @NonNull
  public final TextView mlSubtitle;

  @NonNull
  public final TextView mlTitle;

  private MainListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView mlCost,
      @NonNull TextView mlDate, @NonNull TextView mlSubtitle, @NonNull TextView mlTitle) {
    this.rootView = rootView;
    this.mlCost = mlCost;
    this.mlDate = mlDate;
    this.mlSubtitle = mlSubtitle;
    this.mlTitle = mlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.main_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run mlCost, mlDate, mlSubtitle, mlTitle. If mlDate and mlTitle were both absent, id
    // would still hold the mlDate ID when the block breaks, and that ID is reported.
    missingId: {
      id = R.id.mlCost;
      TextView mlCost = ViewBindings.findChildViewById(rootView, id);
      if (mlCost == null) {
        break missingId;
      }

      id = R.id.mlDate;
      TextView mlDate = ViewBindings.findChildViewById(rootView, id);
      if (mlDate == null) {
        break missingId;
      }

      id = R.id.mlSubtitle;
      TextView mlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mlSubtitle == null) {
        break missingId;
      }

      id = R.id.mlTitle;
      TextView mlTitle = ViewBindings.findChildViewById(rootView, id);
      if (mlTitle == null) {
        break missingId;
      }

      return new MainListItemBinding((RelativeLayout) rootView, mlCost, mlDate, mlSubtitle,
          mlTitle);
    }
    // Turns the ID into a name of the form package:id/mlDate for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
