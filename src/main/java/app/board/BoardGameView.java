/*
 * Eight by eight board view that lays out cell objects and figure drawables over the base bitmap
 * and turns taps and hovers into cell coordinates. Cells and figures live in grids indexed
 * [row][col] and created on first use; their pixel bounds come from getCellSize,
 * getCellsMarginSize and getFigureMarginSize, all derived from boardSize, and onSizeChanged
 * recomputes them. Figures are placed, moved or removed either at once or through 250 ms property
 * animations posted to the view's queue, and movingFigure marks the one drawn last, above the
 * rest. Taps reach tapListener on finger-up, and hover positions feed a CellHintHandler that
 * toasts per-cell hints.
 */
package app.board;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import game.rules.Position;
import app.strings.AnimatorStarter;
import app.strings.CellState;
import app.puzzles.ui.BoardCell;
import app.puzzles.ui.CellTapListener;
import app.util.AppHolder;
import app.util.Callback;
import elmelio.ui.games.CustomDraw;

public class BoardGameView extends BaseBoardView implements View.OnTouchListener
{
    public Drawable outline = null;
    public Drawable background = null;
    /**
     * Built while the object is constructed, before any resize, so it uses the default boardSize
     * of 480 with margins on: a margin of 28 gives a 14 pixel font. onSizeChanged rebuilds it.
     */
    public Paint positionsPaint = getPositionsPaint();
    public CellTapListener tapListener = null;

    public CustomDraw[][] figures = null;
    public CustomDraw movingFigure = null;
    public BoardCell[][] cells = null;
    public CellHintHandler hintHandler = null;
    /**
     * Maps each highlighted cell back to its board position so that clearHighlights can reset the
     * cell and drop the entry.
     */
    public Dictionary<BoardCell, Position> highlights = new Hashtable<BoardCell, Position>();

    public boolean isHintEnabled() {
        return AppHolder.instance.hintsEnabled();
    }

    public void init(Context context)
    {
        // createCells must run before layoutCells, which calls setBounds on every slot and so
        // needs createCell to have returned a cell for each one.
        reset();

        if (model != null) {
            model.setPosition(0, 0, boardSize - 1, boardSize - 1);
        }

        setFocusable(true);
        setOnTouchListener(this);

        createCells(context);
        layoutCells();
    }

    public int getCellCount() {
        return 8;
    }

    /**
     * The figure is inset from each side, e.g. a 53 pixel cell with a 5 pixel figure margin leaves
     * 53 - 2*5 = 43 pixels.
     */
    public int getFigureSize() {
        return getCellSize() - getFigureMarginSize() * 2;
    }

    public BoardGameView(Context context)
    {
        super(context);
        getFPSPaint();
    }

    public BoardGameView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        getFPSPaint();
    }

    public BoardGameView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        getFPSPaint();
    }

    public void createCells(Context context) {
        for (int i = 0; i < getCellCount(); i++) {
            for (int j = 0; j < getCellCount(); j++) {
                BoardCell cell = createCell(context, i, j);
                // The loops run column by column, but the store is [row][col], so i is the column
                // and j the row.
                getCells()[j][i] = cell;
            }
        }
    }

    /**
     * The default yields no cell; subclasses supply real ones.
     */
    public BoardCell createCell(Context context, int col, int row) {
        return null;
    }

    public int getFigureMarginSize()
    {
        return getCellSize() / 10;
    }

    public Paint getPositionsPaint()
    {
        Paint paint = new Paint();
        paint.setColor(0xff000000);
        paint.setTextSize(getPositionsFontSize());
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }

    /**
     * Half the margin, e.g. a 28 pixel margin gives 14; with margins hidden the margin is only a
     * few pixels, so the labels become tiny.
     */
    public int getPositionsFontSize()
    {
        return getCellsMarginSize() / 2;
    }

    public Paint getFPSPaint()
    {
        Paint paint = new Paint();
        paint.setColor(0xffff0000);
        paint.setTextSize(getFigureSize());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }

    public void layoutCells()
    {
        if (background != null) {
            int start = getCellsMarginSize();
            // end is inclusive: on a 480 board with margins it is 28 + 8*53 - 1 = 451.
            int end = getCellsMarginSize() + getCellCount() * getCellSize() - 1;
            background.setBounds(start, start, end, end);
        }

        for (int i = 0; i < getCellCount(); i++) {
            for (int j = 0; j < getCellCount(); j++) {
                BoardCell cell = getCells()[j][i];
                // Bounds for column i and row j, with right and bottom inclusive, e.g. column 2 on
                // a 480 board runs from 28 + 106 = 134 to 186.
                cell.setBounds(new Rect(
                        getCellsMarginSize() + getCellSize() * i,
                        getCellsMarginSize() + getCellSize() * j,
                        getCellsMarginSize() + getCellSize() * i + getCellSize() - 1,
                        getCellsMarginSize() + getCellSize() * j + getCellSize() - 1));
            }
        }
    }

    public void drawCells(Canvas canvas)
    {
        if (background != null) {
            background.draw(canvas);
        }

        for (int i = 0; i < getCellCount(); i++) {
            for (int j = 0; j < getCellCount(); j++) {
                // Cells whose state is None are skipped, so only highlighted cells draw over the
                // background.
                if (getCells()[i][j].state != CellState.None) {
                    getCells()[i][j].draw(canvas);
                }
            }
        }
    }

    public void clearFigures() {
        for (int i = 0; i < getCellCount(); i++) {
            for (int j = 0; j < getCellCount(); j++) {
                getFigures()[j][i] = null;
            }
        }
        movingFigure = null;
    }

    @Override
    public int getCellsMarginSize()
    {
        // With margins hidden, four pixels are held back before dividing into eight cells, and the
        // leftover is split evenly: 480 gives 476 / 8 = 59 per cell, 480 - 472 = 8 spare, so 4 per
        // side.
        if (!showMargins) {
            int validSize = boardSize;
            int cellSize = (boardSize - 4) / 8;
            validSize -= cellSize * 8;
            return validSize / 2;
        }

        // With margins shown, e.g. 480 - 8*53 = 56 pixels are left over, giving 28 per side.
        return (boardSize - getCellCount() * getCellSize()) / 2;
    }

    @Override
    public int getCellSize()
    {
        // The board is always divided by 8 here and then spread over getCellCount cells; with a
        // count of 8 this is just (boardSize - 4) / 8.
        if (!showMargins) {
            int cellSize = (boardSize - 4) / 8;
            return cellSize * 8 / (getCellCount() + 0);
        }

        // One extra cell width is reserved for both margins together: 480 / 9 = 53.
        return boardSize / (getCellCount() + 1);
    }

    public int cellX(int col)
    {
        // Left edge of a figure in column col, inset by the figure margin: column 0 on a 480 board
        // is 28 + 0 + 5 = 33.
        return getCellsMarginSize() + getCellSize() * col + getFigureMarginSize();
    }

    public int cellY(int row)
    {
        return getCellsMarginSize() + getCellSize() * row + getFigureMarginSize();
    }

    public CustomDraw[][] getFigures() {
        if (figures == null) {
            // Sized by getCellCount at the first call, so a subclass that changes the count gets
            // matching grids as long as the count is in place before then.
            figures = (CustomDraw[][]) Array.newInstance(CustomDraw.class, getCellCount(), getCellCount());
        }
        return figures;
    }

    public BoardCell[][] getCells() {
        if (cells == null) {
            cells = (BoardCell[][]) Array.newInstance(BoardCell.class, getCellCount(), getCellCount());
        }
        return cells;
    }

    public void arrangeFigures()
    {
        // Repositions every stored figure after a resize, reading [row][col] with j as the row and
        // i as the column.
        for (int i = 0; i < getCellCount(); i ++) {
            for (int j = 0; j < getCellCount(); j ++) {
                CustomDraw figure = getFigures()[j][i];

                if (figure != null) {
                    figure.arrange(cellX(i), cellY(j), getFigureSize());
                }
            }
        }
    }

    public boolean hasFigure(int col, int row) {
        return getFigures()[row][col] != null;
    }

    public CustomDraw getFigure(int col, int row) throws Exception {
        // Coordinates outside 0 to getCellCount() - 1 throw a plain Exception; an empty square in
        // range returns null.
        if (col < 0 || col >= getCellCount() || row < 0 || row >= getCellCount()) {
            throw new Exception("Invalid positions.");
        }

        CustomDraw figure = getFigures()[row][col];
        return figure;
    }

    public void placeFigure(CustomDraw figure, int col, int row, boolean animate) throws Exception
    {
        // Validation and positioning happen before the store, so an out-of-range target throws and
        // leaves the grid untouched; the figure then becomes movingFigure and is drawn on top.
        arrangeAnimated(figure, col, row, animate, 0);
        getFigures()[row][col] = figure;
        movingFigure = figure;

        if (!animate) {
            invalidate();
        }
    }

    public void relocateFigure(int fromCol, int fromRow, int toCol, int toRow) throws Exception
    {
        // Moves a figure at once; an empty source square does nothing, and any figure already at
        // the target is overwritten.
        CustomDraw figure = getFigures()[fromRow][fromCol];

        if (figure != null) {
            getFigures()[fromRow][fromCol] = null;
            placeFigure(figure, toCol, toRow, false);
        }
    }

    public void moveFigure(int fromCol, int fromRow, int toCol, int toRow)
    {
        moveFigure(fromCol, fromRow, toCol, toRow, null);
    }

    public void moveFigure(int fromCol, int fromRow, int toCol, int toRow, final Callback onFinishCallback)
    {
        final CustomDraw figure = getFigures()[fromRow][fromCol];

        if (figure != null) {
            int toLeft = cellX(toCol);
            int toTop = cellY(toRow);

            // The grid is updated before the animation runs, so the board state reflects the move
            // at once and any figure at the destination is overwritten.
            getFigures()[toRow][toCol] = figure;
            getFigures()[fromRow][fromCol] = null;
            movingFigure = figure;

            // A 250 ms slide from the figure's current bounds to the inset corner of the target
            // cell.
            AnimatorSet anim = animateMove(figure, toLeft, toTop, 250L);

            if (onFinishCallback != null) {
                // The callback fires only from onAnimationEnd; the other three events are ignored.
                anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onFinishCallback.onResult(this);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
            }

            // Started through post, so it runs on the view's UI thread after this call returns.
            post(new AnimatorStarter(anim));
        }
    }

    public void removeFigure(final int col, final int row, boolean animate) throws Exception
    {
        if (col < 0 || col >= getCellCount() || row < 0 || row >= getCellCount()) {
            throw new Exception("Invalid positions.");
        }

        CustomDraw figure = getFigures()[row][col];

        // Cleared before the fade so a figure being removed is drawn in normal grid order, not on
        // top.
        if (movingFigure == figure) {
            movingFigure = null;
        }

        if (figure != null) {
            // Without animation the slot empties at once; with it the figure stays in the grid
            // while it fades from 255 to 0 alpha over 250 ms, and RemoveFigureListener clears the
            // slot at the end.
            if (!animate) {
                getFigures()[row][col] = null;
            } else {
                ObjectAnimator fade = ObjectAnimator.ofInt(figure, "alpha",
                        new int[] { 255, 0 });
                fade.setDuration(250L);
                fade.addListener(new RemoveFigureListener(this, row, col, figure));
                post(new AnimatorStarter(fade));
            }
        }
    }

    public void clearHighlights()
    {
        // Each highlighted cell goes back to None, and its entry is removed while walking the key
        // enumeration; since Hashtable holds no null values, every key found is removed.
        for (Enumeration<BoardCell> it = highlights.keys(); it.hasMoreElements();) {
            BoardCell c = it.nextElement();
            c.setState(CellState.None);

            Position pos = highlights.get(c);

            if (pos != null) {
                highlights.remove(c);
            }
        }
    }

    public void highlightCell(Position pos, CellState state)
    {
        BoardCell c = getCells()[pos.row][pos.col];
        highlights.put(c, pos);

        // Only squares whose row plus column is odd change state, e.g. row 2 column 3; even
        // squares are still recorded and are reset later by clearHighlights.
        if (((pos.row + pos.col) % 2) == 1) {
            c.setState(state);
        }
    }

    public AnimatorSet animateMove(CustomDraw figure, int endX, int endY, long time)
    {
        Rect rect = figure.getBounds();
        AnimatorSet anim = new AnimatorSet();
        Collection<Animator> animators = new ArrayList<Animator>();
        // Becomes true only when the left edge does not change.
        boolean movingLeft = false;

        if (rect.left != endX) {
            ObjectAnimator leftAnim = ObjectAnimator.ofInt(figure, "leftInvalidate",
                    new int[] { rect.left, endX });
            animators.add(leftAnim);
        } else {
            movingLeft = true;
        }

        if (rect.top != endY) {
            ObjectAnimator topAnim = null;
            // Exactly one animator in the set uses an Invalidate property: the left one when the
            // figure moves sideways, otherwise the top one. If neither coordinate differs, the set
            // is empty.
            if (movingLeft) {
                topAnim = ObjectAnimator.ofInt(figure, "topInvalidate",
                        new int[] { rect.top, endY });
            } else {
                topAnim = ObjectAnimator.ofInt(figure, "top",
                        new int[] { rect.top, endY });
            }

            animators.add(topAnim);
        }

        anim.playTogether(animators);
        anim.setDuration(time);
        return anim;
    }


    public ObjectAnimator arrangeAnimated(CustomDraw figure, int col, int row, boolean animate, long startDelay)
            throws Exception
    {
        if (col < 0 || col >= getCellCount() || row < 0 || row >= getCellCount()) {
            throw new Exception("Invalid positions.");
        }

        // The figure is put at its final cell first; with animate it starts fully transparent and
        // fades in over 250 ms after startDelay, and the animator is returned so callers can
        // attach listeners.
        figure.arrange(cellX(col), cellY(row), getFigureSize());

        if (animate) {
            figure.setAlpha(0);
            ObjectAnimator anim = ObjectAnimator.ofInt(figure, "alpha", new int[] { 0, 255 });
            anim.setDuration(250L);
            anim.setStartDelay(startDelay);
            post(new AnimatorStarter(anim));
            return anim;
        }

        return null;
    }

    public void drawFigure(Canvas canvas, CustomDraw figure) {
        // When flipped, the whole view is rotated 180 degrees, so each figure is turned another
        // 180 degrees about its own center and appears upright.
        if (flipped) {
            Rect r = figure.getBounds();
            canvas.save();
            canvas.rotate(180, r.centerX(), r.centerY());
            figure.draw(canvas);
            canvas.restore();
        } else {
            figure.draw(canvas);
        }
    }

    public void drawFigures(Canvas canvas)
    {
        for (int i = 0; i < getCellCount(); i++) {
            for (int j = 0; j < getCellCount(); j++) {
                CustomDraw figure = getFigures()[i][j];

                if (figure != null && figure != movingFigure) {
                    drawFigure(canvas, figure);
                }
            }
        }

        // Drawn after the loop so it sits above every other figure.
        if (movingFigure != null) {
            drawFigure(canvas, movingFigure);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layer order is base bitmap, then highlighted cells, then figures.
        super.onDraw(canvas);
        drawCells(canvas);
        drawFigures(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        boardSize = w;
        // Rebuilt because its font size depends on the margin, which depends on boardSize.
        positionsPaint = getPositionsPaint();

        if (outline != null) {
            outline.setBounds(0, 0, w - 1, w - 1);
        }

        layoutCells();
        arrangeFigures();
        // BaseBoardView's handler runs last, setting boardSize again and asking the model to
        // redraw.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (inputDisabled) {
            return false;
        }

        // Only finger-up triggers a tap, and returning true for every action keeps the gesture on
        // this view so the up event arrives; pixelToCell does no range check, so onTap may get -1
        // or values of getCellCount and above.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = pixelToCell((int) event.getX());
            int row = pixelToCell((int) event.getY());
            if (tapListener != null) {
                tapListener.onTap(col, row);
            }
        }

        invalidate();
        return true;
    }

    /**
     * Example on a 480 board with margins: x = 100 gives (100 - 28) / 53 = 1.36, which floors to
     * column 1.
     */
    public int pixelToCell(int pixel)
    {
            // Rounded down, so pixels in the left or top margin map to -1, outside the board.
            return (int) Math.floor((pixel - getCellsMarginSize()) / (float) getCellSize());
    }

    /**
     * The default gives no hint, so CellHintHandler toasts nothing unless a subclass overrides
     * this.
     */
    public String getHintMessage(int x, int y) {
        return null;
    }

    public void initHints(Activity activity) {
        if (isHintEnabled()) {
            // Created only when hints are enabled; otherwise hintHandler stays null and hover
            // events change nothing here.
            hintHandler = new CellHintHandler(activity, this);
        }
    }

    // For hint management.
    @Override
    @TargetApi(14)
    public boolean dispatchHoverEvent(MotionEvent event)
    {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                if (hintHandler != null) {
                    // Resetting to 0 lets any cell except the one with key 0 (row 0, column 0)
                    // toast its hint again after the pointer re-enters.
                    hintHandler.lastCellKey = 0;
                }
                // Falls through to record the pointer position.

            case MotionEvent.ACTION_HOVER_MOVE:
                if (hintHandler != null) {
                    hintHandler.touchX = (int)event.getX();
                    hintHandler.touchY = (int)event.getY();
                    // hintPending makes the handler's next tick check whether the pointer has come
                    // to rest.
                    hintHandler.hintPending = true;
                }
        }

        // The event is still passed on, so normal hover handling continues.
        return super.dispatchHoverEvent(event);
    }
}
