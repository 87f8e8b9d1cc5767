/*
 * Binds the fragment_main_payments layout, whose root is a LinearLayout, to typed fields. Either
 * inflate overload passes the new tree to bind. bind looks up six children by id and builds the
 * binding only when all are found; otherwise it throws with the first missing id. One child is
 * wrapped in its own nested binding rather than kept as a raw view, so callers reach its parts
 * through backgroundUpdateProgressBar.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kz.calsavo.app.R;

public final class FragmentMainPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a view; it is built from the child found under the id
   * backgroundUpdateProgressBar.
   */
  @NonNull
  public final ViewUpdateProgressbarBinding backgroundUpdateProgressBar;

  @NonNull
  public final LinearLayoutCompat linearLoginRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textLoginDescription;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewUpdateProgressbarBinding backgroundUpdateProgressBar,
      @NonNull LinearLayoutCompat linearLoginRoot, @NonNull TabLayout tabLayout,
      @NonNull TextView textLogin, @NonNull TextView textLoginDescription,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backgroundUpdateProgressBar = backgroundUpdateProgressBar;
    this.linearLoginRoot = linearLoginRoot;
    this.tabLayout = tabLayout;
    this.textLogin = textLogin;
    this.textLoginDescription = textLoginDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and attaches it by hand afterwards. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    View view;
    // view holds the raw result of the one lookup that feeds a nested bind call, since that call
    // needs a View first.
    int id;
    missingId: {
      id = R.id.backgroundUpdateProgressBar;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here unchanged and is not turned
      // into this method's missing-view message.
      ViewUpdateProgressbarBinding backgroundUpdateProgressBar = ViewUpdateProgressbarBinding.bind(view);

      // Resource ids with underscores map to camelCase fields, so linear_login_root fills
      // linearLoginRoot.
      id = R.id.linear_login_root;
      LinearLayoutCompat linearLoginRoot = ViewBindings.findChildViewById(rootView, id);
      if (linearLoginRoot == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_login_description;
      TextView textLoginDescription = ViewBindings.findChildViewById(rootView, id);
      if (textLoginDescription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a layout with another
      // root type fails with a ClassCastException here.
      return new FragmentMainPaymentsBinding((LinearLayout) rootView, backgroundUpdateProgressBar,
          linearLoginRoot, tabLayout, textLogin, textLoginDescription, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
