/*
 * Binds the two shape text views of the study path part layout under a ConstraintLayout root,
 * either through a standalone inflate or through bind on an existing view.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * View Binding class for R.layout.item_study_path_part_layout.
 */
public final class ItemStudyPathPartLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both fields are final and are set only from bind, after their lookups succeeded.
     */
    public final ShapeTextView tvCurrent;
    public final ShapeTextView tvOther;

    private ItemStudyPathPartLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeTextView tvCurrent,
            @NonNull ShapeTextView tvOther) {
        this.rootView = rootView;
        this.tvCurrent = tvCurrent;
        this.tvOther = tvOther;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPathPartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyPathPartLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; parent only lends layout parameters, and
        // addView attaches when requested, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.item_study_path_part_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStudyPathPartLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so the error path reports the view that was
            // missing, checking tv_current before tv_other.
            id = R.id.tv_current;
            ShapeTextView tvCurrent = rootView.findViewById(id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tv_other;
            ShapeTextView tvOther = rootView.findViewById(id);
            if (tvOther == null) {
                break missingId;
            }

            // The root cast happens only after both children are found, so a root of another class
            // with a missing child reports the missing ID rather than a ClassCastException.
            return new ItemStudyPathPartLayoutBinding((ConstraintLayout) rootView, tvCurrent, tvOther);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
