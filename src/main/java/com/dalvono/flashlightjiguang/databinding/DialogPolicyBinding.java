/*
 * Gives typed access to the twelve views of the dialog_policy layout plus its ConstraintLayout
 * root, using plain view binding with no data binding. inflate builds the view tree and passes its
 * root to bind. bind looks up each child id in a fixed order, stops at the first one it cannot
 * find and throws with that id's resource name. The private constructor runs only when all twelve
 * lookups succeed. The object holds nothing but view references, so it stays usable for as long as
 * the tree it was bound to.
 */
package com.dalvono.flashlightjiguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvono.flashlightjiguang.R;
import com.kproduce.roundcorners.RoundTextView;

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView a1j;

  @NonNull
  public final RoundTextView btnAgree;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout dz1;

  @NonNull
  public final ConstraintLayout l48;

  @NonNull
  public final TextView ocz;

  @NonNull
  public final TextView ocz1;

  @NonNull
  public final TextView refText2;

  @NonNull
  public final TextView refText3;

  @NonNull
  public final LinearLayout ske;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView a1j,
      @NonNull RoundTextView btnAgree, @NonNull TextView btnCancel, @NonNull LinearLayout dz1,
      @NonNull ConstraintLayout l48, @NonNull TextView ocz, @NonNull TextView ocz1,
      @NonNull TextView refText2, @NonNull TextView refText3, @NonNull LinearLayout ske,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.a1j = a1j;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.dz1 = dz1;
    this.l48 = l48;
    this.ocz = ocz;
    this.ocz1 = ocz1;
    this.refText2 = refText2;
    this.refText3 = refText3;
    this.ske = ske;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind cast to ConstraintLayout, the same object that was passed in as
    // rootView.
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attachToRoot set to false, so the parent only supplies
    // layout params. Attaching happens through addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves this block, id still names
    // the view that was not found. For example, if btn_cancel is absent, id is R.id.btn_cancel and
    // none of the nine later lookups run.
    missingId: {
      id = R.id.a1j;
      NestedScrollView a1j = ViewBindings.findChildViewById(rootView, id);
      if (a1j == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      RoundTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dz1;
      LinearLayout dz1 = ViewBindings.findChildViewById(rootView, id);
      if (dz1 == null) {
        break missingId;
      }

      id = R.id.l48;
      ConstraintLayout l48 = ViewBindings.findChildViewById(rootView, id);
      if (l48 == null) {
        break missingId;
      }

      id = R.id.ocz;
      TextView ocz = ViewBindings.findChildViewById(rootView, id);
      if (ocz == null) {
        break missingId;
      }

      id = R.id.ocz1;
      TextView ocz1 = ViewBindings.findChildViewById(rootView, id);
      if (ocz1 == null) {
        break missingId;
      }

      id = R.id.ref_text2;
      TextView refText2 = ViewBindings.findChildViewById(rootView, id);
      if (refText2 == null) {
        break missingId;
      }

      id = R.id.ref_text3;
      TextView refText3 = ViewBindings.findChildViewById(rootView, id);
      if (refText3 == null) {
        break missingId;
      }

      id = R.id.ske;
      LinearLayout ske = ViewBindings.findChildViewById(rootView, id);
      if (ske == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here. A root of another type therefore fails
      // with ClassCastException, even when every id was found.
      return new DialogPolicyBinding((ConstraintLayout) rootView, a1j, btnAgree, btnCancel, dz1, l48,
          ocz, ocz1, refText2, refText3, ske, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
