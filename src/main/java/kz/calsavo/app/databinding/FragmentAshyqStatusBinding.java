/*
 * Inflates the fragment_ashyq_status layout and binds eight required descendants of a
 * ConstraintLayout root to public final fields: a button, two LinearLayouts, four TextViews and a
 * toolbar. The inflate overloads end in bind, which confirms the ids in a fixed order and throws a
 * NullPointerException naming the first one absent. A returned instance therefore holds no null
 * view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentAshyqStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final LinearLayout cardAshyqStatus;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textStatusDescription;

  @NonNull
  public final TextView textStatusTime;

  /**
   * textToolbarStatus and textStatus are separate TextViews found by separate ids; setting one
   * does not change the other.
   */
  @NonNull
  public final TextView textToolbarStatus;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Six of the eight child parameters share a type with another: cardAshyqStatus and container are
   * both LinearLayout and four are TextView. Swapping same-typed arguments in bind's call would
   * still compile but bind the wrong fields.
   */
  private FragmentAshyqStatusBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScan,
      @NonNull LinearLayout cardAshyqStatus, @NonNull LinearLayout container,
      @NonNull TextView textStatus, @NonNull TextView textStatusDescription,
      @NonNull TextView textStatusTime, @NonNull TextView textToolbarStatus,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.cardAshyqStatus = cardAshyqStatus;
    this.container = container;
    this.textStatus = textStatus;
    this.textStatusDescription = textStatusDescription;
    this.textStatusTime = textStatusTime;
    this.textToolbarStatus = textToolbarStatus;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAshyqStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAshyqStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent. Attaching is left to the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ashyq_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAshyqStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btnScan is checked first, so a layout missing it reports btnScan even if every later id is
      // missing too.
      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.cardAshyqStatus;
      LinearLayout cardAshyqStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardAshyqStatus == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textStatusDescription;
      TextView textStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (textStatusDescription == null) {
        break missingId;
      }

      id = R.id.textStatusTime;
      TextView textStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (textStatusTime == null) {
        break missingId;
      }

      id = R.id.textToolbarStatus;
      TextView textToolbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarStatus == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root class throws ClassCastException
      // here after every child was found.
      return new FragmentAshyqStatusBinding((ConstraintLayout) rootView, btnScan, cardAshyqStatus,
          container, textStatus, textStatusDescription, textStatusTime, textToolbarStatus,
          toolbarLayout);
    }
    // Reached only by a break, so id is the one whose lookup returned null, e.g.
    // R.id.textStatusTime when the five ids before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
