/*
 * Inflates the fragment_statement_download layout and holds typed, non-null references to thirteen
 * of its views plus the root ConstraintLayout. Callers can use inflate, which inflates the layout
 * and then hands the root to bind, or they can call bind directly on a root that is already
 * inflated. bind resolves every id in a fixed order. It then either builds the object in a single
 * constructor call or throws at the first id it cannot find, so an instance never exists with a
 * view missing. The references are set once and never change, and the object holds no other state.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentStatementDownloadBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView currenciesRecycler;

  @NonNull
  public final TextView currenciesTitle;

  @NonNull
  public final Button downloadStatementButton;

  @NonNull
  public final ImageView fromDateImage;

  @NonNull
  public final ConstraintLayout fromDateLayout;

  @NonNull
  public final TextView fromDateText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView statementInfo;

  @NonNull
  public final ImageView toDateImage;

  @NonNull
  public final ConstraintLayout toDateLayout;

  @NonNull
  public final TextView toDateText;

  @NonNull
  public final TextView toText;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentStatementDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView currenciesRecycler, @NonNull TextView currenciesTitle,
      @NonNull Button downloadStatementButton, @NonNull ImageView fromDateImage,
      @NonNull ConstraintLayout fromDateLayout, @NonNull TextView fromDateText,
      @NonNull TextView fromText, @NonNull TextView statementInfo,
      @NonNull ImageView toDateImage, @NonNull ConstraintLayout toDateLayout,
      @NonNull TextView toDateText, @NonNull TextView toText,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.currenciesRecycler = currenciesRecycler;
    this.currenciesTitle = currenciesTitle;
    this.downloadStatementButton = downloadStatementButton;
    this.fromDateImage = fromDateImage;
    this.fromDateLayout = fromDateLayout;
    this.fromDateText = fromDateText;
    this.fromText = fromText;
    this.statementInfo = statementInfo;
    this.toDateImage = toDateImage;
    this.toDateLayout = toDateLayout;
    this.toDateText = toDateText;
    this.toText = toText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatementDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not applied, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatementDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants attaching, because with true the
    // inflater would return the parent instead of the inflated root. The parent still supplies
    // layout parameters, and the root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_statement_download, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatementDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below and skips the return, so id
    // still holds the id that failed.
    missingId: {
      id = R.id.currenciesRecycler;
      // findChildViewById searches beneath rootView and yields null when no view there carries the
      // id.
      RecyclerView currenciesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (currenciesRecycler == null) {
        break missingId;
      }

      id = R.id.currenciesTitle;
      TextView currenciesTitle = ViewBindings.findChildViewById(rootView, id);
      if (currenciesTitle == null) {
        break missingId;
      }

      id = R.id.download_statement_button;
      Button downloadStatementButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatementButton == null) {
        break missingId;
      }

      id = R.id.from_date_image;
      ImageView fromDateImage = ViewBindings.findChildViewById(rootView, id);
      if (fromDateImage == null) {
        break missingId;
      }

      id = R.id.from_date_layout;
      ConstraintLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = R.id.from_date_text;
      TextView fromDateText = ViewBindings.findChildViewById(rootView, id);
      if (fromDateText == null) {
        break missingId;
      }

      id = R.id.from_text;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.statement_info;
      TextView statementInfo = ViewBindings.findChildViewById(rootView, id);
      if (statementInfo == null) {
        break missingId;
      }

      id = R.id.to_date_image;
      ImageView toDateImage = ViewBindings.findChildViewById(rootView, id);
      if (toDateImage == null) {
        break missingId;
      }

      id = R.id.to_date_layout;
      ConstraintLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      id = R.id.to_date_text;
      TextView toDateText = ViewBindings.findChildViewById(rootView, id);
      if (toDateText == null) {
        break missingId;
      }

      id = R.id.to_text;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentStatementDownloadBinding((ConstraintLayout) rootView,
          currenciesRecycler, currenciesTitle, downloadStatementButton, fromDateImage,
          fromDateLayout, fromDateText, fromText, statementInfo, toDateImage, toDateLayout,
          toDateText, toText, toolbarLayout);
    }
    // The id is turned into its resource name for the message. Lookups run in the order written,
    // so if both from_date_text and to_text were absent, only from_date_text would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
