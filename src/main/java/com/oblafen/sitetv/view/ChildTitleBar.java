/*
 * A compound title bar that inflates a back button, a title and an optional right button into
 * itself. It fills them from XML attributes and forwards clicks on the two buttons to one
 * OnTitleClickListener.
 */
package com.oblafen.sitetv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblafen.sitetv.R;

public class ChildTitleBar extends RelativeLayout implements View.OnClickListener {
    private TextView tvTitle, btnRight;
    private OnTitleClickListener listener;

    public ChildTitleBar(Context context) {
        this(context, null);
    }

    public ChildTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Inflating with attach set to true makes the layout's views children of this bar.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_child_title, this, true);
        tvTitle = layout.findViewById(R.id.tvTitle);
        View btnBack = layout.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        btnRight = layout.findViewById(R.id.btnRight);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.ChildTitleBar);
            String titleStr = typedArray.getString(R.styleable.ChildTitleBar_title);
            tvTitle.setText(titleStr);
            String rightStr = typedArray.getString(R.styleable.ChildTitleBar_rightText);
            if (!TextUtils.isEmpty(rightStr)) btnRight.setText(rightStr);
            // The right button gets a click listener only when rightTextShow is true; otherwise it
            // is hidden. Without attributes neither branch runs, so the right button keeps its
            // layout state and never reports clicks.
            boolean saveShow = typedArray.getBoolean(R.styleable.ChildTitleBar_rightTextShow, false);
            if (saveShow) {
                btnRight.setOnClickListener(this);
                btnRight.setVisibility(VISIBLE);
            } else
                btnRight.setVisibility(GONE);
            // Returns the TypedArray for reuse, so every attribute must be read before this line.
            typedArray.recycle();
        }
    }

    public void setTitle(CharSequence charSequence) {
        tvTitle.setText(charSequence);
    }

    public void setRightText(CharSequence charSequence) {
        btnRight.setText(charSequence);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored; the view id chooses which callback runs.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.btnBack:
                    listener.onBackClick();
                    break;
                case R.id.btnRight:
                    listener.onRightClick();
                    break;
            }
        }
    }

    /**
     * Subclasses must handle back; right clicks are optional and do nothing by default.
     */
    public static abstract class OnTitleClickListener {
        public abstract void onBackClick();

        public void onRightClick() {
        }
    }
}
