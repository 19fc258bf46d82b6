package elmelio.ui.games;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A figure drawn by a host view from one drawable resource; its position and alpha are animated
 * through the "alpha", "leftInvalidate", "topInvalidate" and "top" properties.
 */
public class CustomDraw
{
	public View host;
	public Drawable drawable = null;
	public Rect bounds = new Rect();

	public CustomDraw(View host, int drawableRes)
	{
		this.host = host;
		// A resource id of 0 leaves the drawable null, and draw, setAlpha and the bounds updates
		// then skip it.
		if (drawableRes != 0) {
			// mutate() keeps the alpha of one figure from changing others of the same resource.
			drawable = host.getResources().getDrawable(drawableRes).mutate();
		}
	}

	public void arrange(int left, int top, int size)
	{
		// The figure is always a square: arrange(10, 20, 50) gives the bounds (10, 20)-(60, 70).
		bounds.set(left, top, left + size, top + size);
		applyBounds();
	}

	public Rect getBounds()
	{
		return bounds;
	}

	public void draw(Canvas canvas)
	{
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}

	public void setAlpha(int alpha)
	{
		if (drawable != null) {
			drawable.setAlpha(alpha);
		}
		// The host redraws even with no drawable, so an animated alpha always ends in a fresh
		// frame.
		host.invalidate();
	}

	public void setTop(int top)
	{
		// offsetTo keeps the width and height, so only the top moves.
		bounds.offsetTo(bounds.left, top);
		applyBounds();
	}

	/**
	 * setTop alone does not redraw; this is the one to animate when every step must show.
	 */
	public void setTopInvalidate(int top)
	{
		setTop(top);
		host.invalidate();
	}

	public void setLeftInvalidate(int left)
	{
		bounds.offsetTo(left, bounds.top);
		applyBounds();
		host.invalidate();
	}

	private void applyBounds()
	{
		if (drawable != null) {
			drawable.setBounds(bounds);
		}
	}
}
