/*
 * Binds the fragment_payment_categories layout, whose ConstraintLayout root holds a search field,
 * a region row, a list, an empty-state text and two blocks, an error state and a shimmer, each
 * wrapped in its own binding class. bind checks the eight ids in a fixed order, turning the two
 * blocks into nested bindings as it goes. It throws a NullPointerException naming the first id it
 * cannot find. inflate builds the view tree and passes the root to bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentPaymentCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the view with id contentErrorState, built by
   * LayoutErrorSomethingWentWrongBinding.bind. The views inside that block are reached through its
   * fields.
   */
  @NonNull
  public final LayoutErrorSomethingWentWrongBinding contentErrorState;

  /**
   * Likewise a binding rather than a view, for the view with id contentShimmer.
   */
  @NonNull
  public final ContentShimmerPaymentsCategoriesBinding contentShimmer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout recyclerViewGroup;

  /**
   * Found by id region_layout, and regionText uses region_text: both ids keep underscores while
   * the fields do not.
   */
  @NonNull
  public final LinearLayoutCompat regionLayout;

  @NonNull
  public final AppCompatTextView regionText;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final AppCompatTextView tvEmptyState;

  /**
   * Called only from bind after all eight lookups succeed. The order must match the call there:
   * two parameters are ConstraintLayout and two are AppCompatTextView, so a swap would still
   * compile.
   */
  private FragmentPaymentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorSomethingWentWrongBinding contentErrorState,
      @NonNull ContentShimmerPaymentsCategoriesBinding contentShimmer,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout recyclerViewGroup,
      @NonNull LinearLayoutCompat regionLayout, @NonNull AppCompatTextView regionText,
      @NonNull AppCompatEditText search, @NonNull AppCompatTextView tvEmptyState) {
    this.rootView = rootView;
    this.contentErrorState = contentErrorState;
    this.contentShimmer = contentShimmer;
    this.recyclerView = recyclerView;
    this.recyclerViewGroup = recyclerViewGroup;
    this.regionLayout = regionLayout;
    this.regionText = regionText;
    this.search = search;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other inflate overloads, attaching is done by hand so the view passed to bind is the
   * layout root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentPaymentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCategoriesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id in `id`.
    int id;
    missingId: {
      id = R.id.contentErrorState;
      // Looked up as a plain View because the field keeps LayoutErrorSomethingWentWrongBinding
      // rather than the view. The nested bind runs before the remaining ids are checked.
      View contentErrorState = ViewBindings.findChildViewById(rootView, id);
      if (contentErrorState == null) {
        break missingId;
      }
      LayoutErrorSomethingWentWrongBinding binding_contentErrorState = LayoutErrorSomethingWentWrongBinding.bind(contentErrorState);

      id = R.id.contentShimmer;
      View contentShimmer = ViewBindings.findChildViewById(rootView, id);
      if (contentShimmer == null) {
        break missingId;
      }
      ContentShimmerPaymentsCategoriesBinding binding_contentShimmer = ContentShimmerPaymentsCategoriesBinding.bind(contentShimmer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewGroup;
      ConstraintLayout recyclerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroup == null) {
        break missingId;
      }

      id = R.id.region_layout;
      LinearLayoutCompat regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = R.id.region_text;
      AppCompatTextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      AppCompatTextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The two nested bindings go in second and third place; the cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentPaymentCategoriesBinding((ConstraintLayout) rootView,
          binding_contentErrorState, binding_contentShimmer, recyclerView, recyclerViewGroup,
          regionLayout, regionText, search, tvEmptyState);
    }
    // For example, if contentShimmer is missing, id holds R.id.contentShimmer and the message ends
    // with its resource name, even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
