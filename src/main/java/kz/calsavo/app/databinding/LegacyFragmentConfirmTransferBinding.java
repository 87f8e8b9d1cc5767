/*
 * Connects the confirm-transfer layout's views to typed fields. inflate builds the hierarchy and
 * hands its root to bind. bind looks up four required children by id and either returns a binding
 * holding them or throws an exception naming the first one it could not find. Every field is
 * final, so callers read the views straight from the instance.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

/**
 * bind casts the root to FrameLayout, so a layout whose root is any other type throws
 * ClassCastException before the binding is created.
 */
public final class LegacyFragmentConfirmTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final WebView webView;

  private LegacyFragmentConfirmTransferBinding(@NonNull FrameLayout rootView,
      @NonNull Button confirm, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyFragmentConfirmTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build LayoutParams from, so the root's
    // layout attributes are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyFragmentConfirmTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view. Inflating with
    // attach set to true would return the parent instead, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.legacy_fragment_confirm_transfer, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching requires
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyFragmentConfirmTransferBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves it holding the first view that was not
    // found. The checks run in the order confirm, recyclerView, toolbarLayout, webView, and that
    // order decides which id is reported when several are absent.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LegacyFragmentConfirmTransferBinding((FrameLayout) rootView, confirm, recyclerView,
          toolbarLayout, webView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
