/*
 * Wraps a layout with a FrameLayout root that holds an empty-result TextView, a RecyclerView and a
 * MaterialToolbar, giving each a final field. Both inflate methods create the view tree and hand
 * it to bind. bind checks the three ids in order and builds the object only when all are present;
 * otherwise it throws, naming the first id that was absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentPaymentComplexServicesBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout, so getRoot can return that type and not plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyResult;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentPaymentComplexServicesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyResult, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.emptyResult = emptyResult;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentComplexServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentComplexServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the manual addView below uses it instead,
    // which requires parent to be non-null whenever it is true.
    View root = inflater.inflate(R.layout.fragment_payment_complex_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentComplexServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this block early bypasses the return. Control falls to the throw below with id set
    // to whichever lookup came back null.
    missingId: {
      id = R.id.emptyResult;
      TextView emptyResult = ViewBindings.findChildViewById(rootView, id);
      if (emptyResult == null) {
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

      // Casting to FrameLayout means a root of another type throws ClassCastException even after
      // all three children were found.
      return new FragmentPaymentComplexServicesBinding((FrameLayout) rootView, emptyResult,
          recyclerView, toolbarLayout);
    }
    // If emptyResult and recyclerView are found but toolbarLayout is not, id equals
    // R.id.toolbarLayout, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
