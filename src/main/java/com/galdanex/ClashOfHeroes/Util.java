/*
 * Encodes a bitmap as PNG bytes and can recycle the bitmap afterwards.
 */
package com.galdanex.ClashOfHeroes;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.ByteArrayOutputStream;

public class Util {

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality of 100 here.
        bmp.compress(CompressFormat.PNG, 100, output);
        // Recycle only after compress has written the bytes; the bitmap cannot be drawn or
        // compressed again after this.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
