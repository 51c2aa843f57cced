/*
 * Binds the video list card: a cover image, a tag image and two text views under a
 * ConstraintLayout root. It offers detached inflation, inflation with optional attachment, and
 * bind on an existing view. bind fails with the name of the first missing ID.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

/**
 * View Binding class for R.layout.item_video_list.
 */
public final class ItemVideoListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Only the cover uses ImageFilterView; the tag and the two texts are plain framework types, so
     * any ImageView or TextView subclass in the layout fits these fields.
     */
    public final ImageFilterView ivFrontCover;
    public final ImageView ivTag;
    public final TextView tvAgeType;
    public final TextView tvCardName;

    private ItemVideoListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ivFrontCover,
            @NonNull ImageView ivTag,
            @NonNull TextView tvAgeType,
            @NonNull TextView tvCardName) {
        this.rootView = rootView;
        this.ivFrontCover = ivFrontCover;
        this.ivTag = ivTag;
        this.tvAgeType = tvAgeType;
        this.tvCardName = tvCardName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attachment, if requested, is done by
        // addView, so the inflater always returns the item root.
        View view = inflater.inflate(R.layout.item_video_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemVideoListBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out leaves id pointing at the absent
        // view; the lookup order is cover, tag, age type, card name.
        missingId: {
            id = R.id.iv_front_cover;
            ImageFilterView ivFrontCover = rootView.findViewById(id);
            if (ivFrontCover == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_age_type;
            TextView tvAgeType = rootView.findViewById(id);
            if (tvAgeType == null) {
                break missingId;
            }

            id = R.id.tv_card_name;
            TextView tvCardName = rootView.findViewById(id);
            if (tvCardName == null) {
                break missingId;
            }

            // All four children were found; the root cast still throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new ItemVideoListBinding((ConstraintLayout) rootView, ivFrontCover, ivTag,
                    tvAgeType, tvCardName);
        }
        // Only the first missing ID is named, even when later ones are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
