/*
 * Binds and clears the view fields of a BasePanelFragment. The constructor looks up each view by
 * id in the given root view and assigns it to the matching public field, and unbind sets every one
 * of those fields back to null. The lookup and the clearing cover the same eighteen fields, so a
 * field added to the fragment with @BindView must be added in both places.
 */
package com.oblafen.sitetv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblafen.sitetv.view.AutoVerticalScrollTextView;

public class BasePanelFragment_ViewBinding<T extends BasePanelFragment> implements Unbinder {
    /**
     * The fragment is kept until unbind and is null afterwards, which is how unbind detects a
     * second call.
     */
    protected T target;

    @UiThread
    public BasePanelFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from source or the view has another type, so a layout lacking any of these views stops
        // the binding at that field.
        target.tv_curName1 = Utils.findRequiredViewAsType(source, R.id.tv_curName1, "field 'tv_curName1'", TextView.class);
        target.tv_groupType1 = Utils.findRequiredViewAsType(source, R.id.tv_groupType1, "field 'tv_groupType1'", TextView.class);
        target.tv_peopleType1 = Utils.findRequiredViewAsType(source, R.id.tv_peopleType1, "field 'tv_peopleType1'", TextView.class);
        target.tv_curInPeopleTime1 = Utils.findRequiredViewAsType(source, R.id.tv_curInPeopleTime1, "field 'tv_curInPeopleTime1'", TextView.class);
        target.iv_registerAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_registerAvatar1, "field 'iv_registerAvatar1'", ImageView.class);
        target.tv_direction1 = Utils.findRequiredViewAsType(source, R.id.tv_direction1, "field 'tv_direction1'", TextView.class);

        target.tv_curName2 = Utils.findRequiredViewAsType(source, R.id.tv_curName2, "field 'tv_curName2'", TextView.class);
        target.tv_groupType2 = Utils.findRequiredViewAsType(source, R.id.tv_groupType2, "field 'tv_groupType2'", TextView.class);
        target.tv_peopleType2 = Utils.findRequiredViewAsType(source, R.id.tv_peopleType2, "field 'tv_peopleType2'", TextView.class);
        target.tv_curInPeopleTime2 = Utils.findRequiredViewAsType(source, R.id.tv_curInPeopleTime2, "field 'tv_curInPeopleTime2'", TextView.class);
        target.iv_registerAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_registerAvatar2, "field 'iv_registerAvatar2'", ImageView.class);
        target.tv_direction2 = Utils.findRequiredViewAsType(source, R.id.tv_direction2, "field 'tv_direction2'", TextView.class);

        // The descriptive string only feeds the exception message; it plays no part in the lookup.
        target.lv_groupInfo = Utils.findRequiredViewAsType(source, R.id.lv_groupInfo, "field 'lv_groupInfo'", RecyclerView.class);
        target.lv_assistantInfo = Utils.findRequiredViewAsType(source, R.id.lv_assistantInfo, "field 'lv_assistantInfo'", RecyclerView.class);
        target.iv_captureAvatar = Utils.findRequiredViewAsType(source, R.id.iv_captureAvatar, "field 'iv_captureAvatar'", ImageView.class);
        target.rel_mainInfo = Utils.findRequiredViewAsType(source, R.id.rel_mainInfo, "field 'rel_mainInfo'", RecyclerView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", AutoVerticalScrollTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the fragment's references to the bound views; fragment code
        // that touches them after unbind gets null until the next binding.
        target.tv_curName1 = null;
        target.tv_groupType1 = null;
        target.tv_peopleType1 = null;
        target.tv_curInPeopleTime1 = null;
        target.iv_registerAvatar1 = null;
        target.tv_direction1 = null;

        target.tv_curName2 = null;
        target.tv_groupType2 = null;
        target.tv_peopleType2 = null;
        target.tv_curInPeopleTime2 = null;
        target.iv_registerAvatar2 = null;
        target.tv_direction2 = null;

        target.lv_groupInfo = null;
        target.lv_assistantInfo = null;
        target.iv_captureAvatar = null;
        target.rel_mainInfo = null;
        target.tv_content = null;
        target.tv_title = null;

        this.target = null;
    }
}
