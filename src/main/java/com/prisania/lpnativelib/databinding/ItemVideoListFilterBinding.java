/*
 * Binds a filter item whose whole layout is a single shape radio button, so there are no child
 * lookups.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeRadioButton;

/**
 * View Binding class for R.layout.item_video_list_filter.
 */
public final class ItemVideoListFilterBinding implements ViewBinding {
    /**
     * The button is both the root and the only view the binding exposes.
     */
    private final ShapeRadioButton rootView;

    private ItemVideoListFilterBinding(@NonNull ShapeRadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShapeRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoListFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoListFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only provides layout parameters; addView attaches the
        // view when asked and then needs a non-null parent.
        View view = inflater.inflate(R.layout.item_video_list_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemVideoListFilterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a ShapeRadioButton.
        return new ItemVideoListFilterBinding((ShapeRadioButton) rootView);
    }
}
