/*
 * Holds direct references to the six views of the dialog_exit layout and supplies the static entry
 * points that inflate or bind a data binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_exit. Every bind overload ends in
 * ViewDataBinding.bind with the same layout id, and the data binding library picks the concrete
 * subclass from that id. The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(), so callers normally use those and leave the deprecated
 * ones alone.
 */
package com.dalvono.flashlightjiguang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvono.flashlightjiguang.R;
import com.kproduce.roundcorners.RoundTextView;

public abstract class DialogExitBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RoundTextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RoundTextView btnExit;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvContent;

  /**
   * A subclass passes views it has already found in the inflated tree, so the order of the six
   * view arguments must match the slots it reads from its bindings array.
   */
  protected DialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, RoundTextView btnCancel, ImageView btnClose, RoundTextView btnExit,
      ImageView ivTop, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnExit = btnExit;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root view gets no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, null, false, component);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from dialog_exit, since the returned binding is the
    // one registered for that layout id.
    return (DialogExitBinding)bind(component, view, R.layout.dialog_exit);
  }
}
