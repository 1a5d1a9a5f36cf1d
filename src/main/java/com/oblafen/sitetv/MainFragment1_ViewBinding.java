/*
 * Binds MainFragment1's view fields to views in its inflated layout and clears them again. The
 * constructor finds each id under the source view and assigns it to the matching public field.
 * unbind sets every field back to null and drops the target, so the fields hold views only between
 * the two calls.
 */
package com.oblafen.sitetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

public class MainFragment1_ViewBinding<T extends MainFragment1> implements Unbinder {
  /**
   * Held so that unbind knows which fragment to clear; it is null after unbind.
   */
  protected T target;

  @UiThread
  public MainFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is of another type, so a layout lacking any of these ten views cannot bind.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tv_curName1 = Utils.findRequiredViewAsType(source, R.id.tv_curName1, "field 'tv_curName1'", TextView.class);
    target.tv_groupType1 = Utils.findRequiredViewAsType(source, R.id.tv_groupType1, "field 'tv_groupType1'", TextView.class);
    target.tv_peopleType1 = Utils.findRequiredViewAsType(source, R.id.tv_peopleType1, "field 'tv_peopleType1'", TextView.class);
    target.iv_registerAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_registerAvatar1, "field 'iv_registerAvatar1'", ImageView.class);
    target.tv_direction1 = Utils.findRequiredViewAsType(source, R.id.tv_direction1, "field 'tv_direction1'", TextView.class);
    target.tv_curOnline = Utils.findRequiredViewAsType(source, R.id.tv_curOnline, "field 'tv_curOnline'", TextView.class);
    target.tv_todayInPeoples = Utils.findRequiredViewAsType(source, R.id.tv_todayInPeoples, "field 'tv_todayInPeoples'", TextView.class);
    target.tv_todayOutPeoples = Utils.findRequiredViewAsType(source, R.id.tv_todayOutPeoples, "field 'tv_todayOutPeoples'", TextView.class);
    target.tv_curInPeopleTime = Utils.findRequiredViewAsType(source, R.id.tv_curInPeopleTime, "field 'tv_curInPeopleTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.tv_curName1 = null;
    target.tv_groupType1 = null;
    target.tv_peopleType1 = null;
    target.iv_registerAvatar1 = null;
    target.tv_direction1 = null;
    target.tv_curOnline = null;
    target.tv_todayInPeoples = null;
    target.tv_todayOutPeoples = null;
    target.tv_curInPeopleTime = null;

    this.target = null;
  }
}
