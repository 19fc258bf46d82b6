/*
 * Android view that, by default, measures itself square and paints one prepared board bitmap taken
 * from a BoardRenderer, leaving the cell geometry to subclasses. When the view is sized, its width
 * becomes boardSize, and refreshModel asks the model to redraw at that size using the overridable
 * cell and margin sizes. setFlipped rotates the whole view and redraws the model the same way.
 * onDraw only copies whichever layer bitmap the model currently holds from its src rectangle to
 * its dst rectangle.
 */
package app.board;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class BaseBoardView extends View {
    public boolean inputDisabled = false;

    public boolean square = true;
    public BoardRenderer model = null;
    public boolean showMargins = true;
    public int boardSize = 480;
    public boolean flipped = false;

    @Override
    public void onDraw(Canvas canvas) {
        // The overlay bitmap is used as it is, but the base layer is skipped when it is missing or
        // already recycled, so a frame with neither draws nothing.
        BoardBase layer = model;
        if (layer != null) {
            SpriteBitmap sprite;
            // Prefer the overlay bitmap when enabled, otherwise fall back to the base one.
            if (!layer.useOverlay || (sprite = layer.overlayLayer) == null) {
                SpriteBitmap base = layer.boardLayer;
                if (base == null || base.bitmap.isRecycled()) {
                    return;
                }
                sprite = layer.boardLayer;
            }
            canvas.drawBitmap(sprite.bitmap, layer.src, layer.dst, layer.basePaint);
        }
    }

    public BaseBoardView(Context context) {
        super(context);
    }

    public BaseBoardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseBoardView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void reset() {

    }

    /**
     * Placeholder of 1 pixel; subclasses override this and getCellsMarginSize so that refreshModel
     * passes real geometry.
     */
    public int getCellSize() {
        return 1;
    }

    public int getCellsMarginSize() {
        return 1;
    }

    public void refreshModel() {
        if (model != null) {
            model.drawBoard(0, 0, boardSize, boardSize, getCellsMarginSize(), getCellSize(), flipped, showMargins);
        }
    }

    @TargetApi(11)
    public void setFlipped(boolean val) {
        // Setting the same value again returns early and avoids a needless redraw of the model.
        if (val == flipped) {
            return;
        }

        try {

            if (val) {
                setRotation(180);
            } else {
                setRotation(0);
            }

            // flipped is updated before refreshModel so the model redraws with the new
            // orientation.
            flipped = val;
            refreshModel();
        } catch (Exception ex) {

        }
    }

    @Override
     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

         // With square on, the height is forced to the width, e.g. a 480 pixel wide spec gives a
         // 480 by 480 view whatever height was offered.
         if (square) {
             int w = MeasureSpec.getSize(widthMeasureSpec);
             setMeasuredDimension(w, w);
         } else {
             super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         }
     }

     @Override
     public void onSizeChanged(int w, int h, int oldw, int oldh) {
         // Only the width feeds boardSize, which matches the square shape that onMeasure produces.
         boardSize = w;
         refreshModel();
         super.onSizeChanged(w, h, oldw, oldh);
     }
}
