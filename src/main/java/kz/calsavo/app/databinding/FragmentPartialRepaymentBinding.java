/*
 * Holds typed references to the views of the partial-repayment fragment layout: a root
 * LinearLayout, a Button and a RecyclerView. Both inflate overloads inflate the layout and hand
 * the result to bind. bind looks up each child by ID and either builds the instance or throws,
 * naming the first view it could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentPartialRepaymentBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final Button nextBtn;
   @NonNull
   public final RecyclerView rvPartialRepayment;

   private FragmentPartialRepaymentBinding(@NonNull LinearLayout rootView, @NonNull Button nextBtn, @NonNull RecyclerView rvPartialRepayment) {
      this.rootView = rootView;
      this.nextBtn = nextBtn;
      this.rvPartialRepayment = rvPartialRepayment;
   }

   @NonNull
   public static FragmentPartialRepaymentBinding bind(@NonNull View rootView) {
      // id is set before each lookup so the exception below names whichever view was missing; with
      // nextBtn present but the list absent, id holds R.id.rvPartialRepayment when the throw is
      // reached.
      int id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, R.id.nextBtn);
      if (nextBtn != null) {
         id = R.id.rvPartialRepayment;
         RecyclerView rvPartialRepayment = ViewBindings.findChildViewById(rootView, R.id.rvPartialRepayment);
         if (rvPartialRepayment != null) {
            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new FragmentPartialRepaymentBinding((LinearLayout)rootView, nextBtn, rvPartialRepayment);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static FragmentPartialRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentPartialRepaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false still lets parent supply layout params; attaching is
      // done explicitly below only when requested.
      View view = inflater.inflate(R.layout.fragment_partial_repayment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
