/*
 * Wraps an inflated items_fragment tree and gives callers its FrameLayout root, an extended
 * floating action button and a RecyclerView as typed fields. The inflate overloads build the tree
 * and hand it to bind. bind finds both children by ID and throws a NullPointerException that names
 * the first one it cannot find.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import zennetro.receiptinvoicemaker.R;

public final class ItemsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton itemsAdd;

  @NonNull
  public final RecyclerView itemsRecycler;

  private ItemsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton itemsAdd, @NonNull RecyclerView itemsRecycler) {
    this.rootView = rootView;
    this.itemsAdd = itemsAdd;
    this.itemsRecycler = itemsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout_ attributes are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.items_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // itemsAdd is looked up first, so if both views are absent the message names itemsAdd.
    // Whenever the block is left by break, id holds the ID of the lookup that failed.
    missingId: {
      id = R.id.itemsAdd;
      ExtendedFloatingActionButton itemsAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemsAdd == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after both children are found; a root of another type
      // throws ClassCastException here.
      return new ItemsFragmentBinding((FrameLayout) rootView, itemsAdd, itemsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
