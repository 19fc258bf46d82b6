/*
 * Holds one bitmap for a view, either blank or decoded from a drawable resource, and rebuilds it
 * at a requested size. resize replaces the bitmap with a copy of exactly that size and recycles
 * the earlier ones when recycleBitmaps is set. setResourceId swaps the resource but keeps the
 * current size. Decoding falls back to subsampled loads when memory runs out.
 */
package app.board;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public class SpriteBitmap {
    public boolean forceRedraw = false;
    
    public View view = null;
    public Bitmap bitmap = null;
    public int resourceId = 0;
    public boolean recycleBitmaps = true;
    
    public void resize(int width, int height) {
        Bitmap newBitmap;
        
        if (!forceRedraw && bitmap != null) {
            // No need to resize the bitmap if the dimentions stay the same.
            if ((bitmap.getHeight() == height) && (bitmap.getWidth() == width)) {
                return;
            }
        }
            
        // Checked after the same-size test but before recycling, so a zero size keeps the old
        // bitmap usable.
        if (width == 0 || height == 0) {
            return;
        }

        if (recycleBitmaps && bitmap != null) {
            // The old bitmap is released before the new one is made, so both are not in memory at
            // once when recycling is on; a blank sprite has none before its first resize.
            bitmap.recycle();
        }
        
        // A resourceId of 0 means a blank ARGB_8888 bitmap of the target size rather than a
        // decoded one.
        if (resourceId == 0) {
            newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            newBitmap = BitmapFactory.decodeResource(view.getResources(), resourceId);
        }

        Bitmap resizedBitmap = null;
        
        // Create new resized (if needed) bitmap from the source.
        if ((newBitmap.getHeight() == height) && (newBitmap.getWidth() == width)) {
            // Even an exact match is copied as a mutable ARGB_8888 bitmap, so newBitmap differs
            // from resizedBitmap and the source is recycled below.
            resizedBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            resizedBitmap = Bitmap.createScaledBitmap(newBitmap, width, height, true);
        }

        if (newBitmap != resizedBitmap) {
            if (recycleBitmaps) {
                newBitmap.recycle();
            }
            newBitmap = resizedBitmap;
        }
        
        bitmap = newBitmap;
    }
    
    /**
     * Decodes with inSampleSize set to factor and raises it by one on each OutOfMemoryError:
     * starting from 1 it tries 1, 2, 3 and 4, returning null if 4 also fails; any other exception
     * also yields null.
     */
    public static Bitmap decodeScaled(int resource, int factor, Resources res) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = factor;
        Bitmap res_bitmap = null;
        
        try {
            res_bitmap = BitmapFactory.decodeResource(res, resource, options);
        } catch (OutOfMemoryError oom) {
            // We can't recurse forever.
            if (factor == 4) {
                return res_bitmap;
            }
            res_bitmap = SpriteBitmap.decodeScaled(resource, ++factor, res);
        } catch (Exception other) {
        }
        
        return res_bitmap;
    }
    
    public SpriteBitmap(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
        
        // Ids of 0 or below leave bitmap null until resize creates one.
        if (resourceId > 0) {
            try {
                bitmap = BitmapFactory.decodeResource(view.getResources(), resourceId);
            } catch (OutOfMemoryError oom) {
                System.gc();
                bitmap = SpriteBitmap.decodeScaled(resourceId, 1, view.getResources());
            }
        }
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public void setResourceId(int resourceId) {
        if ((resourceId > 0) && (this.resourceId != resourceId)) {
            this.resourceId = resourceId;
            // Needs an existing bitmap to read the current size from.
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();
            bitmap = BitmapFactory.decodeResource(view.getResources(), resourceId);
            boolean forceRedrawOld = forceRedraw;
            // Forced on so resize cannot return early when the freshly decoded bitmap already has
            // the old size; resize then rebuilds from resourceId at the old width and height, and
            // the flag is restored afterward.
            forceRedraw = true;
            resize(oldWidth, oldHeight);
            forceRedraw = forceRedrawOld;
        }
    }
}
