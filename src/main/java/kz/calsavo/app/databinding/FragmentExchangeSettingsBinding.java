/*
 * Binds R.layout.fragment_exchange_settings, rooted in a ConstraintLayout, to a RecyclerView, a
 * save Button, a MaterialToolbar and the binding of one included layout. bind looks each one up in
 * order and builds the nested OnboardingSettingsAccountsBinding from the included root as soon as
 * it is found. It throws a NullPointerException naming the first missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentExchangeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView exchangeSettingsRecyclerView;

  /**
   * A nested binding, not a View; the included layout's child views are reached through it.
   */
  @NonNull
  public final OnboardingSettingsAccountsBinding onboardingSettingsAccounts;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so only bind creates instances, after each lookup and the nested bind have succeeded.
   */
  private FragmentExchangeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView exchangeSettingsRecyclerView,
      @NonNull OnboardingSettingsAccountsBinding onboardingSettingsAccounts,
      @NonNull Button saveButton, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.exchangeSettingsRecyclerView = exchangeSettingsRecyclerView;
    this.onboardingSettingsAccounts = onboardingSettingsAccounts;
    this.saveButton = saveButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by parent.addView when
    // requested, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_exchange_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, leaving id at the value of the failed lookup.
    missingId: {
      id = R.id.exchangeSettingsRecyclerView;
      RecyclerView exchangeSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeSettingsRecyclerView == null) {
        break missingId;
      }

      // The include is found by its own id as a plain View, then passed to the nested binding's
      // bind.
      id = R.id.onboarding_settings_accounts;
      View onboardingSettingsAccounts = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSettingsAccounts == null) {
        break missingId;
      }
      // If a view inside the included layout is missing, this nested bind throws its own exception
      // before saveButton and toolbarLayout are checked.
      OnboardingSettingsAccountsBinding binding_onboardingSettingsAccounts = OnboardingSettingsAccountsBinding.bind(onboardingSettingsAccounts);

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentExchangeSettingsBinding((ConstraintLayout) rootView,
          exchangeSettingsRecyclerView, binding_onboardingSettingsAccounts, saveButton,
          toolbarLayout);
    }
    // Reached only through a break. For example, if only saveButton is absent, id holds
    // R.id.saveButton and the message ends with id/saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
