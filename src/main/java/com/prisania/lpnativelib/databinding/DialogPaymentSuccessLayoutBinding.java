/*
 * Resolves the dialog_payment_success_layout view tree into a ConstraintLayout root and six child
 * views, each looked up once by ID and kept in a final field for callers to read directly. Callers
 * either inflate the layout through one of the inflate overloads, which both end in bind, or pass
 * an already inflated view to bind. Only bind calls the private constructor, and it does so after
 * every lookup succeeded, so every instance holds all six children. getRoot hands back the top
 * view for the caller to place.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeTextView;

public final class DialogPaymentSuccessLayoutBinding implements ViewBinding {
    /**
     * Top of the view tree; private and read through getRoot, which narrows ViewBinding's View
     * return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivMaterialSuccess;

    @NonNull
    public final AppCompatImageView ivVirtualSuccess;

    @NonNull
    public final LinearLayoutCompat layoutMaterial;

    @NonNull
    public final LinearLayoutCompat layoutVirtual;

    @NonNull
    public final ShapeTextView tvMaterialConfirm;

    @NonNull
    public final ShapeTextView tvVirtualConfirm;

    private DialogPaymentSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivMaterialSuccess,
            @NonNull AppCompatImageView ivVirtualSuccess,
            @NonNull LinearLayoutCompat layoutMaterial,
            @NonNull LinearLayoutCompat layoutVirtual,
            @NonNull ShapeTextView tvMaterialConfirm,
            @NonNull ShapeTextView tvVirtualConfirm) {
        this.rootView = rootView;
        this.ivMaterialSuccess = ivMaterialSuccess;
        this.ivVirtualSuccess = ivVirtualSuccess;
        this.layoutMaterial = layoutMaterial;
        this.layoutVirtual = layoutVirtual;
        this.tvMaterialConfirm = tvMaterialConfirm;
        this.tvVirtualConfirm = tvVirtualConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root view gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static DialogPaymentSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaymentSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but false so the parent only supplies layout params; with true,
        // LayoutInflater would return the parent instead of the inflated view, and bind would then
        // search from the wrong root.
        View root = inflater.inflate(R.layout.dialog_payment_success_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaymentSuccessLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Each lookup breaks out of this block on null, and the return inside it runs only when
        // all six are found. Lookups go in a fixed order, so if iv_virtual_success and
        // tv_material_confirm were both absent, id would end as R.id.iv_virtual_success and only
        // that name is reported.
        missingId: {
            id = R.id.iv_material_success;
            AppCompatImageView ivMaterialSuccess = rootView.findViewById(id);
            if (ivMaterialSuccess == null) {
                break missingId;
            }

            id = R.id.iv_virtual_success;
            AppCompatImageView ivVirtualSuccess = rootView.findViewById(id);
            if (ivVirtualSuccess == null) {
                break missingId;
            }

            id = R.id.layout_material;
            LinearLayoutCompat layoutMaterial = rootView.findViewById(id);
            if (layoutMaterial == null) {
                break missingId;
            }

            id = R.id.layout_virtual;
            LinearLayoutCompat layoutVirtual = rootView.findViewById(id);
            if (layoutVirtual == null) {
                break missingId;
            }

            id = R.id.tv_material_confirm;
            ShapeTextView tvMaterialConfirm = rootView.findViewById(id);
            if (tvMaterialConfirm == null) {
                break missingId;
            }

            id = R.id.tv_virtual_confirm;
            ShapeTextView tvVirtualConfirm = rootView.findViewById(id);
            if (tvVirtualConfirm == null) {
                break missingId;
            }

            // The cast assumes the passed view is a ConstraintLayout; any other view type raises
            // ClassCastException here rather than the missing-ID error.
            return new DialogPaymentSuccessLayoutBinding((ConstraintLayout) rootView,
                    ivMaterialSuccess, ivVirtualSuccess, layoutMaterial, layoutVirtual,
                    tvMaterialConfirm, tvVirtualConfirm);
        }
        // getResourceName gives the full name in package:type/entry form, so the message ends in
        // something like package:id/iv_virtual_success.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
