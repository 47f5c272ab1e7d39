/*
 * ViewPager whose touch hooks and horizontal-scroll check all return swipeBlocked, which starts
 * false and is never set in this class. So swipes are neither intercepted nor handled, and the
 * pager reports that it cannot scroll sideways.
 */
package tech.branozo.atto.ui.main.fragments.host;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Field;

public final class NonSwipeableViewPager extends ViewPager {
    private boolean swipeBlocked;

    public NonSwipeableViewPager(Context context) {
        super(context);
        this.makeScrollerAccessible();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.makeScrollerAccessible();
    }

    // Makes ViewPager's private scroller and interpolator fields accessible.
    private final void makeScrollerAccessible() {
        try {
            // Fields are looked up by their short names, and the Field objects are not kept. A
            // missing field throws NoSuchFieldException, which is reported to Crashlytics instead
            // of failing construction.
            Field scrollerField = ViewPager.class.getDeclaredField("n");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("c");
            interpolatorField.setAccessible(true);
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return swipeBlocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeBlocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeBlocked;
    }


}
