/*
 * Binds the bottom_sheet_fragment_attachment layout: a LinearLayoutCompat root with four
 * AppCompatTextView entries for cancel, gallery, file selection and photo. The inflate overloads
 * inflate the layout and call bind. bind finds each entry by id in that order and either
 * constructs the binding or throws, naming the first id not found.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetFragmentAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView openGallery;

  @NonNull
  public final AppCompatTextView selectFile;

  @NonNull
  public final AppCompatTextView takePhoto;

  /**
   * Only bind calls this, after every argument has passed its null check; the fields are final and
   * public, so callers read them directly.
   */
  private BottomSheetFragmentAttachmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView openGallery,
      @NonNull AppCompatTextView selectFile, @NonNull AppCompatTextView takePhoto) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.openGallery = openGallery;
    this.selectFile = selectFile;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Searches only below rootView, so a view with this id elsewhere in the window is not found.
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.openGallery;
      AppCompatTextView openGallery = ViewBindings.findChildViewById(rootView, id);
      if (openGallery == null) {
        break missingId;
      }

      id = R.id.selectFile;
      AppCompatTextView selectFile = ViewBindings.findChildViewById(rootView, id);
      if (selectFile == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      AppCompatTextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayoutCompat; this check comes only
      // after all four lookups succeed.
      return new BottomSheetFragmentAttachmentBinding((LinearLayoutCompat) rootView, cancel,
          openGallery, selectFile, takePhoto);
    }
    // For a layout without takePhoto, id is R.id.takePhoto at the break, so the exception message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
