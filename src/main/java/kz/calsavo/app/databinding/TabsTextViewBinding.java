package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#tabs_text_view}.
 */
public final class TabsTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The tab title; the same view as the root.
   */
  @NonNull
  public final TextView tvTabTextTitle;

  /**
   * When built by bind, both arguments are the same TextView instance.
   */
  private TabsTextViewBinding(@NonNull TextView rootView, @NonNull TextView tvTabTextTitle) {
    this.rootView = rootView;
    this.tvTabTextTitle = tvTabTextTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater}.
   */
  @NonNull
  public static TabsTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater} and optionally
   * attach it to its parent
   * {@link android.view.ViewGroup}.
   */
  @NonNull
  public static TabsTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attachment is
    // done below so the returned binding wraps the new view rather than the parent. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tabs_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TabsTextViewBinding.bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of this layout.
   * <p>
   * If the root of the provided {@code rootView} hierarchy is not a supported type
   * for this binding, a runtime exception is thrown.
   *
   * @param rootView the root view of an existing view hierarchy to bind to
   * @return a new instance of this binding
   */
  @NonNull
  public static TabsTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No ID lookup happens here. The root itself is the title, and a root of any other type fails
    // with ClassCastException.
    TextView tvTabTextTitle = (TextView) rootView;

    return new TabsTextViewBinding((TextView) rootView, tvTabTextTitle);
  }
}
