package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ForteMobileView;

/**
 * Binding for mobile_view, whose root is itself a ForteMobileView. There are no child lookups, so
 * bind cannot fail on a missing id.
 */
public final class MobileViewBinding implements ViewBinding {
  @NonNull
  private final ForteMobileView rootView;

  @NonNull
  public final ForteMobileView forteMobileView;

  private MobileViewBinding(@NonNull ForteMobileView rootView,
      @NonNull ForteMobileView forteMobileView) {
    this.rootView = rootView;
    this.forteMobileView = forteMobileView;
  }

  @Override
  @NonNull
  public ForteMobileView getRoot() {
    return rootView;
  }

  /**
   * Inflate a Binding from the given XML resource.
   *
   * @param inflater The standard LayoutInflater instance that will be used to inflate views
   *     in the layout resource file.
   * @return A Binding object for the inflated layout resource.
   *
   */
  @NonNull
  public static MobileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a Binding from the given XML resource.
   *
   * @param inflater The standard LayoutInflater instance that will be used to inflate views
   *     in the layout resource file.
   * @param parent Optional view to be the parent of the inflated layout resource file.
   * @param attachToParent Whether the inflated hierarchy should be attached to
   *     the parent view. If false, parent is only used to create the
   *     correct subclass of LayoutParams for the root view in the XML.
   * @return A Binding object for the inflated layout resource.
   *
   */
  @NonNull
  public static MobileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to the given Binding object.
   *
   * If you want to avoid the inflation of a new view hierarchy, use this method to bind UI widgets
   * to class properties in your activity or fragment.
   *
   * @param rootView Root view of an existing view hierarchy.
   * @return A Binding object with UI widgets bound to class properties.
   *
   */
  @NonNull
  public static MobileViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time; this check makes a null root fail with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    ForteMobileView forteMobileView = (ForteMobileView) rootView;

    // rootView and forteMobileView hold the same instance, so getRoot and the field are
    // interchangeable.
    return new MobileViewBinding((ForteMobileView) rootView, forteMobileView);
  }
}
