/*
 * A TextView that draws a gray bitmap over its own text. Finger moves build a smoothed Path, and
 * erase() paints it onto that bitmap with the CLEAR-mode paint from setPaintStyle, leaving
 * transparent holes that show the text. The bitmap is made in onSizeChanged and drawn in onDraw
 * after the text.
 */
package com.syridex.guagua.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 刮奖区域：文字盖在一层不透明的涂层下面，手指划过的地方把涂层擦掉；第一次擦掉涂层时回调 onScratched(true)
 */
public class Text_Rubbler extends TextView {

	// 涂层颜色
	private static final int COVER_COLOR = Color.GRAY;

	private Bitmap coverBitmap;
	private Canvas coverCanvas;
	private Paint erasePaint = new Paint();
	private Path path = new Path();
	private float lastX;
	private float lastY;
	// 手指移动超过这个距离才擦
	private float touchTolerance;
	private boolean scratched;
	private RubblerCallback callback;

	public Text_Rubbler(Context context) {
		super(context);
	}

	public Text_Rubbler(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置擦除画笔：颜色、笔宽和手指移动的最小距离
	 */
	public void setPaintStyle(int color, int width, float tolerance) {
		// Call this before scratching: the CLEAR transfer mode is what makes the stroke remove
		// cover pixels instead of painting over them.
		erasePaint.setAntiAlias(true);
		erasePaint.setColor(color);
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setStrokeWidth(width);
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		touchTolerance = tolerance;
	}

	public void setCallback(RubblerCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			// A new size rebuilds a full cover, so earlier scratches are lost, while scratched
			// stays true and the callback does not fire again.
			coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			coverCanvas = new Canvas(coverBitmap);
			coverCanvas.drawColor(COVER_COLOR);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (coverBitmap != null) {
			canvas.drawBitmap(coverBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.reset();
			path.moveTo(x, y);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves smaller than touchTolerance on both axes are skipped; with the tolerance left
			// at 0, every move erases.
			if (Math.abs(x - lastX) >= touchTolerance || Math.abs(y - lastY) >= touchTolerance) {
				// Curving to the midpoint between the last and the current point smooths the
				// stroke; the whole path since DOWN is redrawn on every erase.
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				lastX = x;
				lastY = y;
				erase();
			}
			break;
		case MotionEvent.ACTION_UP:
			path.reset();
			break;
		}
		return true;
	}

	// 沿手指路径擦掉涂层，第一次擦时回调
	private void erase() {
		// No cover exists until the view has a positive size, so nothing is erased or reported
		// before then.
		if (coverCanvas == null) {
			return;
		}
		coverCanvas.drawPath(path, erasePaint);
		invalidate();
		if (!scratched) {
			scratched = true;
			if (callback != null) {
				callback.onScratched(true);
			}
		}
	}
}
