/*
 * Binds the dialog_screen_time_limit_layout view tree: an image view and two text views are looked
 * up once under a ConstraintLayout root and stored in final fields. Both inflate overloads end in
 * bind, and bind is the sole caller of the private constructor, so an instance exists only when
 * all three views were found.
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

public final class DialogScreenTimeLimitLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatTextView tvNumber;

    @NonNull
    public final AppCompatTextView tvSubmit;

    private DialogScreenTimeLimitLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView tvNumber,
            @NonNull AppCompatTextView tvSubmit) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvNumber = tvNumber;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScreenTimeLimitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScreenTimeLimitLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps root as the
        // inflated view itself, which bind needs as its search root; parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.dialog_screen_time_limit_layout, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScreenTimeLimitLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_cover, tv_number, tv_submit; the first null one leaves its
        // ID in id and breaks to the error below.
        missingId: {
            id = R.id.iv_cover;
            AppCompatImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_number;
            AppCompatTextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            AppCompatTextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root view is not a ConstraintLayout.
            return new DialogScreenTimeLimitLayoutBinding((ConstraintLayout) rootView, ivCover,
                    tvNumber, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
