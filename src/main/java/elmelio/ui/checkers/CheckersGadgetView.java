/*
 * Draws a two-row strip of piece icons and shows how many pieces and kings each side holds by
 * switching icon alpha on or off. setupPieces builds separate drawables for each side.
 * layoutPieces, which onSizeChanged also runs, gives each drawable a slot rectangle sized by
 * figureSizeForWidth. applyStates then shows or hides icons from two Material values and posts a
 * redraw. Row 0 belongs to the first side and row 1 to the second. Pieces fill slots from the
 * left, king markers fill them from the right, and markers are drawn underneath pieces.
 */
package elmelio.ui.checkers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import chess.engine.GameUtils;
import checkers.engine.Material;
import elmelio.checkers.filipino.R;
import app.ui.board.BoardSkin;

import java.util.ArrayList;
import java.util.List;

public class CheckersGadgetView extends View {

    public CheckersGadgetView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CheckersGadgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CheckersGadgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * H_PADDING is added to pieceCount wherever the slot count is computed, and V_PADDING is
     * subtracted in pixels around each figure and around the strip.
     */
    private static final int H_PADDING = 0;
    private static final int V_PADDING = 1;

    public boolean showText = false;
    public String text = "";
    public int tintColor = 0;
    public int textHeight = 0;
    /**
     * maxSize caps the combined height of the two icon rows, and figureSizeForWidth gives each row
     * half of it.
     */
    public int maxSize = 0;

    public Material primaryState;
    public Material secondaryState;

    /**
     * The figure size follows the current view width, so it only means something once layout has
     * given the view a size.
     */
    private int getFigureSize() {
        return figureSizeForWidth(getWidth());
    }

    /**
     * A quarter of textHeight in pixels, rounded down by integer division.
     */
    private int getTextSize()
    {
        return textHeight / 4;
    }

    /**
     * Each constructor calls this after super() and the field initializers have run, so textPaint
     * already exists here. textHeight defaults to 54dp in pixels and is replaced by the maxHeight
     * attribute when attributes are given. When text is shown, the icons get three quarters of
     * that height, and the label baseline sits at textHeight-1.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {

        textHeight = (int)GameUtils.dpToPixelsWithContext(54, context);
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.elmelio_ui_checkers_CheckersGadgetView);
            showText = styledAttributes.getBoolean(R.styleable.elmelio_ui_checkers_CheckersGadgetView_showText, false);
            textHeight = (int)styledAttributes.getDimension(R.styleable.elmelio_ui_checkers_CheckersGadgetView_maxHeight, GameUtils.dpToPixelsWithContext(54, context));
            // recycle returns the TypedArray to the framework, so it must not be read after this
            // line.
            styledAttributes.recycle();
        }

        if (showText) {
            maxSize = 3 * textHeight / 4;
        }
        else
            maxSize = textHeight;

        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(221);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int pieceCount = 12;
    public Paint textPaint = new Paint();
    public List<Drawable> firstPieces = new ArrayList<Drawable>();
    public List<Drawable> firstMarkers = new ArrayList<Drawable>();
    public List<Drawable> secondPieces = new ArrayList<Drawable>();
    public List<Drawable> secondMarkers = new ArrayList<Drawable>();

    /**
     * Builds count pieces and count/2 markers per side, so an odd count drops the remainder: count
     * 7 gives 3 markers. Markers start hidden with alpha 0, and pieces keep their default alpha,
     * so every piece shows until applyStates runs. Bounds are not set here, so layoutPieces must
     * run before drawing.
     */
    public void setupPieces(int count, int firstPiece, int secondPiece, int firstMarker, int secondMarker) {
        // Clear all existing pieces.
        pieceCount = count;

        firstPieces.clear();
        firstMarkers.clear();
        secondPieces.clear();
        secondMarkers.clear();

        for (int i = 0; i < count / 2; i++) {

            // mutate gives each drawable its own state, so alpha or a color filter set on one icon
            // does not reach the others loaded from the same resource.
            Drawable figure = getResources().getDrawable(firstMarker).mutate();
            firstMarkers.add(figure);
            figure.setAlpha(0); // Hide kings.

            figure = getResources().getDrawable(secondMarker).mutate();
            secondMarkers.add(figure);
            // Only the second side is tinted, and only when tintColor is a positive int; a color
            // whose alpha byte is 0x80 or more is negative in Java and skips the filter.
            if (tintColor > 0) {
                figure.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }
            figure.setAlpha(0); // Hide kings.
        }

        for (int i = 0; i < count; i++) {

            Drawable figure = getResources().getDrawable(firstPiece).mutate();
            firstPieces.add(figure);

            figure = getResources().getDrawable(secondPiece).mutate();
            if (tintColor > 0) {
                figure.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }
            secondPieces.add(figure);
        }
    }

    /**
     * Markers count down from the last slot, so the first marker of each list lands at the right
     * edge, while pieces count up from slot 0. With pieceCount 12, the six markers take slots 11
     * down to 6 and the pieces take slots 0 to 11, so the right half of each row holds both kinds
     * of icon.
     */
    public final void layoutPieces() {
        int index = pieceCount + H_PADDING - 1;
        for (Drawable image : firstMarkers) {
            placePiece(image, index--, 0, true);
        }

        index = pieceCount + H_PADDING - 1;
        for (Drawable image : secondMarkers) {
            placePiece(image, index--, 1, true);
        }

        index = 0;
        for (Drawable image : firstPieces) {
            placePiece(image, index++, 0, false);
        }

        index = 0;
        for (Drawable image : secondPieces) {
            placePiece(image, index++, 1, false);
        }

        textPaint.setTextSize(getTextSize());
    }

    /**
     * Rebuilds with the current pieceCount, lays out the new drawables, and then reapplies the
     * last Material pair if both are known. Without that step the fresh drawables would show every
     * piece and no king.
     */
    public void configure(int firstPiece, int secondPiece, int firstMarker, int secondMarker) {
        setupPieces(pieceCount, firstPiece, secondPiece, firstMarker, secondMarker);
        layoutPieces();

        if (primaryState != null && secondaryState != null) {
            applyStates(primaryState, secondaryState);
        }
    }

    public void setEvaluations(Material primaryState, Material secondaryState) {
        applyStates(primaryState, secondaryState);
    }

    /**
     * Applies the piece images of the given skin.
     *
     * @param skin
     */
    public void applySkin(BoardSkin skin) {
        configure(skin.whitePiece, skin.blackPiece, skin.whiteKingBig, skin.blackKingBig);
    }

    /**
     * Sets the tint before building, so the second side's icons get it, and replaces pieceCount.
     * It neither lays out nor reapplies states, so bounds come from the next layoutPieces call,
     * for example through onSizeChanged.
     */
    public void applySkin(BoardSkin skin, int count) {
        tintColor = Color.parseColor("#22FFFFFF");
        setupPieces(count, skin.whitePiece, skin.blackPiece, skin.whiteKingBig, skin.blackKingBig);
    }

    /**
     * Each list shows its first N drawables at full alpha and hides the rest. N is kingScore for
     * markers and blackScore minus kingScore for pieces. For blackScore 8 and kingScore 2, the
     * markers in slots 11 and 10 and the pieces in slots 0 to 5 are visible. A count above the
     * list size shows every icon in the list, and a negative count shows none.
     */
    public void applyStates(Material firstMaterial, Material secondMaterial)
    {
        primaryState = firstMaterial;
        secondaryState = secondMaterial;

        int toShow = firstMaterial.kingScore;
        for (Drawable image : firstMarkers) {
            if (--toShow >= 0)
                image.setAlpha(255);
            else
                image.setAlpha(0);
        }

        toShow = secondMaterial.kingScore;
        for (Drawable image : secondMarkers) {
            if (--toShow >= 0)
                image.setAlpha(255);
            else
                image.setAlpha(0);
        }

        toShow = firstMaterial.blackScore - firstMaterial.kingScore;
        for (Drawable image : firstPieces) {
            if (--toShow >= 0)
                image.setAlpha(255);
            else
                image.setAlpha(0);
        }

        toShow = secondMaterial.blackScore - secondMaterial.kingScore;
        for (Drawable image : secondPieces) {
            if (--toShow >= 0)
                image.setAlpha(255);
            else
                image.setAlpha(0);
        }
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width  = MeasureSpec.getSize(widthMeasureSpec);
        // The height is at least two figure rows plus a one-pixel gap and the padding. For width
        // 400 with 12 pieces and no maxSize limit, that is 2 * 31 + 1 + 2 = 65.
        final int height = Math.max(MeasureSpec.getSize(heightMeasureSpec), 2 * figureSizeForWidth(width) + 1 + 2 * V_PADDING);
        setMeasuredDimension(width, height);
    }

    /**
     * The width rule gives (400 - 2) / 12 - 2 = 31, and the height rule gives maxSize / 2 - 2, for
     * example 48 when maxSize is 100; the smaller value wins, here 31. A narrow width such as 20
     * gives 18 / 12 - 2 = -1.
     */
    public final int figureSizeForWidth(int width) {
        // First compute size assuming the 'width' determines the max size.
        int result = (width - (2 * V_PADDING)) / (pieceCount + H_PADDING) - (2 * V_PADDING);
        // Now check whether the resulting size does not exceed the max size.
        return Math.min(maxSize / 2 - (2 * V_PADDING), result);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Slot positions depend on the width, so every size change recomputes all bounds.
        layoutPieces();
    }

    /**
     * Slots are spaced figureSize + 2 pixels apart across and figureSize + 1 down. The marker
     * offset makes the last slot end 2 pixels before the right edge: with width 400 and figure
     * size 31, marker slot 11 spans 367 to 398, while piece slot 0 starts at 2.
     */
    public final void placePiece(Drawable piece, int x, int y, boolean isMarker) {
        final int figureSize = getFigureSize();
        final int stepX = figureSize + 2;
        final int stepY = figureSize + 1;
        Rect bounds = new Rect();
        int left;
        if (isMarker) {
            // Markers are aligned to the right edge.
            left = x * stepX + (getWidth() - ((pieceCount + H_PADDING) * stepX + 2) + 2);
        } else {
            left = x * stepX + 2;
        }
        final int top = y * stepY + 1;
        bounds.set(left, top, left + figureSize, figureSize + top);
        piece.setBounds(bounds);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Markers first, pieces on top.
        drawPieces(canvas, firstMarkers);
        drawPieces(canvas, secondMarkers);
        drawPieces(canvas, firstPieces);
        drawPieces(canvas, secondPieces);

        if (showText)
        {
            // The text is centred at half the width, with its baseline one pixel above textHeight.
            canvas.drawText(text, getWidth()/2, textHeight-1, textPaint);
        }
    }

    public final void drawPieces(Canvas canvas, List<Drawable> pieces) {
        for (Drawable drawable : pieces) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Only stores the label; nothing here requests a redraw, so the new text appears on the next
     * draw.
     */
    public void setText(String label) {
        text = label;
    }
}
