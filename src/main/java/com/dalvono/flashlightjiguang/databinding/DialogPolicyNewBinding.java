/*
 * Gives typed access to the thirteen views of the dialog_policy_new layout and its
 * ConstraintLayout root, through plain view binding. Compared with the dialog_policy binding,
 * layer_content, layer_low and layer_scroll take the places of a1j and ske, while the shared ids
 * keep the same types. inflate creates the tree and hands its root to bind. bind checks thirteen
 * ids in a fixed order and builds the object only if every one is present; otherwise it throws on
 * the first missing id. The instance keeps only these references and no other state.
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

public final class DialogPolicyNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnAgree;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout dz1;

  @NonNull
  public final ConstraintLayout l48;

  @NonNull
  public final ConstraintLayout layerContent;

  @NonNull
  public final LinearLayout layerLow;

  @NonNull
  public final NestedScrollView layerScroll;

  @NonNull
  public final TextView ocz;

  @NonNull
  public final TextView ocz1;

  @NonNull
  public final TextView refText2;

  @NonNull
  public final TextView refText3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogPolicyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnAgree, @NonNull TextView btnCancel, @NonNull LinearLayout dz1,
      @NonNull ConstraintLayout l48, @NonNull ConstraintLayout layerContent,
      @NonNull LinearLayout layerLow, @NonNull NestedScrollView layerScroll, @NonNull TextView ocz,
      @NonNull TextView ocz1, @NonNull TextView refText2, @NonNull TextView refText3,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.dz1 = dz1;
    this.l48 = l48;
    this.layerContent = layerContent;
    this.layerLow = layerLow;
    this.layerScroll = layerScroll;
    this.ocz = ocz;
    this.ocz1 = ocz1;
    this.refText2 = refText2;
    this.refText3 = refText3;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as bind received and cast it, with no lookup at call time.
    return rootView;
  }

  @NonNull
  public static DialogPolicyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at inflation, and attaching is done separately by addView. A
    // true attachToParent with a null parent therefore fails at addView before bind is reached.
    View root = inflater.inflate(R.layout.dialog_policy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is created from the inflated root, whether or not it was attached, so the caller
    // receives it in both cases.
    return bind(root);
  }

  @NonNull
  public static DialogPolicyNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failure. Every lookup writes id first, so after
    // a break, id identifies the first absent view. For example, if layer_low is missing,
    // btn_agree through layer_content were found, id equals R.id.layer_low, and the lookups from
    // layer_scroll onward are skipped.
    missingId: {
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

      // The three layer_* lookups sit between l48 and ocz in this order. That order only decides
      // which id is reported when more than one view is missing.
      id = R.id.layer_content;
      ConstraintLayout layerContent = ViewBindings.findChildViewById(rootView, id);
      if (layerContent == null) {
        break missingId;
      }

      id = R.id.layer_low;
      LinearLayout layerLow = ViewBindings.findChildViewById(rootView, id);
      if (layerLow == null) {
        break missingId;
      }

      id = R.id.layer_scroll;
      NestedScrollView layerScroll = ViewBindings.findChildViewById(rootView, id);
      if (layerScroll == null) {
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

      // The argument order must match the constructor's parameter list. Since most views share the
      // TextView type, the compiler would not catch two of them being swapped.
      return new DialogPolicyNewBinding((ConstraintLayout) rootView, btnAgree, btnCancel, dz1, l48,
          layerContent, layerLow, layerScroll, ocz, ocz1, refText2, refText3, tvDesc, tvTitle);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // exception shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
