/*
 * Binds the bonus balance section. Its layout is inflated straight into a caller-supplied parent,
 * so the binding's root is that parent rather than a view of its own. inflate adds the layout's
 * views to the parent and then runs bind over the parent, which finds the retry button, the
 * balance and error containers, the shimmer and the three text views by id. bind throws, naming
 * the first id it can't find, so a caller never gets a binding with a missing view.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;

public final class ContentBonusOverviewBalanceBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnRetryBalance;

  @NonNull
  public final LinearLayout llBonusBalance;

  @NonNull
  public final LinearLayout llBonusBalanceError;

  @NonNull
  public final ShimmerFrameLayout shimmerTop;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusValue;

  @NonNull
  public final TextView tvBonusValueError;

  private ContentBonusOverviewBalanceBinding(@NonNull View rootView,
      @NonNull MaterialButton btnRetryBalance, @NonNull LinearLayout llBonusBalance,
      @NonNull LinearLayout llBonusBalanceError, @NonNull ShimmerFrameLayout shimmerTop,
      @NonNull TextView tvBonus, @NonNull TextView tvBonusValue,
      @NonNull TextView tvBonusValueError) {
    this.rootView = rootView;
    this.btnRetryBalance = btnRetryBalance;
    this.llBonusBalance = llBonusBalance;
    this.llBonusBalanceError = llBonusBalanceError;
    this.shimmerTop = shimmerTop;
    this.tvBonus = tvBonus;
    this.tvBonusValue = tvBonusValue;
    this.tvBonusValueError = tvBonusValueError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBonusOverviewBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at run time. This check turns a null
    // parent into a NullPointerException that names the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate overload attaches the layout's views to parent and returns
    // parent, so the result is ignored and the lookups run over the whole parent. Calling inflate
    // twice on one parent adds the views a second time.
    inflater.inflate(R.layout.content_bonus_overview_balance, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentBonusOverviewBalanceBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found; getResourceName
    // then turns it into a readable name for the exception message.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, so rootView's
      // own id never satisfies a lookup.
      id = R.id.btnRetryBalance;
      MaterialButton btnRetryBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryBalance == null) {
        break missingId;
      }

      id = R.id.llBonusBalance;
      LinearLayout llBonusBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBonusBalance == null) {
        break missingId;
      }

      id = R.id.llBonusBalanceError;
      LinearLayout llBonusBalanceError = ViewBindings.findChildViewById(rootView, id);
      if (llBonusBalanceError == null) {
        break missingId;
      }

      id = R.id.shimmerTop;
      ShimmerFrameLayout shimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTop == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusValue;
      TextView tvBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValue == null) {
        break missingId;
      }

      id = R.id.tvBonusValueError;
      TextView tvBonusValueError = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValueError == null) {
        break missingId;
      }

      return new ContentBonusOverviewBalanceBinding(rootView, btnRetryBalance, llBonusBalance,
          llBonusBalanceError, shimmerTop, tvBonus, tvBonusValue, tvBonusValueError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
