/*
 * Builds the ordered list of board skins once, in the constructor, and exposes the registry as a
 * lazily created single instance. Each skin starts either from createDefaultSkin, which fills in
 * piece, square, border and edge drawables, or from a bare BoardSkin. Fields are then overwritten
 * in place. The two style helpers set colors and border drawables. They run near the end of each
 * block, so any field a skin needs to differ from the helper must be assigned after the call.
 * Skins are added in block order.
 */
package app.checkers.ui;

import android.content.Context;
import android.graphics.Color;

import app.ui.board.BoardSkin;
import app.ui.board.SkinManager;
import elmelio.checkers.filipino.R;

public class BoardSkinRegistry extends SkinManager<BoardSkin> {

    /**
     * Each brace block creates one skin, adds it to skins at once and then mutates that same
     * object, so assignments made after the add still take effect.
     */
    public BoardSkinRegistry(Context context) {
        super(context);

        {
            // Starts from createDefaultSkin, points both square fields at one shared drawable and
            // sets every border and edge field to the darker border drawable.
            BoardSkin skin = createDefaultSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_filipino_border;
            skin.boardImage = R.drawable.board_filipino;
            skin.lightSquare = skin.darkSquare = R.drawable.back_transparent;
            skin.showLabels = true;
            skin.borderMode = BoardSkin.BorderMode.WITH_BORDER;
            skin.borderDark = R.drawable.border_darker_60;
            skin.borderLight = R.drawable.border_darker_60;
            skin.edgeDark = R.drawable.border_darker_60;
            skin.edgeLight = R.drawable.border_darker_60;
            skin.labelColor = 0xFFFDEDE5;
            // applyDefaultStyle runs last, so this skin keeps its customCellColors flag, its
            // transparent primary, secondary and move colors, and its green select color.
            applyDefaultStyle(skin);
        }

        {
            // Same setup as the first skin except for the preview and board image, hidden labels
            // and BorderMode.NO_BORDER.
            BoardSkin skin = createDefaultSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_filipino_no_border;
            skin.lightSquare = skin.darkSquare = R.drawable.back_transparent;
            skin.borderDark = R.drawable.border_darker_60;
            skin.borderLight = R.drawable.border_darker_60;
            skin.boardImage = R.drawable.board_filipino_no_border;
            skin.showLabels =  false;
            skin.borderMode = BoardSkin.BorderMode.NO_BORDER;
            skin.borderDark = R.drawable.border_darker_60;
            skin.borderLight = R.drawable.border_darker_60;
            skin.edgeDark = R.drawable.border_darker_60;
            skin.edgeLight = R.drawable.border_darker_60;
            skin.labelColor = 0xFFFDEDE5;
            applyDefaultStyle(skin);
        }

        {
            // Built from a bare BoardSkin rather than createDefaultSkin, so every field not
            // assigned in this block keeps the BoardSkin default.
            BoardSkin skin = new BoardSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_default;
            skin.boardImage = R.drawable.wood_board_ru;
            skin.blackPiece = R.drawable.ch_black;
            skin.whitePiece = R.drawable.ch_white;
            skin.blackQueen = R.drawable.ch_q_black;
            skin.whiteQueen = R.drawable.ch_q_white;
            skin.whiteKingBig = R.drawable.ch_q_white_big;
            skin.blackKingBig = R.drawable.ch_q_black_big;
            skin.darkSquare = R.drawable.dark_oak;
            skin.lightSquare = R.drawable.white_oak;
            skin.showLabels = true;
            // Supplies this skin's border and edge drawables and its colors: black primary and
            // secondary, green select and white move.
            applyBorderStyle(skin);
        }

        {
            // Differs from the previous skin only in the preview, the piece drawables and the
            // dark-square drawable.
            BoardSkin skin = new BoardSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_wblue;
            skin.blackPiece = R.drawable.ch_marble_black;
            skin.whitePiece = R.drawable.ch_marble_white;
            skin.blackQueen = R.drawable.ch_marble_q_black;
            skin.whiteQueen = R.drawable.ch_marble_q_white;
            skin.whiteKingBig = R.drawable.ch_marble_white_big;
            skin.blackKingBig = R.drawable.ch_marble_black_big;

            skin.darkSquare = R.drawable.blue_oak;
            skin.lightSquare = R.drawable.white_oak;
            skin.boardImage = R.drawable.wood_board_ru;
            skin.showLabels = true;
            applyBorderStyle(skin);
        }

        {
            // No lightSquare is assigned here, so it keeps the BoardSkin default.
            BoardSkin skin = new BoardSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_mblue;

            skin.blackPiece = R.drawable.ch_marble_black;
            skin.whitePiece = R.drawable.ch_marble_white;
            skin.blackQueen = R.drawable.ch_marble_q_black;
            skin.whiteQueen = R.drawable.ch_marble_q_white;
            skin.whiteKingBig = R.drawable.ch_marble_white_big;
            skin.blackKingBig = R.drawable.ch_marble_black_big;

            skin.darkSquare = R.drawable.blue_marble;
            skin.boardImage = R.drawable.marble_canvas;
            skin.showLabels = true;
            applyBorderStyle(skin);
            // Must stay after applyBorderStyle, which sets moveColor to white; placed above the
            // call, the yellow would be lost.
            skin.moveColor = Color.YELLOW;
        }

        {
            // Same pieces, board image and yellow move color as the previous skin, with a
            // different preview and dark-square drawable.
            BoardSkin skin = new BoardSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_mblack;

            skin.blackPiece = R.drawable.ch_marble_black;
            skin.whitePiece = R.drawable.ch_marble_white;
            skin.blackQueen = R.drawable.ch_marble_q_black;
            skin.whiteQueen = R.drawable.ch_marble_q_white;
            skin.whiteKingBig = R.drawable.ch_marble_white_big;
            skin.blackKingBig = R.drawable.ch_marble_black_big;

            skin.darkSquare = R.drawable.black_marble;

            skin.borderDark = R.drawable.black_marble_active_darker;
            skin.borderLight = R.drawable.black_marble_active_lighter;

            skin.boardImage = R.drawable.marble_canvas;
            skin.showLabels = true;

            applyBorderStyle(skin);
            skin.moveColor = Color.YELLOW;
        }

        {
            // Follows the same pattern as the two previous skins, changing only the preview and
            // dark-square drawable.
            BoardSkin skin = new BoardSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_mgreen;

            skin.blackPiece = R.drawable.ch_marble_black;
            skin.whitePiece = R.drawable.ch_marble_white;
            skin.blackQueen = R.drawable.ch_marble_q_black;
            skin.whiteQueen = R.drawable.ch_marble_q_white;
            skin.whiteKingBig = R.drawable.ch_marble_white_big;
            skin.blackKingBig = R.drawable.ch_marble_black_big;

            skin.darkSquare = R.drawable.green_marble;

            skin.boardImage = R.drawable.marble_canvas;
            skin.showLabels = true;

            applyBorderStyle(skin);
            skin.moveColor = Color.YELLOW;
        }

        {
            // Keeps the default skin's pieces and light squares, and changes the preview,
            // dark-square drawable, board image and label color.
            BoardSkin skin = createDefaultSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_brown_2_classic;

            skin.showLabels = true;
            skin.labelColor = 0xFFFDEDE5;

            skin.darkSquare = R.drawable.flat_brown_2_60;
            skin.boardImage = R.drawable.brown_flat_board_2;

            applyBorderStyle(skin);
            skin.moveColor = Color.YELLOW;
            // Reset after applyBorderStyle, which would otherwise leave the primary color black;
            // the secondary color stays black.
            skin.primaryColor = Color.TRANSPARENT;
        }

        {
            // Many fields are assigned twice here and each keeps its last value, so the pieces,
            // preview, board image and dark square in effect come from the second group.
            BoardSkin skin = new BoardSkin();
            skins.add(skin);
            skin.previewImage = R.drawable.skin_green_classic;
            skin.blackPiece = R.drawable.ch_plastic_black;
            skin.whitePiece = R.drawable.ch_plastic_white;
            skin.blackQueen = R.drawable.ch_marble_q_black;
            skin.whiteQueen = R.drawable.ch_plastic_q_white;
            skin.whiteKingBig = R.drawable.ch_marble_white_big;
            skin.blackKingBig = R.drawable.ch_marble_black_big;
            skin.darkSquare = R.drawable.flat_green_60;
            skin.borderDark = R.drawable.border_darker_60;
            skin.borderLight = R.drawable.border_lighter_60;
            skin.lightSquare = R.drawable.flat_white_60;
            skin.edgeDark = R.drawable.border_darker_60;
            skin.edgeLight = R.drawable.border_lighter_60;
            skin.boardImage = R.drawable.flat_green_border_60;
            skin.showLabels = true;
            applyBorderStyle(skin);
            skin.moveColor = Color.YELLOW;
            skin.selectColor = Color.RED;

            skin.blackPiece = R.drawable.hadi_figure_black_2;
            skin.whitePiece = R.drawable.hadi_figure_white_2;
            skin.blackQueen = R.drawable.hadi_figure_black_king_3;
            skin.whiteQueen = R.drawable.hadi_figure_white_king_3;
            skin.whiteKingBig = R.drawable.hadi_figure_white_king_3;
            skin.blackKingBig = R.drawable.hadi_figure_black_king_3;
            skin.previewImage = R.drawable.skin_green_classic_plastic;
            skin.boardImage = R.drawable.green_flat_board_5;
            skin.showLabels = true;
            skin.labelColor = 0xFFEAFFEA;
            skin.darkSquare = R.drawable.flat_green_border_60;
            // Sets border, edge and highlight colors again, so the two lines after it decide the
            // final move and primary colors.
            applyBorderStyle(skin);
            skin.moveColor = Color.YELLOW;
            skin.primaryColor = Color.TRANSPARENT;
        }
    }

    /**
     * The first call creates the registry with that call's context; later calls return the same
     * object and ignore their context. The cast relies on the inherited instance field holding a
     * BoardSkinRegistry.
     */
    public static BoardSkinRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new BoardSkinRegistry(context);
        }
        return (BoardSkinRegistry) instance;
    }


    /**
     * Used by the first two skins: turns on custom cell colors, makes them transparent, selects in
     * green and makes the move color transparent.
     */
    public final void applyDefaultStyle(BoardSkin skin) {
        skin.customCellColors = true;
        skin.primaryColor = Color.TRANSPARENT;
        skin.secondaryColor = Color.TRANSPARENT;
        skin.selectColor = Color.GREEN;
        skin.moveColor = Color.TRANSPARENT;
    }


    /**
     * Returns a new object on each call, so callers can mutate it freely. Colors and borderMode
     * are not set here and keep BoardSkin defaults until a caller or a style helper sets them.
     */
    public final BoardSkin createDefaultSkin() {
        BoardSkin skin = new BoardSkin();

        skin.previewImage = R.drawable.skin_brown_classic;

        skin.blackPiece = R.drawable.ch_plastic_black;
        skin.whitePiece = R.drawable.ch_plastic_white;
        skin.blackQueen = R.drawable.ch_marble_q_black;
        skin.whiteQueen = R.drawable.ch_plastic_q_white;
        skin.whiteKingBig = R.drawable.ch_marble_white_big;
        skin.blackKingBig = R.drawable.ch_marble_black_big;

        skin.darkSquare = R.drawable.flat_brown_60;
        skin.borderDark = R.drawable.border_darker_60;
        skin.borderLight = R.drawable.border_lighter_60;
        skin.lightSquare = R.drawable.flat_white_brown_60;
        skin.edgeDark = R.drawable.border_darker_60;
        skin.edgeLight = R.drawable.border_lighter_60;
        skin.boardImage = R.drawable.flat_brown_border_60_2;

        skin.showLabels = true;

        return skin;
    }

    /**
     * Overwrites all four border and edge drawables and four colors, so anything set on those
     * fields before the call is replaced.
     */
    public final void applyBorderStyle(BoardSkin skin) {
        skin.borderDark = R.drawable.border_darker_60;
        skin.borderLight = R.drawable.border_lighter_60;
        skin.edgeDark = R.drawable.border_darker_60;
        skin.edgeLight = R.drawable.border_darker_60;
        skin.primaryColor = Color.BLACK;
        skin.secondaryColor = Color.BLACK;
        skin.selectColor = Color.GREEN;
        skin.moveColor = Color.WHITE;
    }
}
