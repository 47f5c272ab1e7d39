/*
 * Wraps the chapter reader layout so callers get each required view as a typed field instead of
 * looking it up by ID. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every required child by ID, wraps the included rows in their own binding classes, and
 * passes all of them to the private constructor in one call. bind either returns a populated
 * instance or throws, so every view a returned binding got by ID lookup was found. The root is
 * kept privately and exposed through getRoot, and container points at that same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ChapterReaderBinding {
  /**
   * Same object as container: bind casts the root it is given to FrameLayout for both, so a root
   * of any other type cannot be bound.
   */
  private final FrameLayout rootView;

  public final View actionDivider;

  /**
   * Holds the binding built from the view under the bottom row ID, not the raw row view; the other
   * SwitchRowBinding3 fields are built the same way from their own row IDs.
   */
  public final SwitchRowBinding3 bottomBinding;

  public final View bottomDivider;

  public final TextView chapterNumber;

  public final TextView chapterTitle;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this and getRoot return the
   * same FrameLayout.
   */
  public final FrameLayout container;

  public final View contentDivider;

  public final TextView errorText;

  /**
   * Built by ExpandableSectionBinding4.bind from the view found under the empty state ID.
   */
  public final ExpandableSectionBinding4 emptyStateBinding;

  public final IconTwoLabelBinding extraBinding;

  public final SwitchRowBinding3 footerBinding;

  /**
   * Built by ToolbarHeaderBinding.bind from the view under the header ID, which is the first ID
   * bind checks.
   */
  public final ToolbarHeaderBinding header;

  public final TextView lastUpdated;

  public final SwitchRowBinding3 navBinding;

  public final TextView pageCount;

  public final TextView pageLabel;

  public final ProgressBar progress;

  public final SwitchRowBinding3 progressBinding;

  public final View ruler;

  public final ScrollView scrollView;

  /**
   * Built from the view under the badge row ID, the last ID bind checks before constructing the
   * binding.
   */
  public final SwitchRowBinding3 badgeBinding;

  public final View separator;

  public final View spacer;

  public final TextView status;

  public final TextView subtitle;

  public final TextView summary;

  public final TextView title;

  public final View titleBar;

  public final TextView author;

  /**
   * Only bind calls this, after every lookup has succeeded. The parameter order differs from the
   * field declaration order, so a new view must take the same position here and in the argument
   * list of the call inside bind.
   */
  private ChapterReaderBinding(FrameLayout rootView, ToolbarHeaderBinding header,
      View titleBar, SwitchRowBinding3 navBinding,
      FrameLayout container, ProgressBar progress,
      View contentDivider, SwitchRowBinding3 footerBinding,
      TextView title, View actionDivider,
      ExpandableSectionBinding4 emptyStateBinding, ScrollView scrollView,
      SwitchRowBinding3 bottomBinding, View spacer, TextView pageCount,
      TextView pageLabel, TextView subtitle, TextView status,
      SwitchRowBinding3 progressBinding, View separator,
      TextView author, TextView summary, IconTwoLabelBinding extraBinding,
      View ruler, TextView chapterTitle,
      TextView chapterNumber, TextView errorText, View bottomDivider,
      TextView lastUpdated, SwitchRowBinding3 badgeBinding) {
    this.rootView = rootView;
    this.header = header;
    this.titleBar = titleBar;
    this.navBinding = navBinding;
    this.container = container;
    this.progress = progress;
    this.contentDivider = contentDivider;
    this.footerBinding = footerBinding;
    this.title = title;
    this.actionDivider = actionDivider;
    this.emptyStateBinding = emptyStateBinding;
    this.scrollView = scrollView;
    this.bottomBinding = bottomBinding;
    this.spacer = spacer;
    this.pageCount = pageCount;
    this.pageLabel = pageLabel;
    this.subtitle = subtitle;
    this.status = status;
    this.progressBinding = progressBinding;
    this.separator = separator;
    this.author = author;
    this.summary = summary;
    this.extraBinding = extraBinding;
    this.ruler = ruler;
    this.chapterTitle = chapterTitle;
    this.chapterNumber = chapterNumber;
    this.errorText = errorText;
    this.bottomDivider = bottomDivider;
    this.lastUpdated = lastUpdated;
    this.badgeBinding = badgeBinding;
  }

  /**
   * Returns the same FrameLayout that the container field refers to.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot to a view tree itself.
   */
  public static ChapterReaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChapterReaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root.
    // Inflate then returns the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(LayoutRes.chapter_reader, parent, false);
    // Attaching here needs a non-null parent; calling with attachToParent true and a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception from bind comes
    // with the root already added to parent.
    return bind(root);
  }

  public static ChapterReaderBinding bind(View rootView) {
    // id is reassigned just before each lookup, so when control leaves the labeled block it holds
    // the ID of the first view that was not found.
    int id;
    // Two kinds of exit share this block: plain views use break, and included rows use an if with
    // no else. Either way control falls to the code after the block, which reports id.
    missingId: {
      id = ResourceIds.header;
      // findChildViewById searches the descendants of rootView and returns null when the ID is
      // absent, which is why every result is null-checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header != null) {
        // The header is an included layout, so the found view is wrapped by
        // ToolbarHeaderBinding.bind and the wrapper, not the raw view, is stored.
        ToolbarHeaderBinding binding_header = ToolbarHeaderBinding.bind(header);
        id = ResourceIds.title_bar;
        View titleBar = ViewBindings.findChildViewById(rootView, id);
        // For example, if title_bar and progress were both absent, this break fires first and the
        // message names only title_bar.
        if (titleBar == null) {
          break missingId;
        }

        id = ResourceIds.nav_row;
        View navBinding = ViewBindings.findChildViewById(rootView, id);
        if (navBinding != null) {
          SwitchRowBinding3 binding_navBinding = SwitchRowBinding3.bind(navBinding);
          // The container is the root itself cast to FrameLayout. A root of another type throws
          // ClassCastException here, before any later ID is checked.
          FrameLayout container = (FrameLayout) rootView;

          id = ResourceIds.progress;
          // The cast assumes the view under this ID is a ProgressBar. A view of another type
          // throws ClassCastException instead of the missing-view exception below; the same holds
          // for each TextView and ScrollView cast that follows.
          ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
          if (progress == null) {
            break missingId;
          }

          id = ResourceIds.content_divider;
          View contentDivider = ViewBindings.findChildViewById(rootView, id);
          if (contentDivider == null) {
            break missingId;
          }

          id = ResourceIds.footer_row;
          View footerBinding = ViewBindings.findChildViewById(rootView, id);
          if (footerBinding != null) {
            SwitchRowBinding3 binding_footerBinding = SwitchRowBinding3.bind(footerBinding);
            id = ResourceIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
              break missingId;
            }

            id = ResourceIds.action_divider;
            View actionDivider = ViewBindings.findChildViewById(rootView, id);
            if (actionDivider == null) {
              break missingId;
            }

            id = ResourceIds.empty_state;
            View emptyStateBinding = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateBinding != null) {
              ExpandableSectionBinding4 binding_emptyStateBinding = ExpandableSectionBinding4.bind(emptyStateBinding);
              id = ResourceIds.scroll_view;
              ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
              if (scrollView == null) {
                break missingId;
              }

              id = ResourceIds.bottom_row;
              View bottomBinding = ViewBindings.findChildViewById(rootView, id);
              if (bottomBinding != null) {
                SwitchRowBinding3 binding_bottomBinding = SwitchRowBinding3.bind(bottomBinding);
                id = ResourceIds.spacer;
                View spacer = ViewBindings.findChildViewById(rootView, id);
                if (spacer == null) {
                  break missingId;
                }

                id = ResourceIds.page_count;
                TextView pageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (pageCount == null) {
                  break missingId;
                }

                id = ResourceIds.page_label;
                TextView pageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (pageLabel == null) {
                  break missingId;
                }

                id = ResourceIds.subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle == null) {
                  break missingId;
                }

                id = ResourceIds.status;
                TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (status == null) {
                  break missingId;
                }

                id = ResourceIds.progress_row;
                View progressBinding = ViewBindings.findChildViewById(rootView, id);
                if (progressBinding != null) {
                  SwitchRowBinding3 binding_progressBinding = SwitchRowBinding3.bind(progressBinding);
                  id = ResourceIds.separator;
                  View separator = ViewBindings.findChildViewById(rootView, id);
                  if (separator == null) {
                    break missingId;
                  }

                  id = ResourceIds.author;
                  TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (author == null) {
                    break missingId;
                  }

                  id = ResourceIds.summary;
                  TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (summary == null) {
                    break missingId;
                  }

                  id = ResourceIds.extra_row;
                  View extraBinding = ViewBindings.findChildViewById(rootView, id);
                  if (extraBinding != null) {
                    IconTwoLabelBinding binding_extraBinding = IconTwoLabelBinding.bind(extraBinding);
                    id = ResourceIds.ruler;
                    View ruler = ViewBindings.findChildViewById(rootView, id);
                    if (ruler == null) {
                      break missingId;
                    }

                    id = ResourceIds.chapter_title;
                    TextView chapterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (chapterTitle == null) {
                      break missingId;
                    }

                    id = ResourceIds.chapter_number;
                    TextView chapterNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (chapterNumber == null) {
                      break missingId;
                    }

                    id = ResourceIds.error_text;
                    TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (errorText == null) {
                      break missingId;
                    }

                    id = ResourceIds.bottom_divider;
                    View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                    if (bottomDivider == null) {
                      break missingId;
                    }

                    id = ResourceIds.last_updated;
                    TextView lastUpdated = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (lastUpdated == null) {
                      break missingId;
                    }

                    id = ResourceIds.badge_row;
                    View badgeBinding = ViewBindings.findChildViewById(rootView, id);
                    if (badgeBinding != null) {
                      SwitchRowBinding3 binding_badgeBinding = SwitchRowBinding3.bind(badgeBinding);
                      // Reached only when all lookups succeeded; the arguments follow the
                      // constructor's parameter order, not the field order.
                      return new ChapterReaderBinding((FrameLayout) rootView, binding_header,
                          titleBar, binding_navBinding, container, progress, contentDivider,
                          binding_footerBinding, title, actionDivider, binding_emptyStateBinding,
                          scrollView, binding_bottomBinding, spacer, pageCount, pageLabel, subtitle,
                          status, binding_progressBinding, separator, author, summary,
                          binding_extraBinding, ruler, chapterTitle, chapterNumber, errorText,
                          bottomDivider, lastUpdated, binding_badgeBinding);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Runs only after a failed lookup; getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, rather than surfacing
    // later as a null dereference of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
