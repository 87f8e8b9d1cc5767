/*
 * Provides typed fields for a layout with a FrameLayout root containing a Button, a RecyclerView,
 * a MaterialToolbar and a WebView. Inflating produces the tree, which then goes through bind. A
 * tree built elsewhere can go straight to bind. bind resolves the four ids in a fixed order and
 * either returns the binding or throws on the first id with no matching view.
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

public final class FragmentPaymentConfirmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot so the overriding method can declare FrameLayout as its return
   * type.
   */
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

  private FragmentPaymentConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button confirm,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbarLayout,
      @NonNull WebView webView) {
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
  public static FragmentPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container-specific layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps one code path for both cases.
    // When attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.fragment_payment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break here carries id out of the block unchanged, so the exception below can name the
    // exact view that was missing.
    missingId: {
      id = R.id.confirm;
      // The result is cast to Button on assignment, so a view with this id but an unrelated class
      // fails with ClassCastException, not a null check.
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

      // The root is cast to FrameLayout, so passing a tree with a different root type fails here.
      return new FragmentPaymentConfirmBinding((FrameLayout) rootView, confirm, recyclerView,
          toolbarLayout, webView);
    }
    // If confirm, recyclerView and toolbarLayout are found but webView is not, id is R.id.webView,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
