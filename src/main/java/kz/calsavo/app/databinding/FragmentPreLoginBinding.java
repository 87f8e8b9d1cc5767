/*
 * Wraps the views of the fragment_pre_login layout in one object, so callers reach them as typed
 * fields instead of looking each one up. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each required child by id, binds the nested error section through
 * FragmentPreLoginErrorBinding, and builds the instance through the private constructor. A missing
 * child stops binding with a NullPointerException that names its id, so a returned binding always
 * holds every field.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.IconTextView;

public final class FragmentPreLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot typed as LinearLayout, so bind
   * requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bannerRecyclerView;

  @NonNull
  public final Guideline guidelineVertical05;

  /**
   * Not a view but the binding of the included error section, built in bind from the view found
   * under id layoutError; its three views are reached through it.
   */
  @NonNull
  public final FragmentPreLoginErrorBinding layoutError;

  @NonNull
  public final IconTextView payButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Barrier serviceBottomBarrier;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final IconTextView transactionButton;

  /**
   * Private, so instances come only from bind after every view has been found; each field is final
   * and set once here.
   */
  private FragmentPreLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bannerRecyclerView, @NonNull Guideline guidelineVertical05,
      @NonNull FragmentPreLoginErrorBinding layoutError, @NonNull IconTextView payButton,
      @NonNull NestedScrollView scrollView, @NonNull Barrier serviceBottomBarrier,
      @NonNull RecyclerView serviceRecyclerView, @NonNull AppCompatTextView serviceTitle,
      @NonNull MaterialButton signInButton, @NonNull MaterialButton signUpButton,
      @NonNull IconTextView transactionButton) {
    this.rootView = rootView;
    this.bannerRecyclerView = bannerRecyclerView;
    this.guidelineVertical05 = guidelineVertical05;
    this.layoutError = layoutError;
    this.payButton = payButton;
    this.scrollView = scrollView;
    this.serviceBottomBarrier = serviceBottomBarrier;
    this.serviceRecyclerView = serviceRecyclerView;
    this.serviceTitle = serviceTitle;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.transactionButton = transactionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached; the
    // caller places it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for, so the parent's layout
    // params still shape the root while it stays detached; it is added below only when
    // attachToParent is true, and that case then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pre_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id holds exactly the
    // view that was not found; the lookups run in this fixed order, so if several views are absent
    // only the first in the order is reported.
    missingId: {
      id = R.id.bannerRecyclerView;
      RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecyclerView == null) {
        break missingId;
      }

      id = R.id.guidelineVertical05;
      Guideline guidelineVertical05 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical05 == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // Looked up as a plain View because the section is bound by its own binding class, whose
      // bind checks its three children and can throw for them before payButton is even looked up.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      FragmentPreLoginErrorBinding binding_layoutError = FragmentPreLoginErrorBinding.bind(layoutError);

      id = R.id.payButton;
      IconTextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.serviceBottomBarrier;
      Barrier serviceBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (serviceBottomBarrier == null) {
        break missingId;
      }

      id = R.id.serviceRecyclerView;
      RecyclerView serviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.serviceTitle;
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.transactionButton;
      IconTextView transactionButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException rather than a missing-view error.
      return new FragmentPreLoginBinding((LinearLayout) rootView, bannerRecyclerView,
          guidelineVertical05, binding_layoutError, payButton, scrollView, serviceBottomBarrier,
          serviceRecyclerView, serviceTitle, signInButton, signUpButton, transactionButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, so
    // with only transactionButton absent the message ends in kz.calsavo.app:id/transactionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
