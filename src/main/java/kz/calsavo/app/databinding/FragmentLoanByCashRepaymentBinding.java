/*
 * Binds the views of the fragment_loan_by_cash_repayment layout to typed fields, so callers reach
 * them without repeated findViewById calls. Both inflate overloads lead into bind. bind looks up
 * each required child by id and wraps the two included layouts in their own bindings. It builds
 * the holder only when every view is found; otherwise it throws, naming the first missing id.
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

/**
 * Holds one final reference per required view, set once by the private constructor, so a binding
 * always points into the single view tree it was built from.
 */
public final class FragmentLoanByCashRepaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  /**
   * Nested binding for the included editor layout, built from the view found under content_editor
   * rather than kept as a plain View.
   */
  @NonNull
  public final ContentRepaymentEditorBinding contentEditor;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ShimmerHorizontalProductsListBinding shimmerProducts;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCards;

  @NonNull
  public final TextView tvGracePeriodHint;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentLoanByCashRepaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull ContentRepaymentEditorBinding contentEditor,
      @NonNull FrameLayout flButton, @NonNull RecyclerView rvProducts,
      @NonNull ShimmerHorizontalProductsListBinding shimmerProducts,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCards,
      @NonNull TextView tvGracePeriodHint) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.contentEditor = contentEditor;
    this.flButton = flButton;
    this.rvProducts = rvProducts;
    this.shimmerProducts = shimmerProducts;
    this.toolbar = toolbar;
    this.tvCards = tvCards;
    this.tvGracePeriodHint = tvGracePeriodHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanByCashRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoanByCashRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params. Attaching
    // happens below, so bind still gets the layout's own root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_loan_by_cash_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanByCashRepaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.content_editor;
      View contentEditor = ViewBindings.findChildViewById(rootView, id);
      if (contentEditor == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside it throws from the nested bind before
      // the remaining outer views are checked.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoanByCashRepaymentBinding((ConstraintLayout) rootView, btnProceed,
          binding_contentEditor, flButton, rvProducts, binding_shimmerProducts, toolbar, tvCards,
          tvGracePeriodHint);
    }
    // Reached only by a break, so id still holds the lookup that failed, and getResourceName turns
    // it into a name such as kz.calsavo.app:id/tvCards for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
