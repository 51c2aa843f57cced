/*
 * Gives typed access to the ten views of the milepost item: four guidelines, three images, a
 * constraint Group and two text views. Like the card binding, inflate adds the layout into the
 * caller's parent and binds against that parent, so getRoot returns the parent. bind looks up each
 * ID in a fixed order and throws on the first one that is absent, naming it by its resource name.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

import java.util.Objects;

/**
 * View Binding class for R.layout.item_study_path_milepost_layout.
 */
public final class ItemStudyPathMilepostLayoutBinding implements ViewBinding {
    /**
     * Set from whatever view bind searched; after inflate it is the parent, not a view this class
     * created.
     */
    private final View rootView;

    public final Guideline imageBottom;
    public final Guideline imgTop;
    public final AppCompatImageView ivInterdisciplinary;
    public final AppCompatImageView ivMilepost;
    public final AppCompatImageView ivWikiNode;
    /**
     * A ConstraintLayout Group rather than a container: it has no children of its own and is found
     * by ID like any other view.
     */
    public final Group layoutMilepost;
    public final AppCompatTextView tvInterdisciplinary;
    public final AppCompatTextView tvWiki;
    public final Guideline wikiBottom;
    public final Guideline wikiTop;

    private ItemStudyPathMilepostLayoutBinding(
            @NonNull View rootView,
            @NonNull Guideline imageBottom,
            @NonNull Guideline imgTop,
            @NonNull AppCompatImageView ivInterdisciplinary,
            @NonNull AppCompatImageView ivMilepost,
            @NonNull AppCompatImageView ivWikiNode,
            @NonNull Group layoutMilepost,
            @NonNull AppCompatTextView tvInterdisciplinary,
            @NonNull AppCompatTextView tvWiki,
            @NonNull Guideline wikiBottom,
            @NonNull Guideline wikiTop) {
        this.rootView = rootView;
        this.imageBottom = imageBottom;
        this.imgTop = imgTop;
        this.ivInterdisciplinary = ivInterdisciplinary;
        this.ivMilepost = ivMilepost;
        this.ivWikiNode = ivWikiNode;
        this.layoutMilepost = layoutMilepost;
        this.tvInterdisciplinary = tvInterdisciplinary;
        this.tvWiki = tvWiki;
        this.wikiBottom = wikiBottom;
        this.wikiTop = wikiTop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPathMilepostLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent up front with the parameter name, since the views need a container
        // to land in and bind needs a view to search.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the views to a non-null root; the returned view is not
        // used because binding starts from parent.
        inflater.inflate(R.layout.item_study_path_milepost_layout, parent);
        // IDs are searched across all descendants of parent, including views it held before this
        // call.
        return bind(parent);
    }

    @NonNull
    public static ItemStudyPathMilepostLayoutBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so a break leaves it set to the ID of the missing view.
        int id;
        missingId: {
            id = R.id.image_bottom;
            // A view of a different class under this ID throws ClassCastException at this
            // assignment instead of reaching the missing path.
            Guideline imageBottom = rootView.findViewById(id);
            if (imageBottom == null) {
                break missingId;
            }

            id = R.id.img_top;
            Guideline imgTop = rootView.findViewById(id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.iv_interdisciplinary;
            AppCompatImageView ivInterdisciplinary = rootView.findViewById(id);
            if (ivInterdisciplinary == null) {
                break missingId;
            }

            id = R.id.iv_milepost;
            AppCompatImageView ivMilepost = rootView.findViewById(id);
            if (ivMilepost == null) {
                break missingId;
            }

            id = R.id.iv_wiki_node;
            AppCompatImageView ivWikiNode = rootView.findViewById(id);
            if (ivWikiNode == null) {
                break missingId;
            }

            id = R.id.layout_milepost;
            Group layoutMilepost = rootView.findViewById(id);
            if (layoutMilepost == null) {
                break missingId;
            }

            id = R.id.tv_interdisciplinary;
            AppCompatTextView tvInterdisciplinary = rootView.findViewById(id);
            if (tvInterdisciplinary == null) {
                break missingId;
            }

            id = R.id.tv_wiki;
            AppCompatTextView tvWiki = rootView.findViewById(id);
            if (tvWiki == null) {
                break missingId;
            }

            id = R.id.wiki_bottom;
            Guideline wikiBottom = rootView.findViewById(id);
            if (wikiBottom == null) {
                break missingId;
            }

            id = R.id.wiki_top;
            Guideline wikiTop = rootView.findViewById(id);
            if (wikiTop == null) {
                break missingId;
            }

            // Reached only if all ten lookups succeeded; four arguments are Guidelines and two are
            // text views, so the order must follow the constructor to avoid silent swaps.
            return new ItemStudyPathMilepostLayoutBinding(rootView, imageBottom, imgTop,
                    ivInterdisciplinary, ivMilepost, ivWikiNode,
                    layoutMilepost, tvInterdisciplinary, tvWiki,
                    wikiBottom, wikiTop);
        }
        // Example: if image_bottom and img_top exist but iv_interdisciplinary does not, id equals
        // R.id.iv_interdisciplinary and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
