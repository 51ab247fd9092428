/*
 * Builds small ARGB bitmaps and PNG files, passes them to DialUtil's converters and checks the
 * exact bytes that come back. RGB565 output is checked in both byte orders. The dial bundle is
 * checked as a 512-byte table of little-endian 32-bit offsets followed by the payloads in list
 * order. The two BMP writers are checked by their header fields, palette and bottom-up padded
 * rows. Files are written under AppConfigUtil.getBaseSdPath(), and le32 reads every header and
 * table field.
 */
package com.pelmenex.ble_module.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelmenex.data_link.utils.AppConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Dial images become RGB565 bytes, a dial bundle, a 24-bit BMP and an 8-bit alpha BMP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialImageTest {

    /**
     * Fills pixels row by row from the colors given, so index i lands at (i % w, i / w): with w=3,
     * index 4 is (1,1). Pixels past the list stay transparent zero.
     */
    private static Bitmap bitmap(int w, int h, int... colors) {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < colors.length; i++) bm.setPixel(i % w, i / w, colors[i]);
        return bm;
    }

    /**
     * PNG is lossless, so the converters read back exactly the colors set here; the returned path
     * is what they are given.
     */
    private static String png(File dir, String name, Bitmap bm) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * Reads a little-endian 32-bit int at offset i; masking each byte with 0xff stops sign
     * extension, so bytes 04 00 00 00 give 4 and FF stays 255.
     */
    private static int le32(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8 | (b[i + 2] & 0xff) << 16 | (b[i + 3] & 0xff) << 24;
    }

    @Test
    public void rgb565InBothByteOrders() {
        Bitmap bm = bitmap(3, 1, Color.RED, Color.BLUE, Color.rgb(0x84, 0x82, 0x08));
        // red F800, blue 001F, (0x84>>3)<<11 | (0x82>>2)<<5 | 0x08>>3 = 8000 + 0400 + 01 = 8401
        assertArrayEquals(new byte[]{0x00, (byte) 0xF8, 0x1F, 0x00, 0x01, (byte) 0x84}, DialUtil.bitmap2ByteArrayNoRed2Blue(bm));
        // High byte first, the reverse of the line above: F800 becomes F8,00.
        assertArrayEquals(new byte[]{(byte) 0xF8, 0x00, 0x00, 0x1F, (byte) 0x84, 0x01}, DialUtil.bitmap2BigModeByteArray(bm));
        assertEquals(Arrays.asList((byte) 0xF8, (byte) 0x00), DialUtil.bitmap2BigModeByteList(bm).subList(0, 2));
    }

    @Test
    public void dialBundleHasOffsetTableThenPayloads() throws Exception {
        File dir = new File(AppConfigUtil.getBaseSdPath());
        dir.mkdirs();
        String a = png(dir, "a.png", bitmap(2, 1, Color.RED, Color.GREEN));
        File bin = new File(dir, "font.bin");
        try (FileOutputStream out = new FileOutputStream(bin)) {
            out.write(new byte[]{7, 8, 9});
        }
        String b = png(dir, "b.png", bitmap(1, 1, Color.BLUE));

        // Mixed list: the .bin file is copied raw while the PNGs become RGB565, and true selects
        // high-byte-first pixels.
        byte[] bundle = DialUtil.protoFileListToBytes(Arrays.asList(a, bin.getPath(), b), true);
        // The payloads are two pixels of 2 bytes (4), the raw file (3) and one pixel (2), all
        // after the 512-byte table.
        assertEquals(512 + 4 + 3 + 2, bundle.length);
        assertEquals(0, le32(bundle, 0));
        // Entry 0 is 0 and each next entry is the running end of the payloads: 4, 4+3=7, 7+2=9,
        // then 0 after the last.
        assertEquals(Arrays.asList(4, 7, 9, 0), Arrays.asList(le32(bundle, 4), le32(bundle, 8), le32(bundle, 12), le32(bundle, 16)));
        assertArrayEquals(new byte[]{(byte) 0xF8, 0x00, 0x07, (byte) 0xE0, 7, 8, 9, 0x00, 0x1F}, Arrays.copyOfRange(bundle, 512, bundle.length));

        // Not swapped: the red/blue-changed order, low byte first.
        byte[] plain = DialUtil.protoFileListToBytes(Arrays.asList(b), false);
        assertArrayEquals(new byte[]{0x00, (byte) 0xF8}, Arrays.copyOfRange(plain, 512, 514));

        byte[] pictures = DialUtil.pictureListToBigModeBytes(Arrays.asList(a, b));
        // With pictures only, 2 pixels x 2 bytes end at 4, and one more pixel ends at 6.
        assertEquals(Arrays.asList(4, 6), Arrays.asList(le32(pictures, 4), le32(pictures, 8)));
        assertArrayEquals(new byte[]{(byte) 0xF8, 0x00, 0x07, (byte) 0xE0, 0x00, 0x1F}, Arrays.copyOfRange(pictures, 512, pictures.length));
    }

    @Test
    public void bmp24IsBottomUpBgrWithPaddedRows() {
        assertNull(DialUtil.convertBitmap2Bmp(null));
        Bitmap bm = bitmap(5, 2, Color.RED, 0, 0, 0, Color.rgb(1, 2, 3), Color.BLUE, 0, 0, 0, 0);
        byte[] bmp = DialUtil.convertBitmap2Bmp(bm);
        // Each 5-pixel row is 15 bytes, padded to a multiple of 4 (16), so two rows add 32 bytes
        // to the 54-byte header.
        assertEquals(54 + 2 * 16, bmp.length);
        // The fields at 2, 10, 14, 18 and 22 are file size, pixel data offset, info header size,
        // width and height.
        assertEquals(Arrays.asList(bmp.length, 54, 40, 5, 2), Arrays.asList(le32(bmp, 2), le32(bmp, 10), le32(bmp, 14), le32(bmp, 18), le32(bmp, 22)));
        assertEquals(24, bmp[28]);
        // Row 0 of the file is the picture's bottom row.
        assertArrayEquals(new byte[]{(byte) 0xFF, 0, 0}, Arrays.copyOfRange(bmp, 54, 57));
        // File row 1 starts at 54+16=70 and is the picture's top row; its first pixel is red,
        // written blue-green-red.
        assertArrayEquals(new byte[]{0, 0, (byte) 0xFF}, Arrays.copyOfRange(bmp, 70, 73));
        // Offset 70 + 4x3 = 82 is the top row's fifth pixel, rgb(1,2,3), in BGR order, followed by
        // the single padding byte.
        assertArrayEquals(new byte[]{3, 2, 1, 0}, Arrays.copyOfRange(bmp, 82, 86));
    }

    @Test
    public void bmp8KeepsAlphaWithGrayPalette() throws Exception {
        File dir = new File(AppConfigUtil.getBaseSdPath() + "Zeroner/zeroner/dial/");
        dir.mkdirs();
        // The folder is emptied so that the one file matched below is the one this call writes.
        for (File old : dir.listFiles()) old.delete();
        DialUtil.setBitmapToBmp8(bitmap(2, 2, Color.argb(10, 1, 1, 1), Color.argb(20, 1, 1, 1), Color.argb(30, 1, 1, 1), Color.argb(40, 1, 1, 1)));
        File[] files = dir.listFiles((d, n) -> n.startsWith("test_s"));
        assertEquals(1, files.length);
        byte[] bmp = new byte[(int) files[0].length()];
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertEquals(bmp.length, in.read(bmp));
        }
        // each row of 2 pixels is padded to 4 bytes
        assertEquals(1078 + 8, bmp.length);
        assertEquals(Arrays.asList(bmp.length, 1078, 40, 2, 2), Arrays.asList(le32(bmp, 2), le32(bmp, 10), le32(bmp, 14), le32(bmp, 18), le32(bmp, 22)));
        assertEquals(8, bmp[28]);
        // Palette entry n is gray n,n,n with 255 in the fourth byte, and entry 200 sits at
        // 54+4x200.
        assertArrayEquals(new byte[]{(byte) 200, (byte) 200, (byte) 200, (byte) 255}, Arrays.copyOfRange(bmp, 54 + 4 * 200, 54 + 4 * 201));
        // The pixel bytes are the alpha values, used as palette indices. The bottom row (30,40)
        // comes first, then the top row (10,20), each padded with two zeros.
        assertArrayEquals(new byte[]{30, 40, 0, 0, 10, 20, 0, 0}, Arrays.copyOfRange(bmp, 1078, 1086));
    }
}
