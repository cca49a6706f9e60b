/*
 * Wraps an inflated preview_view tree whose root is itself a WebView. Because of this, bind needs
 * no ID lookup and both fields refer to the same object.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zennetro.receiptinvoicemaker.R;

public final class PreviewViewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * The same instance as rootView, so getRoot() and prevWebView can be used interchangeably.
   */
  @NonNull
  public final WebView prevWebView;

  private PreviewViewBinding(@NonNull WebView rootView, @NonNull WebView prevWebView) {
    this.rootView = rootView;
    this.prevWebView = prevWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewViewBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, null is checked at run time and rejected with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a WebView throws ClassCastException here.
    WebView prevWebView = (WebView) rootView;

    return new PreviewViewBinding((WebView) rootView, prevWebView);
  }
}
