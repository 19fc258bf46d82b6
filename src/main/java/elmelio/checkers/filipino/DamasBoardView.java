/*
 * Draws a checkers board on the SkinBoardView base and keeps the inherited BoardRenderer in
 * `model` in step with the current skin, the horizontal-flip preference and the dark-cells
 * preference. reset builds the renderer. refreshOrientation and refreshDarkCells push later
 * preference changes into it, and redrawBoard runs both and then refreshes and invalidates.
 * Rotation through setFlipped and frame changes through setShowBoardFrame re-run layoutCells and
 * arrangeFigures so the cell bounds follow. getHintMessage reads the public `board` field to
 * describe the contents of a cell as text.
 */
package elmelio.checkers.filipino;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import app.checkers.ui.BoardDrawable;
import app.checkers.ui.BoardSkinRegistry;
import app.puzzles.ui.AppPreferences;
import app.util.AppHolder;
import checkers.engine.Board;
import checkers.engine.CheckersBoard;
import checkers.engine.Piece;
import checkers.engine.Square;
import game.rules.PieceColor;
import game.rules.Side;
import app.strings.SettingsPrefs;
import app.ui.board.BoardSkin;
import app.ui.board.SkinBoardView;
import app.puzzles.ui.BoardCell;
import app.board.BoardRenderer;

public class DamasBoardView extends SkinBoardView {
    /**
     * While this stays null, getHintMessage returns only the coordinate text, such as "B-8".
     */
    public CheckersBoard board = null;

    public DamasBoardView(Context context) {
        super(context);
        // A scale of -1 on X mirrors all drawing of the view horizontally; each of the three
        // constructors applies the same preference check.
        if (SettingsPrefs.isFlipBoardHorizontally(context)) {
            setScaleX(-1);
        }
    }

    public DamasBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (SettingsPrefs.isFlipBoardHorizontally(context)) {
            setScaleX(-1);
        }
    }

    public DamasBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (SettingsPrefs.isFlipBoardHorizontally(context)) {
            setScaleX(-1);
        }
    }

    public void refreshOrientation() {
        // Unlike the constructors, this sets the scale either way, so turning the preference off
        // also undoes an earlier mirror.
        setScaleX(isRtl() ? -1.0f : 1.0f);

        BoardRenderer.LabelMode labelMode;
        if (showsLabels()) {
            labelMode = BoardRenderer.LabelMode.ALPHA_NUMERIC;
        } else {
            labelMode = BoardRenderer.LabelMode.NO;
        }
        // Update the renderer's label settings only when they differ
        BoardRenderer renderer = model;
        boolean mirrored = isMirrored();
        boolean orientationChanged;
        // Refreshing and invalidating happen only when the label mode or the mirroring actually
        // changed, which avoids a needless redraw on repeated calls.
        if (renderer.labelMode == labelMode && renderer.mirroredLabels == mirrored) {
            orientationChanged = false;
        } else {
            renderer.labelMode = labelMode;
            renderer.mirroredLabels = mirrored;
            orientationChanged = true;
        }
        if (orientationChanged) {
            refreshModel();
            invalidate();
        }
    }
    @Override
    public BoardCell createCell(Context context, int x, int y) {
        // Cells whose coordinate sum is odd are dark: (0,0) gives 0 and is light, while (1,0)
        // gives 1 and is dark.
        final boolean isBlack = ((x + y) % 2 == 1);

        return new BoardDrawable(context, isBlack, this);
    }

    @Override
    public boolean isMirrored() {
        // Label mirroring follows the same horizontal-flip preference that sets the X scale.
        return isRtl();
    }

    public boolean isDarkCellsEnabled() {
        if (getSettings() != null) {
            AppPreferences settings = getSettings();
            // The stored "DarkCellsKey" value wins, and settings.darkCells is only the default
            // used when the key is absent. The method returns false when getSettings() returns
            // null.
            if (settings.preferences.getBoolean("DarkCellsKey", settings.darkCells)) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void setFlipped(boolean flipped) {
        try {
            if (flipped) {
                // A 180-degree rotation turns the whole view, pieces and labels included.
                setRotation(180);
            } else {
                setRotation(0);
            }
            // The field is stored before the relayout because layoutCells reads `flipped` to
            // choose its pixel offsets.
            this.flipped = flipped;

            refreshModel();
            layoutCells();
            arrangeFigures();
        } catch (Exception e) {

        }
    }

    public void setShowBoardFrame(boolean border) {
        // The skin's border mode overrides the argument. The caller's value is kept only for a
        // border mode other than WITH_BORDER or NO_BORDER.
        if (getSettingsSkin().borderMode == BoardSkin.BorderMode.WITH_BORDER) {
            border = true;
        } else if (getSettingsSkin().borderMode == BoardSkin.BorderMode.NO_BORDER) {
            border = false;
        }
        this.showMargins = border;
        layoutCells();
        arrangeFigures();
        refreshModel();
        positionsPaint.setTextSize(getPositionsFontSize());
        invalidate();
    }

    @Override
    public String getHintMessage(int x, int y) {
        String posString = defaultDescription(x, y);

        Board b = board;
        if (b != null) {
            // The squares array is indexed row first, [y][x], in the same order as getCells().
            Square square = b.squares[y][x];
            final PieceColor colorOfSquare = square.color;
            // Light squares return null, so no hint is given for them.
            if (colorOfSquare == PieceColor.White) {
                return null;
            }
            Piece checker = square.checker;
            if (checker != null) {
                // The colour term is appended first and the queen term after it, giving text like
                // "C-3, <black>, <queen>".
                if (checker.color == Side.WHITE) {
                    posString += ", " + AppHolder.instance.getString(R.string.term_piece_white);
                } else {
                    posString += ", " + AppHolder.instance.getString(R.string.term_piece_black);
                }
                final boolean isQueen = checker.king;
                if (isQueen) {
                    posString += ", " + AppHolder.instance.getString(R.string.term_piece_queen);
                }
            }
        }
        return posString;
    }

    private String defaultDescription(int x, int y) {
        // Columns are letters counted from 'A', and rows are numbered from the bottom as
        // getCellCount() - y. With 8 cells, (1,0) gives "B-8" and (0,7) gives "A-1".
        String column = Character.toString((char) ('A' + x));
        String row = Integer.toString((getCellCount()) - y);

        return column + "-" + row;
    }

    @Override
    public BoardSkin getSettingsSkin() {
        return BoardSkinRegistry.getInstance(getContext()).getCurrentSkin();
    }

    public AppPreferences getSettings() {
        return (AppPreferences) AppHolder.instance;
    }

    @Override
    public void reset() {
        // The model is built for 8 cells and takes its label and mirror settings from the current
        // skin and preference. The board image is the background; the light and dark squares are
        // the even and odd tiles.
        model = new BoardRenderer(this, getSkin().boardImage, getSkin().lightSquare, getSkin().darkSquare, getSkin().primaryColor, getSkin().labelColor, 8, true, showsLabels(), true, isRtl());
        // The checker pattern is inverted exactly when dark cells are disabled.
        model.invertChecker = !isDarkCellsEnabled();
    }

    public void refreshDarkCells() {
        // The renderer field is written only when its value differs from the current preference.
        if (model.invertChecker != !isDarkCellsEnabled()) {
            model.invertChecker = !isDarkCellsEnabled();
        }
    }

    /**
     * Applies the mirror, label and dark-cells settings and draws the board again.
     */
    public void redrawBoard() {
        refreshOrientation();
        refreshDarkCells();
        refreshModel();
        invalidate();
    }

    /**
     * Lays the cells and pieces out again for the current size and frame.
     */
    public void updateLayout() {
        layoutCells();
        arrangeFigures();
        invalidate();
    }


    @Override
    public void layoutCells() {
        final int cellWidth = getCellSize();
        final int internalOffset = getCellsMarginSize();
        final int numberOfCells = getCellCount();

        // Each cell is cellWidth - 1 pixels wide, with a 1-pixel gap before it when unflipped and
        // after it when flipped. With cellWidth 50 and margin 10, cell 0 spans 11..60 unflipped
        // and 10..59 flipped. Since flipping also rotates the view 180 degrees, the gap ends up on
        // the same side on screen.
        int offsetX = (flipped ? 0 : 1) + internalOffset;
        int offsetY = (flipped ? 0 : 1) + internalOffset;
        int rightMargin = (flipped ? -1 : 0) + cellWidth + internalOffset;
        int bottomMargin = (flipped ? -1 : 0) + cellWidth + internalOffset;

        // The background covers the whole grid inside the margin. With 8 cells of 50 and margin
        // 10, it spans 10..409 on both axes.
        if (background != null)
            background.setBounds(internalOffset, internalOffset,
                    internalOffset + numberOfCells * cellWidth - 1,
                    internalOffset + numberOfCells * cellWidth - 1);

        for (int x = 0; x < numberOfCells; x++) {
            for (int y = 0; y < numberOfCells; y++) {
                final Rect rect = new Rect(
                        x * cellWidth + offsetX,
                        y * cellWidth + offsetY,
                        x * cellWidth + rightMargin,
                        y * cellWidth + bottomMargin);

                getCells()[y][x].setBounds(rect);
            }
        }
    }

    @Override
    public boolean showsLabels() {
        return getSkin().showLabels;
    }

    public boolean isRotated() {
        return flipped;
    }

    public boolean isRtl() {
        // The right-to-left state comes from the horizontal-flip preference, not from the system
        // layout direction.
        return SettingsPrefs.isFlipBoardHorizontally(getContext());
    }
}
