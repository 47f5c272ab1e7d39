/*
 * Binds the RelativeLayout loading screen built from LayoutRes.loadingscreen. Three included block
 * layouts and an included header are wrapped in their own BlockBinding and HeaderBinding objects,
 * and the remaining views are held directly. bind walks every id in a fixed order. It binds each
 * included layout as soon as its root is found, and builds the instance only after all sixteen
 * children are present. Otherwise it throws NullPointerException naming the first missing id. The
 * getters near the end hand out the same objects under other names; some fields, such as s2, s3
 * and the dividers, are reachable only as public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class LoadingScreenBinding {
    private final RelativeLayout rootView;

    /**
     * Holds the result of BlockBinding.bind on the view under ResourceIds.secondBlock, not that
     * raw view.
     */
    public final BlockBinding secondBlock;

    public final BlockBinding thirdBlock;

    public final BlockBinding firstBlock;

    /**
     * Holds the HeaderBinding built from the included view under ResourceIds.header.
     */
    public final HeaderBinding header;

    public final View divider;

    public final View divider2;

    public final View divider3;

    public final RelativeLayout topLayout;

    public final RelativeLayout bottomLayout;

    public final ProgressBar progress;

    /**
     * s1, s2 and s3 are plain Views with no cast, so any view type passes bind for these ids.
     */
    public final View s1;

    public final View s2;

    public final View s3;

    public final TextView txt_s1;

    public final TextView txt_s2;

    public final TextView txt_s3;

    public final TextView txt_s4;

    /**
     * The parameter order follows bind's lookup order, not the field declaration order. Callers in
     * this class must keep the two in step when adding a view.
     */
    private LoadingScreenBinding(RelativeLayout rootView, BlockBinding firstBlock, HeaderBinding header, View divider, View divider2, View divider3, RelativeLayout topLayout, RelativeLayout bottomLayout, BlockBinding secondBlock, BlockBinding thirdBlock, ProgressBar progress, View s1, View s2, View s3, TextView txt_s1, TextView txt_s2, TextView txt_s3, TextView txt_s4) {
        this.rootView = rootView;
        this.firstBlock = firstBlock;
        this.header = header;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.secondBlock = secondBlock;
        this.thirdBlock = thirdBlock;
        this.progress = progress;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.txt_s1 = txt_s1;
        this.txt_s2 = txt_s2;
        this.txt_s3 = txt_s3;
        this.txt_s4 = txt_s4;
    }

    /**
     * The chain checks firstBlock, header, the three dividers, topLayout, bottomLayout,
     * secondBlock, thirdBlock, progress, s1 to s3, then txt_s1 to txt_s4. The id variable always
     * holds the current step. If txt_s3 is absent, for example, the message names txt_s3 and
     * txt_s4 is never searched.
     */
    public static LoadingScreenBinding bind(View view) {
        int id = ResourceIds.firstBlock;
        View firstBlockView = ViewBindings.findChildViewById(view, id);
        if (firstBlockView != null) {
            // The nested bind runs immediately, so any exception it throws propagates before the
            // later ids are checked.
            BlockBinding firstBlock = BlockBinding.bind(firstBlockView);
            id = ResourceIds.header;
            View headerView = ViewBindings.findChildViewById(view, id);
            if (headerView != null) {
                // Same immediate delegation for the header, so header problems surface before the
                // dividers are looked up.
                HeaderBinding header = HeaderBinding.bind(headerView);
                id = ResourceIds.divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = ResourceIds.divider2;
                    View divider2 = ViewBindings.findChildViewById(view, id);
                    if (divider2 != null) {
                        id = ResourceIds.divider3;
                        View divider3 = ViewBindings.findChildViewById(view, id);
                        if (divider3 != null) {
                            id = ResourceIds.topLayout;
                            RelativeLayout topLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                            if (topLayout != null) {
                                id = ResourceIds.bottomLayout;
                                RelativeLayout bottomLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                if (bottomLayout != null) {
                                    id = ResourceIds.secondBlock;
                                    View secondBlockView = ViewBindings.findChildViewById(view, id);
                                    if (secondBlockView != null) {
                                        // Second and third blocks are bound the same way as the
                                        // first, each only after every earlier lookup succeeded.
                                        BlockBinding secondBlock = BlockBinding.bind(secondBlockView);
                                        id = ResourceIds.thirdBlock;
                                        View thirdBlockView = ViewBindings.findChildViewById(view, id);
                                        if (thirdBlockView != null) {
                                            BlockBinding thirdBlock = BlockBinding.bind(thirdBlockView);
                                            id = ResourceIds.progress;
                                            ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, id);
                                            if (progress != null) {
                                                id = ResourceIds.s1;
                                                View s1 = ViewBindings.findChildViewById(view, id);
                                                if (s1 != null) {
                                                    id = ResourceIds.s2;
                                                    View s2 = ViewBindings.findChildViewById(view, id);
                                                    if (s2 != null) {
                                                        id = ResourceIds.s3;
                                                        View s3 = ViewBindings.findChildViewById(view, id);
                                                        if (s3 != null) {
                                                            id = ResourceIds.txt_s1;
                                                            TextView txt_s1 = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if (txt_s1 != null) {
                                                                id = ResourceIds.txt_s2;
                                                                TextView txt_s2 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                if (txt_s2 != null) {
                                                                    id = ResourceIds.txt_s3;
                                                                    TextView txt_s3 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                    if (txt_s3 != null) {
                                                                        id = ResourceIds.txt_s4;
                                                                        TextView txt_s4 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (txt_s4 != null) {
                                                                            // The root is cast last; a non-RelativeLayout root
                                                                            // throws ClassCastException only after every child
                                                                            // lookup succeeded.
                                                                            return new LoadingScreenBinding((RelativeLayout)view, firstBlock, header, divider, divider2, divider3, topLayout, bottomLayout, secondBlock, thirdBlock, progress, s1, s2, s3, txt_s1, txt_s2, txt_s3, txt_s4);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id names the lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LoadingScreenBinding inflate(LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    public static LoadingScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind gets the screen root; addView attaches it afterwards
        // only when asked, and a null parent then throws.
        View view = inflater.inflate(LayoutRes.loadingscreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    // The invited member's screen reads these views under its own names.
    public TextView getCaptionText() { return txt_s1; }
    /**
     * Returns txt_s2; getCaptionText above returns txt_s1.
     */
    public TextView getSubtitleText() { return txt_s2; }
    /**
     * Returns txt_s3.
     */
    public TextView getTitleText() { return txt_s3; }
    /**
     * Returns txt_s4.
     */
    public TextView getBodyText() { return txt_s4; }
    /**
     * The HeaderBinding bound from ResourceIds.header.
     */
    public HeaderBinding getDetailsBlock() { return header; }
    /**
     * Returns s1; s2 and s3 have no getter.
     */
    public View getOverlay() { return s1; }
    /**
     * Returns the binding of the firstBlock include.
     */
    public BlockBinding getToolbarBlock() { return firstBlock; }
    /**
     * Returns secondBlock.
     */
    public BlockBinding getRightBlock() { return secondBlock; }
    /**
     * Returns thirdBlock.
     */
    public BlockBinding getLeftBlock() { return thirdBlock; }
    /**
     * Returns topLayout.
     */
    public RelativeLayout getLeftPane() { return topLayout; }
    /**
     * Returns bottomLayout.
     */
    public RelativeLayout getRightPane() { return bottomLayout; }
    /**
     * The ProgressBar found under ResourceIds.progress.
     */
    public ProgressBar getProgressBar() { return progress; }

    /**
     * The root passed to bind, cast to RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
