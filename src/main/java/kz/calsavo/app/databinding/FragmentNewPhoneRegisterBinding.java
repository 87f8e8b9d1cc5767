/*
 * Gives typed access to the views of the fragment_new_phone_register layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds each required child by ID and
 * only then calls the private constructor, so every field of a returned instance refers to a real
 * view. A missing child aborts with a NullPointerException naming its ID. The root LinearLayout is
 * stored twice: privately for getRoot and publicly as rootView.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentNewPhoneRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatCheckBox cbAgreementData;

  /**
   * This is the same object as the private root, because bind passes the one argument for both; it
   * is taken directly rather than searched for among the children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvShowAgreementData;

  @NonNull
  public final TextView tvTitleText;

  private FragmentNewPhoneRegisterBinding(@NonNull LinearLayout rootView_, @NonNull Button btnNext,
      @NonNull AppCompatCheckBox cbAgreementData, @NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView tvShowAgreementData,
      @NonNull TextView tvTitleText) {
    this.rootView_ = rootView_;
    this.btnNext = btnNext;
    this.cbAgreementData = cbAgreementData;
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tvShowAgreementData = tvShowAgreementData;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentNewPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then attaches
   * by hand. Passing attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentNewPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_phone_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPhoneRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step writes its ID to id before searching, so a break leaves id on the first view not
    // found, in the order btnNext, cbAgreementData, toolbarLayout, tvShowAgreementData,
    // tvTitleText.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbAgreementData;
      AppCompatCheckBox cbAgreementData = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreementData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before toolbarLayout and
      // the later views are checked.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvShowAgreementData;
      TextView tvShowAgreementData = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAgreementData == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new FragmentNewPhoneRegisterBinding((LinearLayout) rootView, btnNext, cbAgreementData,
          rootView2, toolbarLayout, tvShowAgreementData, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
