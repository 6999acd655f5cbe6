/*
 * A paging ViewGroup in which every child is measured to the pager's full size and laid out one
 * width further right, so the visible screen is just the scroll offset, currentScreen times width.
 * onInterceptTouchEvent takes over a gesture once it turns mainly horizontal. onTouchEvent then
 * drags the offset and, on release, picks a screen by fling speed or by nearest position.
 * snapToScreen starts a Scroller animation that computeScroll advances frame by frame, and reports
 * a changed screen to the listener.
 */
package com.syridex.guagua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 水平翻页容器：每个子视图占一屏宽，左右并排；手指左右滑动或快速滑动切换到下一屏/上一屏并对齐，
 * 然后把新一屏的序号报告给 OnScreenSwitchListener。setCurrentScreen 只切换，不报告。
 */
public class HorizontalPager extends ViewGroup {

	// 快速滑动的速度阈值（像素/秒）
	private static final int SNAP_VELOCITY = 1000;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private OnScreenSwitchListener onScreenSwitchListener;

	private int currentScreen;
	private int touchSlop;
	private float lastMotionX;
	private float lastMotionY;
	// 正在水平拖动
	private boolean isDragging;

	public HorizontalPager(Context context) {
		super(context);
		init(context);
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		onScreenSwitchListener = listener;
	}

	/**
	 * 切换到第 whichScreen 屏，不报告给监听器（监听器点击标签，标签又会调用这里）
	 */
	public void setCurrentScreen(int whichScreen, boolean animate) {
		// Clamped to valid indexes; with no children, min gives -1 and max turns it into 0.
		currentScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (animate) {
			scrollToScreen(currentScreen);
		} else {
			scroller.forceFinished(true);
			scrollTo(currentScreen * getWidth(), 0);
		}
	}

	private void scrollToScreen(int whichScreen) {
		// The animation lasts two milliseconds per pixel: a full 720 px screen takes 1440 ms, and
		// a 220 px snap back takes 440 ms.
		int delta = whichScreen * getWidth() - getScrollX();
		scroller.forceFinished(true);
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	// 手指抬起后对齐到 whichScreen；换了一屏才报告
	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		boolean changed = whichScreen != currentScreen;
		currentScreen = whichScreen;
		scrollToScreen(whichScreen);
		if (changed && onScreenSwitchListener != null) {
			onScreenSwitchListener.onButtonSelected(whichScreen);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				// Each visible child gets the pager's width; with width 720 the third visible
				// child spans 1440 to 2160.
				child.layout(childLeft, 0, childLeft + (r - l), b - t);
				childLeft += r - l;
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scroller.forceFinished(true);
		// Keeps the same screen showing after a size change, such as a rotation, by jumping to its
		// offset at the new width.
		scrollTo(currentScreen * w, 0);
	}

	/**
	 * 子视图（WebView）上的水平拖动由翻页容器接管
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			lastMotionY = ev.getY();
			// A touch that lands while a snap is still animating is captured at once, so it can
			// catch the moving page.
			isDragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - lastMotionX);
			float dy = Math.abs(ev.getY() - lastMotionY);
			if (dx > touchSlop && dx > dy) {
				isDragging = true;
				// lastMotionX is shared with onTouchEvent, so the drag there is measured from the
				// point where interception began.
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
			break;
		}
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, which scrolls toward later screens.
			int deltaX = (int) (lastMotionX - ev.getX());
			lastMotionX = ev.getX();
			// 不超出第一屏和最后一屏
			int maxScrollX = (getChildCount() - 1) * getWidth();
			scrollTo(Math.max(0, Math.min(getScrollX() + deltaX, maxScrollX)), 0);
			break;
		case MotionEvent.ACTION_UP:
			// Units of 1000 give pixels per second, comparable with SNAP_VELOCITY.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			// The nearest screen comes from rounding the offset by half a width: width 720 and
			// offset 1000 give (1000 + 360) / 720 = 1, while offset 1100 gives 2; a zero width
			// skips snapping and avoids dividing by zero.
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				// 向右快速滑动：上一屏
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				// 向左快速滑动：下一屏
				snapToScreen(currentScreen + 1);
			} else if (getWidth() > 0) {
				// 慢慢拖动：对齐到离得最近的一屏
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			// The tracker is recycled after each gesture and obtained again on the next event.
			velocityTracker.recycle();
			velocityTracker = null;
			isDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToScreen(currentScreen);
			velocityTracker.recycle();
			velocityTracker = null;
			isDragging = false;
			break;
		}
		// Always consuming keeps the rest of the gesture coming here, including a DOWN that no
		// child handled.
		return true;
	}
}
