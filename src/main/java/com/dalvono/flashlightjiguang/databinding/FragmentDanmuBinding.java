/*
 * Gives typed access to the views of the fragment_danmu layout through plain view binding: one
 * horizontal scroll view, two image views, five CocoView instances, three QMUILinearLayout
 * containers and the ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind performs eleven id lookups in a fixed order and throws on the first one that comes back
 * null. rlDanmuBg is not looked up; bind takes it as the root view itself, so the root is exposed
 * through both getRoot and that field. Beyond these references the object holds no state.
 */
package com.dalvono.flashlightjiguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvono.flashlightjiguang.R;
import com.dalvono.flashlightjiguang.danmu.CocoView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class FragmentDanmuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvBarrage;

  @NonNull
  public final ImageView ivDanmuChange;

  @NonNull
  public final ImageView ivDanmuStatus;

  @NonNull
  public final CocoView ledViewBottom;

  @NonNull
  public final CocoView ledViewBottom1;

  @NonNull
  public final CocoView ledViewCenter;

  @NonNull
  public final CocoView ledViewTop;

  @NonNull
  public final CocoView ledViewTop1;

  @NonNull
  public final QMUILinearLayout llSingle;

  @NonNull
  public final QMUILinearLayout llThree;

  @NonNull
  public final QMUILinearLayout llTwo;

  /**
   * The same object that getRoot returns, because bind assigns it from rootView rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout rlDanmuBg;

  private FragmentDanmuBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvBarrage, @NonNull ImageView ivDanmuChange,
      @NonNull ImageView ivDanmuStatus, @NonNull CocoView ledViewBottom,
      @NonNull CocoView ledViewBottom1, @NonNull CocoView ledViewCenter,
      @NonNull CocoView ledViewTop, @NonNull CocoView ledViewTop1,
      @NonNull QMUILinearLayout llSingle, @NonNull QMUILinearLayout llThree,
      @NonNull QMUILinearLayout llTwo, @NonNull ConstraintLayout rlDanmuBg) {
    this.rootView = rootView;
    this.hsvBarrage = hsvBarrage;
    this.ivDanmuChange = ivDanmuChange;
    this.ivDanmuStatus = ivDanmuStatus;
    this.ledViewBottom = ledViewBottom;
    this.ledViewBottom1 = ledViewBottom1;
    this.ledViewCenter = ledViewCenter;
    this.ledViewTop = ledViewTop;
    this.ledViewTop1 = ledViewTop1;
    this.llSingle = llSingle;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.rlDanmuBg = rlDanmuBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind after its cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and addView does that when asked. attachToParent set to true
    // requires a non-null parent, or addView fails before any view is bound.
    View root = inflater.inflate(R.layout.fragment_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDanmuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on a break, id still holds the first missing view. For
    // example, if ledView_center is absent, id is R.id.ledView_center and the lookups for
    // ledView_top, ledView_top1 and the three ll_* views never run.
    missingId: {
      id = R.id.hsv_barrage;
      HorizontalScrollView hsvBarrage = ViewBindings.findChildViewById(rootView, id);
      if (hsvBarrage == null) {
        break missingId;
      }

      id = R.id.iv_danmu_change;
      ImageView ivDanmuChange = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmuChange == null) {
        break missingId;
      }

      id = R.id.iv_danmu_status;
      ImageView ivDanmuStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmuStatus == null) {
        break missingId;
      }

      // The five CocoView lookups run in the order bottom, bottom1, center, top, top1. That order
      // fixes which one is reported when several are missing.
      id = R.id.ledView_bottom;
      CocoView ledViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (ledViewBottom == null) {
        break missingId;
      }

      id = R.id.ledView_bottom1;
      CocoView ledViewBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (ledViewBottom1 == null) {
        break missingId;
      }

      id = R.id.ledView_center;
      CocoView ledViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (ledViewCenter == null) {
        break missingId;
      }

      id = R.id.ledView_top;
      CocoView ledViewTop = ViewBindings.findChildViewById(rootView, id);
      if (ledViewTop == null) {
        break missingId;
      }

      id = R.id.ledView_top1;
      CocoView ledViewTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ledViewTop1 == null) {
        break missingId;
      }

      // The three QMUILinearLayout lookups come last among the child ids, in the order single,
      // three, two.
      id = R.id.ll_single;
      QMUILinearLayout llSingle = ViewBindings.findChildViewById(rootView, id);
      if (llSingle == null) {
        break missingId;
      }

      id = R.id.ll_three;
      QMUILinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      QMUILinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      // No lookup is made for the root. The cast makes rlDanmuBg and the root the same instance,
      // and a non-ConstraintLayout root throws ClassCastException here after all eleven lookups
      // have passed.
      ConstraintLayout rlDanmuBg = (ConstraintLayout) rootView;

      // The root is cast again for the rootView parameter. Both casts resolve to the same object,
      // so the constructor receives it twice.
      return new FragmentDanmuBinding((ConstraintLayout) rootView, hsvBarrage, ivDanmuChange,
          ivDanmuStatus, ledViewBottom, ledViewBottom1, ledViewCenter, ledViewTop, ledViewTop1,
          llSingle, llThree, llTwo, rlDanmuBg);
    }
    // Runs only after a break. It rebuilds the resource name from the numeric id so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
