/*
 * Binds the dialog_video_description_expand layout: a Button, two TextViews and an ImageView under
 * a ShapeConstraintLayout root. Both inflate overloads funnel into bind, which looks up each child
 * once. Bind is the sole caller of the private constructor, so the public fields are fixed and
 * non-null for the instance's lifetime.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class DialogVideoDescriptionExpandBinding implements ViewBinding {
    /**
     * Exposed through getRoot with the ShapeConstraintLayout type, so callers need no cast to
     * reach that class's methods.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final Button btnClose;

    /**
     * Typed as TextView, so bind accepts any TextView subclass found under R.id.btn_discovery, a
     * Button included.
     */
    @NonNull
    public final TextView btnDiscovery;

    @NonNull
    public final ImageView ivSubjectIcon;

    @NonNull
    public final TextView tvDescription;

    private DialogVideoDescriptionExpandBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull Button btnClose, @NonNull TextView btnDiscovery,
            @NonNull ImageView ivSubjectIcon, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDiscovery = btnDiscovery;
        this.ivSubjectIcon = ivSubjectIcon;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoDescriptionExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoDescriptionExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView keeps root as the inflated view for bind; a true
        // flag needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_video_description_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoDescriptionExpandBinding bind(@NonNull View rootView) {
        int id;
        // The order btn_close, btn_discovery, iv_subject_icon, tv_description decides which ID is
        // reported when more than one is absent.
        missingId: {
            id = R.id.btn_close;
            Button btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_discovery;
            TextView btnDiscovery = rootView.findViewById(id);
            if (btnDiscovery == null) {
                break missingId;
            }

            id = R.id.iv_subject_icon;
            ImageView ivSubjectIcon = rootView.findViewById(id);
            if (ivSubjectIcon == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is some other layout type.
            return new DialogVideoDescriptionExpandBinding((ShapeConstraintLayout) rootView,
                    btnClose, btnDiscovery, ivSubjectIcon, tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
