/*
 * Paints one board cell, taking drawables for a dark or light cell from the current BoardSkin and
 * an outline Paint chosen per CellState. setState swaps the current drawable and the paint
 * settings, and setBounds sizes every drawable variant. draw paints the current drawable, except
 * in the None state, and then a rectangle outline, shifted one pixel for right-to-left layouts.
 * The colour fields are static and shared by all cells; each constructor overwrites them from the
 * current skin.
 */
package app.checkers.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.strings.CellState;
import app.ui.board.BoardSkin;
import app.puzzles.ui.BoardCell;
import chess.engine.GameUtils;

import elmelio.checkers.filipino.DamasBoardView;

public class BoardDrawable extends BoardCell {
    /**
     * Shared by every BoardDrawable, so the skin read by the most recently built cell sets the
     * colours for all cells.
     */
    public static int borderColor;
    public static int possibleColor;
    public static int selectionColor;
    public static int moveColor;
    public Drawable noneDrawable = null;
    public Drawable possibleDrawable = null;
    public Drawable selectedDrawable = null;
    public DamasBoardView boardView;

    public BoardDrawable(Context context, boolean darkCell, DamasBoardView damasBoardView) {
        this.boardView = damasBoardView;
        // One dp in whole pixels, at least 1, with 2 raised to 3. Example: density 2 gives 3,
        // density 3 gives 3, and density 0.75 truncates to 0 and becomes 1.
        int pixels = (int) GameUtils.dpToPixelsWithContext(1.0f, context);
        this.strokeWidth = Math.max(1, pixels == 2 ? 3 : pixels);
        BoardSkin chosenSkin = BoardSkinRegistry.getInstance(context).getCurrentSkin();
        int chosenMoveColor;
        if (chosenSkin.customCellColors) {
            borderColor = chosenSkin.primaryColor;
            possibleColor = chosenSkin.secondaryColor;
            selectionColor = chosenSkin.selectColor;
            chosenMoveColor = chosenSkin.moveColor;
        } else {
            chosenMoveColor = Color.BLACK;
            borderColor = Color.BLACK;
            possibleColor = Color.YELLOW;
            selectionColor = Color.GREEN;
        }
        moveColor = chosenMoveColor;
        // Dark cells use edgeDark for the none variant, borderDark for selected, and borderLight
        // for both possible and exclusive.
        if (darkCell) {
            this.currentDrawable = context.getResources().getDrawable(chosenSkin.edgeDark).mutate();
            this.noneDrawable = this.currentDrawable;
            this.selectedDrawable = context.getResources().getDrawable(chosenSkin.borderDark).mutate();
            this.possibleDrawable = context.getResources().getDrawable(chosenSkin.borderLight).mutate();
            this.exclusiveDrawable = context.getResources().getDrawable(chosenSkin.borderLight).mutate();
        } else {
            // Light cells load only resource ids above 0. A skin without light edges leaves those
            // drawables null, and draw then outlines the stored bounds only.
            if (chosenSkin.edgeLight > 0) {
                this.currentDrawable = context.getResources().getDrawable(chosenSkin.edgeLight).mutate();
                this.noneDrawable = this.currentDrawable;
            }
            if (chosenSkin.edgeDark > 0) {
                this.selectedDrawable = context.getResources().getDrawable(chosenSkin.edgeDark).mutate();
            }
            if (chosenSkin.edgeLight > 0) {
                this.possibleDrawable = context.getResources().getDrawable(chosenSkin.edgeLight).mutate();
            }
            if (chosenSkin.edgeLight > 0) {
                this.exclusiveDrawable = context.getResources().getDrawable(chosenSkin.edgeLight).mutate();
            }
        }
        // Sets the paint and current drawable before the first draw.
        setState(CellState.None);
    }

    @Override
    public void setState(CellState cellState) {
        this.state = cellState;
        Drawable drawable;
        // styles are chosen by the state's ordinal; other states keep the current drawable
        int ordinal = cellState.ordinal();
        // Only ordinals 0, 1, 2 and 5 are handled. Any other state is recorded in this.state but
        // returns early, keeping the previous paint and drawable.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 5) {
                        return;
                    }
                    this.paint.setColor(borderColor);
                    this.paint.setStrokeWidth(1.0f);
                    this.paint.setStyle(Paint.Style.STROKE);
                    drawable = this.noneDrawable;
                } else {
                    // The style is not set here, so it keeps whatever the previous state left.
                    this.paint.setStrokeWidth(1.0f);
                    this.paint.setColor(moveColor);
                    drawable = this.exclusiveDrawable;
                }
            } else {
                this.paint.setColor(selectionColor);
                this.paint.setStrokeWidth(this.strokeWidth);
                this.paint.setStyle(Paint.Style.STROKE);
                drawable = this.selectedDrawable;
            }
        } else {
            this.paint.setColor(possibleColor);
            this.paint.setStrokeWidth(this.strokeWidth);
            this.paint.setStyle(Paint.Style.STROKE);
            drawable = this.possibleDrawable;
        }
        this.currentDrawable = drawable;
    }

    @Override
    public void setBounds(Rect rect) {
        // Variants are sized only while a current drawable exists. The rect is stored in any case
        // for draw's fallback outline.
        if (!(this.currentDrawable == null || this.noneDrawable == null)) {
            this.noneDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
        }
        if (!(this.currentDrawable == null || this.selectedDrawable == null)) {
            this.selectedDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
        }
        if (!(this.currentDrawable == null || this.possibleDrawable == null)) {
            this.possibleDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
        }
        if (!(this.currentDrawable == null || this.exclusiveDrawable == null)) {
            this.exclusiveDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
        }
        this.bounds = rect;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect;
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            // In the None state only the outline is painted, not the drawable.
            if (this.state != CellState.None) {
                drawable.draw(canvas);
            }
            // A copy is shifted so that the drawable's own bounds stay unchanged.
            rect = new Rect(this.currentDrawable.getBounds());
            // Right-to-left and rotated shifts the outline one pixel right; right-to-left and not
            // rotated shifts it one pixel left; left-to-right is unchanged.
            if (this.boardView.isRtl() && this.boardView.isRotated()) {
                rect.left++;
                rect.right++;
            } else if (this.boardView.isRtl() && !this.boardView.isRotated()) {
                rect.left--;
                rect.right--;
            }
        } else {
            rect = this.bounds;
        }
        canvas.drawRect(rect, this.paint);
    }
}
