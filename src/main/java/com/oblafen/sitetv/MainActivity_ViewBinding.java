/*
 * Binds MainActivity's four @BindView fields. The constructor looks each one up by id in the given
 * root view and casts it, failing with the quoted field name if a view is missing or of the wrong
 * type. unbind clears the fields and the target, and a second unbind throws IllegalStateException.
 */
package com.oblafen.sitetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblafen.sitetv.view.ScrollTextView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_head = Utils.findRequiredViewAsType(source, R.id.lv_head, "field 'lv_head'", LinearLayout.class);
    target.tv_dataTime = Utils.findRequiredViewAsType(source, R.id.tv_dataTime, "field 'tv_dataTime'", TextView.class);
    target.tv_projectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", ScrollTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_head = null;
    target.tv_dataTime = null;
    target.tv_projectName = null;
    target.tv_welcome = null;

    this.target = null;
  }
}
