/*
 * Wraps the study path item layout, whose root is itself the only view exposed, so binding needs
 * no ID lookups.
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

/**
 * View Binding class for R.layout.item_study_path_layout.
 */
public final class ItemStudyPathLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind passes the one cast view for both.
     */
    public final ConstraintLayout root;

    private ItemStudyPathLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPathLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyPathLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout parameters;
        // attaching, when asked, is done by addView, and parent must then be non-null.
        View view = inflater.inflate(R.layout.item_study_path_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStudyPathLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) rootView;

        return new ItemStudyPathLayoutBinding((ConstraintLayout) rootView, root);
    }
}
