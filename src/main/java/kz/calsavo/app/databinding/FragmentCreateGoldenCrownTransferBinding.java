/*
 * Holds typed references to every view of the fragment_create_golden_crown_transfer layout, so a
 * fragment can read the recipient form, source, amount and destination views without calling
 * findViewById itself. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required id in a fixed order and wraps the view found for each of the four
 * included sub-layouts in that sub-layout's own binding. When every lookup succeeds, bind calls
 * the private constructor, which stores each reference in a final field; when one fails, it throws
 * and names the first id it could not find. Instances therefore come only from bind and never
 * change after construction.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

/**
 * Instances are immutable and point at the views of one inflated tree only, so each newly inflated
 * tree needs its own instance.
 */
public final class FragmentCreateGoldenCrownTransferBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the given view to LinearLayout, so the
   * layout's top element must be one or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for an included sub-layout rather than a raw view, as are amountLayout,
   * calculationLayout and sourceLayout; reach the views inside it through its own fields.
   */
  @NonNull
  public final GoldenCrownAgreementLayoutBinding agreementLayout;

  /**
   * A ConstraintLayout Group, like cityGroup, recipientDataGroup, residentLayout and sourceGroup:
   * changing its visibility changes that of every view it references, so one call shows or hides a
   * whole section.
   */
  @NonNull
  public final Group amountGroup;

  @NonNull
  public final GoldenCrownAmountLayoutBinding amountLayout;

  @NonNull
  public final Button btnCalculate;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final GoldenCrownCalculationsLayoutBinding calculationLayout;

  @NonNull
  public final Group cityGroup;

  @NonNull
  public final View destinationDivider;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etMiddleName;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final ImageView ivContactIcon;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout middleNameLayout;

  /**
   * A plain LinearLayout, unlike the TextInputLayout wrappers of the three name fields, so it has
   * none of the TextInputLayout hint or error methods.
   */
  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final RadioButton rbNonResident;

  @NonNull
  public final RadioButton rbResident;

  @NonNull
  public final Group recipientDataGroup;

  @NonNull
  public final LinearLayout recipientDataLayout;

  /**
   * Typed as a Group, not a container, despite its name; treat it like the other Group fields.
   */
  @NonNull
  public final Group residentLayout;

  @NonNull
  public final RadioGroup rgRecipient;

  @NonNull
  public final Group sourceGroup;

  @NonNull
  public final ItemSourceDefaultBinding sourceLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvDestinationTitle;

  @NonNull
  public final TextView tvRecipientDataTitle;

  @NonNull
  public final TextView tvRecipientTitle;

  @NonNull
  public final TextView tvSourceTitle;

  @NonNull
  public final TextView tvSumTitle;

  /**
   * Only bind calls this, after checking that each argument is non-null; arguments follow the
   * field declaration order, so adding a view means adding it here, in the fields and in the final
   * call in bind.
   */
  private FragmentCreateGoldenCrownTransferBinding(@NonNull LinearLayout rootView,
      @NonNull GoldenCrownAgreementLayoutBinding agreementLayout, @NonNull Group amountGroup,
      @NonNull GoldenCrownAmountLayoutBinding amountLayout, @NonNull Button btnCalculate,
      @NonNull Button btnTransfer, @NonNull GoldenCrownCalculationsLayoutBinding calculationLayout,
      @NonNull Group cityGroup, @NonNull View destinationDivider,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLastName,
      @NonNull TextInputEditText etMiddleName, @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputLayout firstNameLayout, @NonNull ImageView ivContactIcon,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputLayout middleNameLayout,
      @NonNull LinearLayout phoneNumberLayout, @NonNull RadioButton rbNonResident,
      @NonNull RadioButton rbResident, @NonNull Group recipientDataGroup,
      @NonNull LinearLayout recipientDataLayout, @NonNull Group residentLayout,
      @NonNull RadioGroup rgRecipient, @NonNull Group sourceGroup,
      @NonNull ItemSourceDefaultBinding sourceLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCityName, @NonNull TextView tvCountryName,
      @NonNull TextView tvDestinationTitle, @NonNull TextView tvRecipientDataTitle,
      @NonNull TextView tvRecipientTitle, @NonNull TextView tvSourceTitle,
      @NonNull TextView tvSumTitle) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.amountGroup = amountGroup;
    this.amountLayout = amountLayout;
    this.btnCalculate = btnCalculate;
    this.btnTransfer = btnTransfer;
    this.calculationLayout = calculationLayout;
    this.cityGroup = cityGroup;
    this.destinationDivider = destinationDivider;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMiddleName = etMiddleName;
    this.etPhoneNumber = etPhoneNumber;
    this.firstNameLayout = firstNameLayout;
    this.ivContactIcon = ivContactIcon;
    this.lastNameLayout = lastNameLayout;
    this.middleNameLayout = middleNameLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.rbNonResident = rbNonResident;
    this.rbResident = rbResident;
    this.recipientDataGroup = recipientDataGroup;
    this.recipientDataLayout = recipientDataLayout;
    this.residentLayout = residentLayout;
    this.rgRecipient = rgRecipient;
    this.sourceGroup = sourceGroup;
    this.sourceLayout = sourceLayout;
    this.toolbar = toolbar;
    this.tvCityName = tvCityName;
    this.tvCountryName = tvCountryName;
    this.tvDestinationTitle = tvDestinationTitle;
    this.tvRecipientDataTitle = tvRecipientDataTitle;
    this.tvRecipientTitle = tvRecipientTitle;
    this.tvSourceTitle = tvSourceTitle;
    this.tvSumTitle = tvSumTitle;
  }

  /**
   * Returns the stored root, the same LinearLayout on every call, typed more narrowly than the
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentCreateGoldenCrownTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGoldenCrownTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true: attaching inside inflate
    // would make it return the parent instead of the layout's root, and bind needs the root.
    // Passing parent still lets the inflater build LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.fragment_create_golden_crown_transfer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a LinearLayout, with every id below among its
   * descendants; no view is created here, only found.
   */
  @NonNull
  public static FragmentCreateGoldenCrownTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Any break jumps past the return to the error path after the block; since the block ends in a
    // return, that path runs only through a break.
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are absent the error
      // names the alphabetically first one.
      id = R.id.agreementLayout;
      View agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found; if its own bind fails, that error is
      // thrown and the remaining ids here are never checked.
      GoldenCrownAgreementLayoutBinding binding_agreementLayout = GoldenCrownAgreementLayoutBinding.bind(agreementLayout);

      id = R.id.amountGroup;
      Group amountGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      View amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }
      GoldenCrownAmountLayoutBinding binding_amountLayout = GoldenCrownAmountLayoutBinding.bind(amountLayout);

      id = R.id.btnCalculate;
      Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.calculationLayout;
      View calculationLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculationLayout == null) {
        break missingId;
      }
      GoldenCrownCalculationsLayoutBinding binding_calculationLayout = GoldenCrownCalculationsLayoutBinding.bind(calculationLayout);

      id = R.id.cityGroup;
      Group cityGroup = ViewBindings.findChildViewById(rootView, id);
      if (cityGroup == null) {
        break missingId;
      }

      // Taken as a plain View, so only View methods are available on it without a cast.
      id = R.id.destinationDivider;
      View destinationDivider = ViewBindings.findChildViewById(rootView, id);
      if (destinationDivider == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMiddleName;
      TextInputEditText etMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (etMiddleName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.ivContactIcon;
      ImageView ivContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContactIcon == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.middleNameLayout;
      TextInputLayout middleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleNameLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      LinearLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.rbNonResident;
      RadioButton rbNonResident = ViewBindings.findChildViewById(rootView, id);
      if (rbNonResident == null) {
        break missingId;
      }

      id = R.id.rbResident;
      RadioButton rbResident = ViewBindings.findChildViewById(rootView, id);
      if (rbResident == null) {
        break missingId;
      }

      id = R.id.recipientDataGroup;
      Group recipientDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (recipientDataGroup == null) {
        break missingId;
      }

      id = R.id.recipientDataLayout;
      LinearLayout recipientDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientDataLayout == null) {
        break missingId;
      }

      id = R.id.residentLayout;
      Group residentLayout = ViewBindings.findChildViewById(rootView, id);
      if (residentLayout == null) {
        break missingId;
      }

      id = R.id.rgRecipient;
      RadioGroup rgRecipient = ViewBindings.findChildViewById(rootView, id);
      if (rgRecipient == null) {
        break missingId;
      }

      id = R.id.sourceGroup;
      Group sourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (sourceGroup == null) {
        break missingId;
      }

      id = R.id.sourceLayout;
      View sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }
      ItemSourceDefaultBinding binding_sourceLayout = ItemSourceDefaultBinding.bind(sourceLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvDestinationTitle;
      TextView tvDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationTitle == null) {
        break missingId;
      }

      id = R.id.tvRecipientDataTitle;
      TextView tvRecipientDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientDataTitle == null) {
        break missingId;
      }

      id = R.id.tvRecipientTitle;
      TextView tvRecipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientTitle == null) {
        break missingId;
      }

      id = R.id.tvSourceTitle;
      TextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = R.id.tvSumTitle;
      TextView tvSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTitle == null) {
        break missingId;
      }

      // All ids were found, so every argument is non-null; the cast is the only step that can
      // still fail.
      return new FragmentCreateGoldenCrownTransferBinding((LinearLayout) rootView,
          binding_agreementLayout, amountGroup, binding_amountLayout, btnCalculate, btnTransfer,
          binding_calculationLayout, cityGroup, destinationDivider, etFirstName, etLastName,
          etMiddleName, etPhoneNumber, firstNameLayout, ivContactIcon, lastNameLayout,
          middleNameLayout, phoneNumberLayout, rbNonResident, rbResident, recipientDataGroup,
          recipientDataLayout, residentLayout, rgRecipient, sourceGroup, binding_sourceLayout,
          toolbar, tvCityName, tvCountryName, tvDestinationTitle, tvRecipientDataTitle,
          tvRecipientTitle, tvSourceTitle, tvSumTitle);
    }
    // id still holds the value assigned just before the failed lookup, since each break directly
    // follows its own assignment. If btnCalculate and tvSumTitle were both absent, btnCalculate is
    // named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tvSumTitle gives "Missing required view with ID:
    // kz.calsavo.app:id/tvSumTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
