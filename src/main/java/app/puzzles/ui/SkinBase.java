package app.puzzles.ui;

/**
 * What the settings dialog shows of a board skin: its preview image (BoardSkin adds the rest).
 */
public class SkinBase {
    public int previewImage;
}
