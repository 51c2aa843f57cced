/*
 * Binds fragment_home_categry, pairing a ConstraintLayout root with a single RecyclerView found by
 * ID; both inflate overloads end in bind, which alone calls the private constructor.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class FragmentHomeCategryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvVideo;

    private FragmentHomeCategryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvVideo) {
        this.rootView = rootView;
        this.rvVideo = rvVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeCategryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeCategryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated view for bind; parent only supplies layout params,
        // and addView below attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_categry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeCategryBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a missing rv_video is the only way to reach the exception, whose
        // message then names that ID in package:id/rv_video form.
        missingId: {
            id = R.id.rv_video;
            RecyclerView rvVideo = rootView.findViewById(id);
            if (rvVideo == null) {
                break missingId;
            }

            // Throws ClassCastException instead when rv_video exists but the root is not a
            // ConstraintLayout.
            return new FragmentHomeCategryBinding((ConstraintLayout) rootView, rvVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
