/*
 * Binds the content_repayment_options layout, a LinearLayout root holding a RecyclerView and a
 * TextView. The inflate overloads build the view tree detached, optionally add it to a parent, and
 * then pass it to bind. bind casts the root and looks up the two children by id. It throws with
 * the first missing id if either one is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ContentRepaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvDestinations;

  @NonNull
  public final TextView tvDestination;

  private ContentRepaymentOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvDestinations,
      @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvDestinations = rvDestinations;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRepaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRepaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.content_repayment_options, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRepaymentOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as llRoot, so getRoot and llRoot are the same object; a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rvDestinations;
      RecyclerView rvDestinations = ViewBindings.findChildViewById(rootView, id);
      if (rvDestinations == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      return new ContentRepaymentOptionsBinding((LinearLayout) rootView, llRoot, rvDestinations,
          tvDestination);
    }
    // id holds the last id tried, so for example a missing tvDestination reports
    // R.id.tvDestination.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
