/*
 * Wraps the activity_chips layout in typed view references. inflate builds the tree and passes its
 * root to bind, which finds the pager and text views beneath that root and either returns an
 * object holding them or throws. mainLayout and the private rootView are the same root
 * ConstraintLayout, which getRoot returns.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kz.calsavo.app.R;

public final class ActivityChipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView text;

  private ActivityChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull ViewPager2 pager,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout parameters from parent while returning the layout's
    // own root rather than parent. The view joins parent through addView only on request, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as mainLayout, so this cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ActivityChipsBinding((ConstraintLayout) rootView, mainLayout, pager, text);
    }
    // id still holds the lookup that failed. For example, with pager found and text absent, id is
    // R.id.text and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
