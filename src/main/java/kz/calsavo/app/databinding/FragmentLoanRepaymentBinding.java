/*
 * Binds the loan repayment layout. Its fields are direct views plus two nested bindings, each
 * built from an included sub-layout found by id. inflate creates the tree and passes its root to
 * bind. bind checks the required ids in a fixed order and either constructs the binding or throws,
 * naming the first id that is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentLoanRepaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  /**
   * This field is a binding object, not a view; it wraps the included view found under
   * content_editor, and that view's own children are reached through it.
   */
  @NonNull
  public final ContentRepaymentEditorBinding contentEditor;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * Another nested binding, built from the view found under shimmerProducts.
   */
  @NonNull
  public final ShimmerHorizontalProductsListBinding shimmerProducts;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCards;

  @NonNull
  public final TextView tvGracePeriodHint;

  @NonNull
  public final TextView txtConversion;

  /**
   * Called only from bind once all lookups and nested bindings have succeeded, so every field is
   * non-null.
   */
  private FragmentLoanRepaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull ContentRepaymentEditorBinding contentEditor,
      @NonNull FrameLayout flButton, @NonNull RecyclerView rvProducts,
      @NonNull ShimmerHorizontalProductsListBinding shimmerProducts,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCards,
      @NonNull TextView tvGracePeriodHint, @NonNull TextView txtConversion) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.contentEditor = contentEditor;
    this.flButton = flButton;
    this.rvProducts = rvProducts;
    this.shimmerProducts = shimmerProducts;
    this.toolbar = toolbar;
    this.tvCards = tvCards;
    this.tvGracePeriodHint = tvGracePeriodHint;
    this.txtConversion = txtConversion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent, when given, only supplies layout
    // params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loan_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanRepaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.content_editor;
      // The include is first fetched as a plain View, so it is checked for presence here before
      // being wrapped.
      View contentEditor = ViewBindings.findChildViewById(rootView, id);
      if (contentEditor == null) {
        break missingId;
      }
      // The nested binding is built right away, before later ids are checked, so its own bind runs
      // even if a later lookup then fails.
      ContentRepaymentEditorBinding binding_contentEditor = ContentRepaymentEditorBinding.bind(contentEditor);

      id = R.id.flButton;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.shimmerProducts;
      View shimmerProducts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProducts == null) {
        break missingId;
      }
      // As with content_editor, this wrapping happens only after the null check above has passed.
      ShimmerHorizontalProductsListBinding binding_shimmerProducts = ShimmerHorizontalProductsListBinding.bind(shimmerProducts);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCards;
      TextView tvCards = ViewBindings.findChildViewById(rootView, id);
      if (tvCards == null) {
        break missingId;
      }

      id = R.id.tvGracePeriodHint;
      TextView tvGracePeriodHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGracePeriodHint == null) {
        break missingId;
      }

      id = R.id.txtConversion;
      TextView txtConversion = ViewBindings.findChildViewById(rootView, id);
      if (txtConversion == null) {
        break missingId;
      }

      // The nested bindings go in, not the raw include views, which is why the fields are typed as
      // bindings.
      return new FragmentLoanRepaymentBinding((ConstraintLayout) rootView, btnProceed,
          binding_contentEditor, flButton, rvProducts, binding_shimmerProducts, toolbar, tvCards,
          tvGracePeriodHint, txtConversion);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
