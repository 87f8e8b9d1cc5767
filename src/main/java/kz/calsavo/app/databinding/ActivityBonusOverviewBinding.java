/*
 * Binds the activity_bonus_overview layout, a FrameLayout root around one FragmentContainerView.
 * The inflate overloads feed bind, which finds that container among the root's descendants and
 * throws a NullPointerException naming its id if it is absent.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ActivityBonusOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView bonusOverviewNavigation;

  private ActivityBonusOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView bonusOverviewNavigation) {
    this.rootView = rootView;
    this.bonusOverviewNavigation = bonusOverviewNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bonus_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.bonus_overview_navigation;
      // Assigning to FragmentContainerView casts the found view, so a view with this id but
      // another type throws ClassCastException instead of reaching the missing-view path.
      FragmentContainerView bonusOverviewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bonusOverviewNavigation == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once the container has been found.
      return new ActivityBonusOverviewBinding((FrameLayout) rootView, bonusOverviewNavigation);
    }
    // With a single lookup, the message always names R.id.bonus_overview_navigation, as the full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
