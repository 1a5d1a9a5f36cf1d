/*
 * ButterKnife binding for MainFragment2. The constructor looks up each of the eleven views in the
 * inflated layout and assigns it to the target's public field, and unbind sets all of those fields
 * back to null. The target must therefore expose its fields with the matching names and types.
 */
package com.oblafen.sitetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainFragment2_ViewBinding<T extends MainFragment2> implements Unbinder {
  /**
   * The target is held until unbind, and null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MainFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.tv_safeDays = Utils.findRequiredViewAsType(source, R.id.tv_safeDays, "field 'tv_safeDays'", TextView.class);
    target.tv_curName1 = Utils.findRequiredViewAsType(source, R.id.tv_curName1, "field 'tv_curName1'", TextView.class);
    target.tv_groupType1 = Utils.findRequiredViewAsType(source, R.id.tv_groupType1, "field 'tv_groupType1'", TextView.class);
    target.tv_peopleType1 = Utils.findRequiredViewAsType(source, R.id.tv_peopleType1, "field 'tv_peopleType1'", TextView.class);
    target.tv_curInPeopleTime1 = Utils.findRequiredViewAsType(source, R.id.tv_curInPeopleTime1, "field 'tv_curInPeopleTime1'", TextView.class);
    target.iv_registerAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_registerAvatar1, "field 'iv_registerAvatar1'", ImageView.class);
    target.tv_direction1 = Utils.findRequiredViewAsType(source, R.id.tv_direction1, "field 'tv_direction1'", TextView.class);
    target.iv_captureAvatar = Utils.findRequiredViewAsType(source, R.id.iv_captureAvatar, "field 'iv_captureAvatar'", ImageView.class);
    target.tv_curOnline = Utils.findRequiredViewAsType(source, R.id.tv_curOnline, "field 'tv_curOnline'", TextView.class);
    target.tv_todayInPeoples = Utils.findRequiredViewAsType(source, R.id.tv_todayInPeoples, "field 'tv_todayInPeoples'", TextView.class);
    target.tv_todayOutPeoples = Utils.findRequiredViewAsType(source, R.id.tv_todayOutPeoples, "field 'tv_todayOutPeoples'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_safeDays = null;
    target.tv_curName1 = null;
    target.tv_groupType1 = null;
    target.tv_peopleType1 = null;
    target.tv_curInPeopleTime1 = null;
    target.iv_registerAvatar1 = null;
    target.tv_direction1 = null;
    target.iv_captureAvatar = null;
    target.tv_curOnline = null;
    target.tv_todayInPeoples = null;
    target.tv_todayOutPeoples = null;

    // This drops the fragment reference so the binding no longer holds it.
    this.target = null;
  }
}
