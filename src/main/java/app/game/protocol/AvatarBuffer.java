/*
 * Reassembles an avatar image sent in chunks. appendChunk takes avatar-typed messages, records
 * each chunk's second byte in header and buffers the rest. On the chunk marked 127 it decodes the
 * collected bytes into bitmap, and a valid image sets complete. After that, later chunks are
 * accepted but ignored until reset restores the empty state.
 */
package app.game.protocol;

import android.graphics.Bitmap;
import chess.engine.GameUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AvatarBuffer {
    public String header = "";
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream(10000);
    public Bitmap bitmap = null;
    public boolean complete = false;

    /**
     * Returns false only for null, short or non-avatar data. Example: chunks tagged 0 then 127
     * leave header "0;127;". If decoding fails, bitmap stays null, complete stays false and the
     * bytes remain buffered.
     */
    public boolean appendChunk(byte[] data) {
        if (data == null || data.length < 2)
            return false;
        if ((byte) MessageType.Avatar.toChar() != data[0])
            return false;
        if (complete)
            return true;
        header += (((int) data[1]) + ";");
        buffer.write(data, 2, data.length - 2);

        // 127 indicates last block
        if (data[1] == 127) {
            try {
                bitmap = GameUtils.decodeBitmap(buffer.toByteArray());
                if (bitmap == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0)
                    bitmap = null;
                else {
                    buffer.flush();
                    buffer = new ByteArrayOutputStream(10000);
                    complete = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void reset() {
        try {
            complete = false;
            bitmap = null;
            buffer.flush();
            buffer = new ByteArrayOutputStream(10000);
            header = "";
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
