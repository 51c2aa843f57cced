/*
 * Holds typed references to the nineteen views of the study path card layout so callers can reach
 * them without repeated lookups. Unlike most bindings in this package, it has no standalone root.
 * inflate adds the layout's views directly into a caller-supplied parent and then binds against
 * that parent, so getRoot returns the parent container. bind walks the required IDs in a fixed
 * order, stops at the first one it cannot find and reports that ID's resource name. An instance is
 * built only when every view is present.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.ui.widget.HorizontalProgressBar;
import com.hjq.shape.layout.ShapeLinearLayout;

import java.util.Objects;

/**
 * View Binding class for R.layout.item_study_path_card_layout.
 */
public final class ItemStudyPathCardLayoutBinding implements ViewBinding {
    /**
     * The view that bind searched; after inflate this is the caller's parent, not a view created
     * by this class.
     */
    private final View rootView;

    /**
     * Each public field is final and is set once by the private constructor, so a binding always
     * points at the views found in a single bind call; holders can read them but cannot swap them.
     */
    public final Guideline guidelineA;
    public final Guideline guidelineB;
    public final Guideline guidelineC;
    public final AppCompatImageView ivAudio;
    public final ImageFilterView ivCover;
    public final AppCompatImageView ivManClose;
    public final AppCompatImageView ivMapExpand;
    public final AppCompatImageView ivTitleIcon;
    public final AppCompatImageView ivTuo;
    public final ShapeLinearLayout layoutContent;
    public final ConstraintLayout layoutKnowledge;
    public final HorizontalProgressBar progressHorizontal;
    public final AppCompatTextView tvCount;
    public final AppCompatTextView tvEnglish;
    public final AppCompatTextView tvLanguage;
    public final AppCompatTextView tvMath;
    public final AppCompatTextView tvNumber;
    public final AppCompatTextView tvNumberInfo;
    public final AppCompatTextView tvTitle;

    private ItemStudyPathCardLayoutBinding(
            @NonNull View rootView,
            @NonNull Guideline guidelineA,
            @NonNull Guideline guidelineB,
            @NonNull Guideline guidelineC,
            @NonNull AppCompatImageView ivAudio,
            @NonNull ImageFilterView ivCover,
            @NonNull AppCompatImageView ivManClose,
            @NonNull AppCompatImageView ivMapExpand,
            @NonNull AppCompatImageView ivTitleIcon,
            @NonNull AppCompatImageView ivTuo,
            @NonNull ShapeLinearLayout layoutContent,
            @NonNull ConstraintLayout layoutKnowledge,
            @NonNull HorizontalProgressBar progressHorizontal,
            @NonNull AppCompatTextView tvCount,
            @NonNull AppCompatTextView tvEnglish,
            @NonNull AppCompatTextView tvLanguage,
            @NonNull AppCompatTextView tvMath,
            @NonNull AppCompatTextView tvNumber,
            @NonNull AppCompatTextView tvNumberInfo,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.guidelineA = guidelineA;
        this.guidelineB = guidelineB;
        this.guidelineC = guidelineC;
        this.ivAudio = ivAudio;
        this.ivCover = ivCover;
        this.ivManClose = ivManClose;
        this.ivMapExpand = ivMapExpand;
        this.ivTitleIcon = ivTitleIcon;
        this.ivTuo = ivTuo;
        this.layoutContent = layoutContent;
        this.layoutKnowledge = layoutKnowledge;
        this.progressHorizontal = progressHorizontal;
        this.tvCount = tvCount;
        this.tvEnglish = tvEnglish;
        this.tvLanguage = tvLanguage;
        this.tvMath = tvMath;
        this.tvNumber = tvNumber;
        this.tvNumberInfo = tvNumberInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPathCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent would leave nowhere to attach the views and nothing to bind, so it is
        // rejected here with "parent" in the message.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated
        // views to parent; its return value is ignored because the binding is built from parent
        // itself.
        inflater.inflate(R.layout.item_study_path_card_layout, parent);
        // Lookups therefore search the whole subtree of parent, including children it already held
        // before this call.
        return bind(parent);
    }

    @NonNull
    public static ItemStudyPathCardLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID being checked; it is assigned before each lookup so that after a break it
        // still names the view that was missing.
        int id;
        // Labeled block used as a single exit for any missing view: each failed check breaks out
        // to the error path below instead of repeating the throw nineteen times.
        missingId: {
            id = R.id.guideline_a;
            // findViewById checks rootView itself and its descendants; the result type is inferred
            // from the variable, so a view of another class under this ID fails with
            // ClassCastException instead of taking the missing path.
            Guideline guidelineA = rootView.findViewById(id);
            if (guidelineA == null) {
                break missingId;
            }

            id = R.id.guideline_b;
            Guideline guidelineB = rootView.findViewById(id);
            if (guidelineB == null) {
                break missingId;
            }

            id = R.id.guideline_c;
            Guideline guidelineC = rootView.findViewById(id);
            if (guidelineC == null) {
                break missingId;
            }

            id = R.id.iv_audio;
            AppCompatImageView ivAudio = rootView.findViewById(id);
            if (ivAudio == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageFilterView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_man_close;
            AppCompatImageView ivManClose = rootView.findViewById(id);
            if (ivManClose == null) {
                break missingId;
            }

            id = R.id.iv_map_expand;
            AppCompatImageView ivMapExpand = rootView.findViewById(id);
            if (ivMapExpand == null) {
                break missingId;
            }

            id = R.id.iv_title_icon;
            AppCompatImageView ivTitleIcon = rootView.findViewById(id);
            if (ivTitleIcon == null) {
                break missingId;
            }

            id = R.id.iv_tuo;
            AppCompatImageView ivTuo = rootView.findViewById(id);
            if (ivTuo == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ShapeLinearLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_knowledge;
            ConstraintLayout layoutKnowledge = rootView.findViewById(id);
            if (layoutKnowledge == null) {
                break missingId;
            }

            id = R.id.progress_horizontal;
            HorizontalProgressBar progressHorizontal = rootView.findViewById(id);
            if (progressHorizontal == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AppCompatTextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_english;
            AppCompatTextView tvEnglish = rootView.findViewById(id);
            if (tvEnglish == null) {
                break missingId;
            }

            id = R.id.tv_language;
            AppCompatTextView tvLanguage = rootView.findViewById(id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_math;
            AppCompatTextView tvMath = rootView.findViewById(id);
            if (tvMath == null) {
                break missingId;
            }

            id = R.id.tv_number;
            AppCompatTextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_number_info;
            AppCompatTextView tvNumberInfo = rootView.findViewById(id);
            if (tvNumberInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null; the argument order must
            // match the constructor parameters exactly, because many share a type and a swap would
            // still compile.
            return new ItemStudyPathCardLayoutBinding(rootView, guidelineA, guidelineB, guidelineC,
                    ivAudio, ivCover, ivManClose, ivMapExpand,
                    ivTitleIcon, ivTuo, layoutContent, layoutKnowledge,
                    progressHorizontal, tvCount, tvEnglish, tvLanguage,
                    tvMath, tvNumber, tvNumberInfo, tvTitle);
        }
        // Example: if the three guidelines and iv_audio are found but iv_cover is not, id still
        // equals R.id.iv_cover here, and getResourceName turns it into the package:type/entry form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID in lookup order is reported, even if later ones are absent
        // too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
