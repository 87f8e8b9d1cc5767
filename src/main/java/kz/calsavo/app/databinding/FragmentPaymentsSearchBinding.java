/*
 * Binds the payments search layout, a ConstraintLayout root holding nine required views. These are
 * two TextViews, two ImageViews, a text input layout with its edit text, a RecyclerView, a Button
 * and a MaterialToolbar. inflate creates the tree and forwards it to bind. bind can also take a
 * tree the caller already has. bind checks the nine ids in field order and only constructs the
 * object when every one resolves; otherwise it throws, naming the first id that did not.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentPaymentsSearchBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor, so the return type can be ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final TextView periodText;

  /**
   * The edit text and its enclosing input layout are two separate lookups with separate ids, so
   * either one missing stops bind on its own.
   */
  @NonNull
  public final TextInputEditText provider;

  @NonNull
  public final TextInputLayout providerInput;

  @NonNull
  public final RecyclerView recyclerPayments;

  /**
   * Cast to Button when it is found, so the view under R.id.set must be a Button or a subclass of
   * it.
   */
  @NonNull
  public final Button set;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentPaymentsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull ImageView image, @NonNull ImageView imgFilter,
      @NonNull TextView periodText, @NonNull TextInputEditText provider,
      @NonNull TextInputLayout providerInput, @NonNull RecyclerView recyclerPayments,
      @NonNull Button set, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.image = image;
    this.imgFilter = imgFilter;
    this.periodText = periodText;
    this.provider = provider;
    this.providerInput = providerInput;
    this.recyclerPayments = recyclerPayments;
    this.set = set;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the root is added to it below when asked, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_payments_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out jumps past the constructor with id still set. Lookups after the failed one
    // never run, so only one missing id is ever reported.
    missingId: {
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.provider;
      // Assigned as TextInputEditText, so a plain EditText or other view at this id throws
      // ClassCastException instead of being treated as missing.
      TextInputEditText provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.providerInput;
      TextInputLayout providerInput = ViewBindings.findChildViewById(rootView, id);
      if (providerInput == null) {
        break missingId;
      }

      id = R.id.recyclerPayments;
      // The descendant search covers the root's children and everything under them, so a view's
      // nesting depth does not affect whether it is found.
      RecyclerView recyclerPayments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayments == null) {
        break missingId;
      }

      id = R.id.set;
      Button set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new FragmentPaymentsSearchBinding((ConstraintLayout) rootView, dateText, image,
          imgFilter, periodText, provider, providerInput, recyclerPayments, set, toolbarLayout);
    }
    // For example, if the first six lookups succeed and recyclerPayments is absent, id is
    // R.id.recyclerPayments, and its resource name is appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
