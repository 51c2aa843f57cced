/*
 * Holds the six views of the video item layout under a ConstraintLayout root: two image filter
 * views, three plain image views and a shape text title. inflate builds the view detached,
 * optionally adds it to a parent, and then hands it to bind. bind finds each child by ID and
 * throws an exception naming the first one that is missing.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * View Binding class for R.layout.item_video_layout.
 */
public final class ItemVideoLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated item; getRoot returns it typed as ConstraintLayout so callers need no
     * cast.
     */
    private final ConstraintLayout rootView;

    public final ImageFilterView ivBg;
    public final ImageFilterView ivCover;
    public final AppCompatImageView ivPlayed;
    public final AppCompatImageView ivStates;
    public final AppCompatImageView ivVip;
    public final ShapeTextView tvTitle;

    private ItemVideoLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ivBg,
            @NonNull ImageFilterView ivCover,
            @NonNull AppCompatImageView ivPlayed,
            @NonNull AppCompatImageView ivStates,
            @NonNull AppCompatImageView ivVip,
            @NonNull ShapeTextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivCover = ivCover;
        this.ivPlayed = ivPlayed;
        this.ivStates = ivStates;
        this.ivVip = ivVip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent, when given, only shapes the
        // layout parameters, and addView below does the attaching.
        View view = inflater.inflate(R.layout.item_video_layout, parent, false);
        // Reached only when attachToParent is true; parent must be non-null in that case.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemVideoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out with id still set, skipping the constructor
        // and landing on the throw.
        missingId: {
            id = R.id.iv_bg;
            // ivBg and ivCover share the type ImageFilterView, so only their IDs keep them apart.
            ImageFilterView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageFilterView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_played;
            AppCompatImageView ivPlayed = rootView.findViewById(id);
            if (ivPlayed == null) {
                break missingId;
            }

            id = R.id.iv_states;
            AppCompatImageView ivStates = rootView.findViewById(id);
            if (ivStates == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            AppCompatImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            ShapeTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Example: a root that has all six children but is not a ConstraintLayout passes every
            // lookup and then fails here with ClassCastException.
            return new ItemVideoLayoutBinding((ConstraintLayout) rootView, ivBg, ivCover,
                    ivPlayed, ivStates, ivVip, tvTitle);
        }
        // getResourceName gives the package-qualified name of the first missing ID, for example
        // the one for iv_played if it was the first absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
