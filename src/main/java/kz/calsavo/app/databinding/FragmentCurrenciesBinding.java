/*
 * Binds the currencies layout to typed fields: a list, three agreement checkboxes with their
 * surrounding row and text, a title, a next button and a toolbar. inflate creates
 * R.layout.fragment_currencies and calls bind, which can also be applied to a view that already
 * exists. bind looks up the nine views one after another and constructs the binding only if all
 * are found. Otherwise it throws, naming the first missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentCurrenciesBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's top element must be a ConstraintLayout because bind casts to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Each of the three agreement checkboxes has its own id, and bind requires all three to be
   * present in the layout.
   */
  @NonNull
  public final CheckBox checkBoxAgreementPolicy;

  @NonNull
  public final CheckBox checkBoxAgreementRelative;

  @NonNull
  public final CheckBox checkBoxAgreementUsa;

  @NonNull
  public final LinearLayoutCompat linearAgreementPolicy;

  /**
   * The binding supplies only the list view; the caller still has to attach a layout manager and
   * an adapter before it shows any items.
   */
  @NonNull
  public final RecyclerView rvCurrencies;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAgreementPolicy;

  /**
   * Private so that construction goes through bind, which passes only views it has checked against
   * null.
   */
  private FragmentCurrenciesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox checkBoxAgreementPolicy, @NonNull CheckBox checkBoxAgreementRelative,
      @NonNull CheckBox checkBoxAgreementUsa,
      @NonNull LinearLayoutCompat linearAgreementPolicy, @NonNull RecyclerView rvCurrencies,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextView tvTitle,
      @NonNull TextView txtAgreementPolicy) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkBoxAgreementPolicy = checkBoxAgreementPolicy;
    this.checkBoxAgreementRelative = checkBoxAgreementRelative;
    this.checkBoxAgreementUsa = checkBoxAgreementUsa;
    this.linearAgreementPolicy = linearAgreementPolicy;
    this.rvCurrencies = rvCurrencies;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.txtAgreementPolicy = txtAgreementPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's XML attributes are not created during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the new root itself, then adds that root to
    // parent on request. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_currencies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrenciesBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The order of the lookups decides which id is reported: if btnNext and tvTitle are both
    // missing, only btnNext appears in the message.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreementPolicy;
      CheckBox checkBoxAgreementPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreementPolicy == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreementRelative;
      CheckBox checkBoxAgreementRelative = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreementRelative == null) {
        break missingId;
      }

      id = R.id.checkBoxAgreementUsa;
      CheckBox checkBoxAgreementUsa = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreementUsa == null) {
        break missingId;
      }

      id = R.id.linearAgreementPolicy;
      LinearLayoutCompat linearAgreementPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linearAgreementPolicy == null) {
        break missingId;
      }

      id = R.id.rvCurrencies;
      RecyclerView rvCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrencies == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtAgreementPolicy;
      TextView txtAgreementPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreementPolicy == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentCurrenciesBinding((ConstraintLayout) rootView, btnNext,
          checkBoxAgreementPolicy, checkBoxAgreementRelative, checkBoxAgreementUsa,
          linearAgreementPolicy, rvCurrencies, toolbarLayout, tvTitle, txtAgreementPolicy);
    }
    // getResourceName maps the id to a name like "kz.calsavo.app:id/rvCurrencies" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no partly bound instance reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
