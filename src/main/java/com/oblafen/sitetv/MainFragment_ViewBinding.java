/*
 * Extends the BasePanelFragment binding with two untyped views, main_right1 and main_right2, each
 * found by findRequiredView, which throws if its id is absent.
 */
package com.oblafen.sitetv;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

public class MainFragment_ViewBinding<T extends MainFragment> extends BasePanelFragment_ViewBinding<T> {
  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.main_right1 = Utils.findRequiredView(source, R.id.main_right1, "field 'main_right1'");
    target.main_right2 = Utils.findRequiredView(source, R.id.main_right2, "field 'main_right2'");
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind nulls this.target, so the two extra fields can still
    // be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.main_right1 = null;
    target.main_right2 = null;
  }
}
