/*
 * Binds the dialog_vip_layout layout: an image view and a text view under a ConstraintLayout root,
 * each found once in bind and kept in a final field. Both inflate overloads end in bind, and bind
 * alone calls the private constructor, so both fields are always non-null.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class DialogVipLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvBuy;

    private DialogVipLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvBuy) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvBuy = tvBuy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the inflated view itself for bind, while parent, if
        // given, supplies layout params.
        View root = inflater.inflate(R.layout.dialog_vip_layout, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If iv_close is absent, the search stops there and tv_buy is never looked up; id names
        // the missing one.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            AppCompatTextView tvBuy = rootView.findViewById(id);
            if (tvBuy == null) {
                break missingId;
            }

            return new DialogVipLayoutBinding((ConstraintLayout) rootView, ivClose, tvBuy);
        }
        // Reached only through a break; for example, a missing tv_buy gives a message ending in
        // package:id/tv_buy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
