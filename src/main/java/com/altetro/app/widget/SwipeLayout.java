/*
 * A ViewDragHelper moves the front child horizontally, and the callback captures only that view
 * and clamps its left edge between minus the back view's width and 0. Every position change runs
 * dispatchSwipeEvent, which works out the status from the front view's left edge and reports
 * changes to the listener. onLayout reads that status to put the front view back where it was. The
 * child fields are filled in onFinishInflate, so both views must come from an inflated layout.
 */
package com.altetro.app.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that slides its front view left to reveal the view behind it. The first child is the back
 * (delete) view, kept at the right edge; the second child is the front view. A horizontal swipe or
 * open() slides the front view left by the back view's width; close() slides it back. The moves are
 * animated, so the listener is called later, from the animation frames, never from open()/close().
 * A tap that is not a drag still reaches the front view's own click listener.
 */
public class SwipeLayout extends FrameLayout {

    private static final int STATUS_CLOSE = 0;
    private static final int STATUS_OPEN = 1;
    private static final int STATUS_DRAGING = 2;

    private ViewDragHelper mDragHelper;
    private View mBackView;
    private View mFrontView;
    /**
     * Width of the back view, refreshed on every layout; it bounds the drag and is the open
     * offset.
     */
    private int mRange;
    private int mStatus = STATUS_CLOSE;
    private OnSwipeChangeListener mSwipeChangeListener;

    public interface OnSwipeChangeListener {
        void onDraging(SwipeLayout mSwipeLayout);

        void onOpen(SwipeLayout mSwipeLayout);

        void onClose(SwipeLayout mSwipeLayout);

        void onStartOpen(SwipeLayout mSwipeLayout);

        void onStartClose(SwipeLayout mSwipeLayout);
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, mCallback);
    }

    public void setSwipeChangeListener(OnSwipeChangeListener listener) {
        this.mSwipeChangeListener = listener;
    }

    private ViewDragHelper.Callback mCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the front view can be dragged; touches that land on the back view are not
            // captured.
            return child == mFrontView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat a horizontal move as a drag even when the
            // front view is clickable.
            return mRange;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // 横向拖动时不让外层滚动
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With mRange 200, a proposed left of -250 becomes -200 and 30 becomes 0, so the view
            // never moves right of 0 or past the back view.
            return Math.max(-mRange, Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchSwipeEvent();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A leftward fling opens and any rightward speed closes. With no horizontal speed and
            // mRange 200, a release at -120 opens and one at -80 closes.
            if (xvel < 0 || (xvel == 0 && mFrontView.getLeft() < -mRange / 2)) {
                open();
            } else {
                close();
            }
        }
    };

    /**
     * 根据前景位置更新状态并通知监听
     */
    private void dispatchSwipeEvent() {
        // The previous status is kept so the start and end events fire only when the status
        // changes.
        int preStatus = mStatus;
        int left = mFrontView.getLeft();
        if (left == 0) {
            mStatus = STATUS_CLOSE;
        } else if (left == -mRange) {
            mStatus = STATUS_OPEN;
        } else {
            mStatus = STATUS_DRAGING;
        }

        if (mSwipeChangeListener == null) {
            return;
        }
        mSwipeChangeListener.onDraging(this);
        if (preStatus == mStatus) {
            return;
        }
        // A jump straight from 0 to -200 reports onStartOpen and then onOpen, in that order.
        if (preStatus == STATUS_CLOSE && mStatus != STATUS_CLOSE) {
            mSwipeChangeListener.onStartOpen(this);
        } else if (preStatus == STATUS_OPEN && mStatus != STATUS_OPEN) {
            mSwipeChangeListener.onStartClose(this);
        }
        if (mStatus == STATUS_OPEN) {
            mSwipeChangeListener.onOpen(this);
        } else if (mStatus == STATUS_CLOSE) {
            mSwipeChangeListener.onClose(this);
        }
    }

    /**
     * 展开
     */
    public void open() {
        // smoothSlideViewTo returns false when the view already sits at the target, so nothing is
        // posted and no listener call follows.
        if (mFrontView != null && mDragHelper.smoothSlideViewTo(mFrontView, -mRange, 0)) {
            ViewCompat.postOnAnimation(this, mSettleRunnable);
        }
    }

    /**
     * 关闭
     */
    public void close() {
        if (mFrontView != null && mDragHelper.smoothSlideViewTo(mFrontView, 0, 0)) {
            ViewCompat.postOnAnimation(this, mSettleRunnable);
        }
    }

    /**
     * 每一帧推进一次滑动动画
     */
    private Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            // continueSettling moves the view, which fires onViewPositionChanged and so reaches
            // the listener; the runnable stops reposting once settling ends.
            if (mDragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeLayout.this, this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here even when no child consumed the
        // touch.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBackView = getChildAt(0);
        mFrontView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBackView == null || mFrontView == null) {
            return;
        }
        mRange = mBackView.getMeasuredWidth();
        int width = getMeasuredWidth();
        // 背景贴右边，前景按当前状态放置
        mBackView.layout(width - mRange, 0, width, mBackView.getMeasuredHeight());
        int frontLeft = 0;
        if (mStatus == STATUS_OPEN) {
            frontLeft = -mRange;
        } else if (mStatus == STATUS_DRAGING) {
            frontLeft = mFrontView.getLeft();
        }
        // The front view spans this layout's full width, so at left -mRange its right edge lines
        // up with the back view's left edge.
        mFrontView.layout(frontLeft, 0, frontLeft + width, mFrontView.getMeasuredHeight());
    }
}
