/*
 * Binds the single MPVideoView with id videoPlayer into MpVideoFragment's videoView field and
 * clears that field on unbind.
 */
package com.oblafen.sitetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblafen.sitetv.view.MPVideoView;

public class MpVideoFragment_ViewBinding<T extends MpVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MpVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoView'", MPVideoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;

    this.target = null;
  }
}
