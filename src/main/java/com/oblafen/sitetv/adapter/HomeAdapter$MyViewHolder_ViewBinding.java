/*
 * Binds the three view fields of a HomeAdapter.MyViewHolder to child views of a row layout and
 * later clears them. The constructor looks each view up by id and checks its type, failing at once
 * if one is absent. unbind nulls the fields and then the target, so a second unbind throws.
 */
package com.oblafen.sitetv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblafen.sitetv.R;

public class HomeAdapter$MyViewHolder_ViewBinding<T extends HomeAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_groupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tv_groupName'", TextView.class);
    target.tv_carpenter = Utils.findRequiredViewAsType(source, R.id.tv_carpenter, "field 'tv_carpenter'", TextView.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_groupName = null;
    target.tv_carpenter = null;
    target.pb_progress = null;

    this.target = null;
  }
}
