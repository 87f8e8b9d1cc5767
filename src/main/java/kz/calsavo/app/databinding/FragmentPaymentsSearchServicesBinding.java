/*
 * Binds the fragment_payments_search_services layout to typed fields: a TextInputEditText with its
 * TextInputLayout, a RecyclerView, a MaterialToolbar and a plain View. Both inflate overloads end
 * in bind, and bind can also be called on its own with a root that was inflated elsewhere. bind
 * finds each required view by id under the root. It either returns an instance with every field
 * set or throws, so a caller never holds a binding with a missing view. The fields are final and
 * assigned once, so the binding reflects the tree as it was when it was bound.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentPaymentsSearchServicesBinding implements ViewBinding {
  /**
   * Root of the tree. It is private and reached through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText provider;

  @NonNull
  public final TextInputLayout providerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final View toolbarSeparator;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private FragmentPaymentsSearchServicesBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText provider, @NonNull TextInputLayout providerLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbarLayout,
      @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.provider = provider;
    this.providerLayout = providerLayout;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. LayoutInflater then ignores the root element's layout_ attributes,
   * so whoever adds getRoot() to a container must supply its layout params.
   */
  @NonNull
  public static FragmentPaymentsSearchServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsSearchServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent. parent
    // is still used to build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_payments_search_services, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsSearchServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. id still holds that view's id, so the
    // message names exactly that view, e.g. "Missing required view with ID:
    // kz.calsavo.app:id/provider".
    missingId: {
      id = R.id.provider;
      TextInputEditText provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.providerLayout;
      TextInputLayout providerLayout = ViewBindings.findChildViewById(rootView, id);
      if (providerLayout == null) {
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

      id = R.id.toolbarSeparator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; a root of any other type throws ClassCastException
      // at this cast.
      return new FragmentPaymentsSearchServicesBinding((LinearLayout) rootView, provider,
          providerLayout, recyclerView, toolbarLayout, toolbarSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
