// Stand-in for the Jieli image converter (no registry serves it): writes an image as the watch's
// raw background, width and height (2 bytes each, high first) then RGB565 pixels, high byte first.
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;

public class BmpConvert {
    public void bitmapConvert(int type, String inPath, String outPath, OnConvertListener listener) {
        listener.onStart(inPath);
        Bitmap bm = BitmapFactory.decodeFile(inPath);
        if (bm == null) {
            listener.onStop(false, outPath);
            return;
        }
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        byte[] out = new byte[4 + px.length * 2];
        out[0] = (byte) (w >> 8); out[1] = (byte) w; out[2] = (byte) (h >> 8); out[3] = (byte) h;
        for (int i = 0; i < px.length; i++) {
            int c = ((px[i] >> 8) & 0xF800) | ((px[i] >> 5) & 0x07E0) | ((px[i] >> 3) & 0x1F);
            out[4 + 2 * i] = (byte) (c >> 8);
            out[5 + 2 * i] = (byte) c;
        }
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            fos.write(out);
            listener.onStop(true, outPath);
        } catch (Exception e) {
            listener.onStop(false, outPath);
        }
    }

    public void release() {}
}
