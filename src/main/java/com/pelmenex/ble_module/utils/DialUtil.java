/*
 * Turns images into the byte layouts used for dial pictures and writes BMP files. The RGB565
 * converters pack each pixel into 16 bits and emit the two bytes from ByteUtil.intToByte either as
 * returned or swapped, as the BigMode variants do. protoFileListToBytes and bitmapListToBytes join
 * converted images, and raw .bin files, after a 512-byte table of cumulative end offsets.
 * convertBitmap2Bmp builds a 24-bit BMP, while setBitmapToBmp8 assembles an 8-bit palette BMP from
 * the private header, palette and row helpers; both save a timestamped copy under the app's SD
 * path.
 */
package com.pelmenex.ble_module.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.file.FileIOUtils;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialUtil {

    public static byte[] fileStringToByteNoRed2Blue(String filepath) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, and the conversion
        // then throws NullPointerException.
        Bitmap bm = BitmapFactory.decodeFile(filepath);
        return bitmap2ByteArrayNoRed2Blue(bm);
    }

    public static byte[] bitmap2ByteArrayNoRed2Blue(Bitmap bm) {
        int heigth = bm.getHeight();
        int width = bm.getWidth();
        int red = 0;
        int green = 0;
        int blue = 0;
        byte[] temp = null;
        // Two output bytes per pixel, so the result is always width*height*2 long.
        byte[] pixels = new byte[bm.getWidth() * bm.getHeight() * 2];
        int[] data = new int[bm.getWidth() * bm.getHeight()];

        bm.getPixels(data, 0, width, 0, 0, width, heigth);

        int position = 0;
        for (int i = 0; i < data.length; i++) {
            // The masks drop alpha; only the 8-bit red, green and blue channels are read.
            red = (data[i] & 0x00FF0000) >> 16;
            green = (data[i] & 0x0000FF00) >> 8;
            blue = (data[i] & 0x000000FF);
            // Packs to RGB565: the top 5 bits of red go to bits 11-15, the top 6 of green to bits
            // 5-10, and the top 5 of blue to bits 0-4. Pure red 0xFFFF0000 gives 31<<11 = 0xF800,
            // and white gives 0xF800+0x07E0+0x001F = 0xFFFF. The fields never overlap, so the
            // addition acts as a bitwise OR.
            red >>= 3;
            red <<= 11;
            green >>= 2;
            green <<= 5;
            blue >>= 3;
            temp = ByteUtil.intToByte((red + green + blue), 2);
            // Bytes are stored in the order ByteUtil.intToByte returns them; the BigMode methods
            // write the same pair reversed.
            pixels[position] = temp[0];
            position++;
            pixels[position] = temp[1];
            position++;
        }

        return pixels;
    }

    public static byte[] protoFileListToBytes(List<String> filepath,boolean isbigModel) {
        // A fixed 512-byte table of 4-byte entries. Bytes 0-3 stay zero because position starts at
        // 4, and after each file the running payload length goes into the next entry, so entry k
        // marks where file k ends and file k+1 starts. Two 10x10 images give 200 at bytes 4-7 and
        // 400 at bytes 8-11. Only 128 entries fit, so more than 127 files throw
        // ArrayIndexOutOfBoundsException.
        byte[] offsetTable = new byte[512];
        byte[] payload = new byte[0];
        int startnum = 0;
        int position = 4;
        for(String path : filepath){
            // Files ending in .bin are appended byte for byte; every other path is decoded as an
            // image and counted as width*height*2 bytes.
            if(path.endsWith(".bin")){
                byte[] binData = FileIOUtils.readFile2BytesByStream(path);
                startnum += binData.length;
                payload = Util.concat(payload, binData);
            }else{
                Bitmap bm = BitmapFactory.decodeFile(path);
                if(isbigModel){
                    payload = Util.concat(payload, bitmap2BigModeByteArray(bm));
                }else {
                    payload = Util.concat(payload, Util.bitmap2ByteArray(bm));
                }
                startnum += (bm.getWidth() *bm.getHeight() *2);
            }

            byte[] startaddress = ByteUtil.intToByte((startnum), 4);
            for(byte b : startaddress){
                offsetTable[position] = b;
                position++;
            }
        }

        AwLog.i("DialDevTag", "开始,second[i] lenght " + payload.length);
        // copyOf keeps the table and zero-pads it to the final size, then the payload is copied in
        // at offset 512.
        byte[] bundle = Arrays.copyOf(offsetTable, payload.length + 512);
        System.arraycopy(payload, 0, bundle, 512, payload.length);

        return bundle;
    }

    public static byte[] pictureListToBigModeBytes(List<String> filePicturePath) {
        List<Bitmap> bitmaps = new ArrayList<>(filePicturePath.size());
        AwLog.e("DialDevTag", "大端模式的app走起来-->");
        // Every path is decoded before any conversion, so all bitmaps are held at once; an
        // undecodable file adds null and fails with NullPointerException during conversion.
        for (String path : filePicturePath) {
            bitmaps.add( BitmapFactory.decodeFile(path));
        }
        return bitmapListToBytes(bitmaps);
    }
    /**
     * Same layout as protoFileListToBytes, images only, always in the swapped byte order.
     */
    private static byte[] bitmapListToBytes(List<Bitmap> list) {
        byte[] offsetTable = new byte[512];
        // Bytes are gathered as boxed Byte values and copied into a primitive array afterwards.
        List<Byte> payload = new ArrayList<>();
        int startnum = 0;
        int position = 4;
        for(Bitmap bm : list) {
            payload.addAll(bitmap2BigModeByteList(bm));
            startnum += (bm.getWidth() * bm.getHeight() * 2);
            byte[] startaddress = ByteUtil.intToByte(startnum, 4);
            for (byte b : startaddress) {
                offsetTable[position] = b;
                position++;
            }
        }
        byte[] bArray = new byte[payload.size()];
        for (int i = 0; i < payload.size(); i++) {
            bArray[i] = payload.get(i);
        }
        AwLog.i("DialDevTag", "second[i]pro lenght " + bArray.length);
        byte[] bundle = Arrays.copyOf(offsetTable, bArray.length + 512);
        System.arraycopy(bArray, 0, bundle, 512, bArray.length);
        return bundle;
    }

    public static List<Byte> bitmap2BigModeByteList(Bitmap bm) {
        int heigth = bm.getHeight();
        int width = bm.getWidth();
        List<Byte> list = new ArrayList<>();
        int red = 0;
        int green = 0;
        int blue = 0;
        byte[] temp = null;
        int[] data = new int[bm.getWidth() * bm.getHeight()];

        bm.getPixels(data, 0, width, 0, 0, width, heigth);

        for (int i = 0; i < data.length; i++) {
            red = (data[i] & 0x00FF0000) >> 16;
            green = (data[i] & 0x0000FF00) >> 8;
            blue = (data[i] & 0x000000FF);
            red >>= 3;
            red <<= 11;
            green >>= 2;
            green <<= 5;
            blue >>= 3;
            temp = ByteUtil.intToByte((red + green + blue), 2);
            // The reverse of bitmap2ByteArrayNoRed2Blue: temp[1] is written first, then temp[0].
            list.add(temp[1]);
            list.add(temp[0]);
        }

        return list;
    }
    /**
     * Gives the same swapped output as bitmap2BigModeByteList, written straight into a
     * width*height*2 byte array instead of a boxed list.
     */
    public static byte[] bitmap2BigModeByteArray(Bitmap bm) {
        int heigth = bm.getHeight();
        int width = bm.getWidth();
        int red = 0;
        int green = 0;
        int blue = 0;
        byte[] temp = null;
        byte[] pixels = new byte[bm.getWidth() * bm.getHeight() * 2];
        int[] data = new int[bm.getWidth() * bm.getHeight()];

        bm.getPixels(data, 0, width, 0, 0, width, heigth);

        int position = 0;

        for (int i = 0; i < data.length; i++) {
            red = (data[i] & 0x00FF0000) >> 16;
            green = (data[i] & 0x0000FF00) >> 8;
            blue = (data[i] & 0x000000FF);
            red >>= 3;
            red <<= 11;
            green >>= 2;
            green <<= 5;
            blue >>= 3;

            temp = ByteUtil.intToByte((red + green + blue), 2);
            pixels[position] = temp[1];
            position++;
            pixels[position] = temp[0];
            position++;
        }
        return pixels;
    }


    public static byte[] convertBitmap2Bmp(Bitmap bmp){
        // A null bitmap returns null before any file is written.
        if(bmp==null){
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // Each BMP row holds 3 bytes per pixel padded to a multiple of 4, and because 3w mod 4
        // equals (4 - w mod 4) mod 4, the padding is w%4. For w=5, 15 pixel bytes plus 1 padding
        // byte make 16.
        int rowSize = (w*3)+(w % 4);
        int imageSize = h*rowSize;
        // 54 is the 14-byte file header plus the 40-byte info header.
        int fileLen = imageSize + 54;

        int zero_char=0;
        byte[] buffer = new byte[fileLen];
        buffer[0]=(byte)0x42;// 标识
        buffer[1]=(byte)0x4D;
        buffer[2]=(byte)((fileLen >> (8 * 0)) & 0xff);// 文件大小
        buffer[3]=(byte)((fileLen >> (8 * 1)) & 0xff);
        buffer[4]=(byte)((fileLen >> (8 * 2)) & 0xff);
        buffer[5]=(byte)((fileLen >> (8 * 3)) & 0xff);
        buffer[6]=(byte)zero_char;// 保留
        buffer[7]=(byte)zero_char;
        buffer[8]=(byte)zero_char;
        buffer[9]=(byte)zero_char;
        buffer[10]=54;// 数据偏移位置
        buffer[11]=(byte)zero_char;
        buffer[12]=(byte)zero_char;
        buffer[13]=(byte)zero_char;
        buffer[14]=(byte)40;// 信息区域块大小
        buffer[15]=(byte)zero_char;
        buffer[16]=(byte)zero_char;
        buffer[17]=(byte)zero_char;
        buffer[18]=(byte)((w>>(8*0))&0xFF);// 图片宽度
        buffer[19]=(byte)((w>>(8*1))&0xFF);
        buffer[20]=(byte)((w>>(8*2))&0xFF);
        buffer[21]=(byte)((w>>(8*3))&0xFF);
        buffer[22]=(byte)((h>>(8*0))&0xFF);// 图片高度
        buffer[23]=(byte)((h>>(8*1))&0xFF);
        buffer[24]=(byte)((h>>(8*2))&0xFF);
        buffer[25]=(byte)((h>>(8*3))&0xFF);
        buffer[26]=(byte)1;// 平面数，始终1
        buffer[27]=(byte)zero_char;
        buffer[28]=(byte)24;// 每像素所占的位数，16、24、32
        buffer[29]=(byte)zero_char;
        buffer[30]=(byte)zero_char; // 数据压缩方式，未压缩
        buffer[31]=(byte)zero_char;
        buffer[32]=(byte)zero_char;
        buffer[33]=(byte)zero_char;
        buffer[34]=(byte)zero_char; // 数据大小，还可以因上面压缩数据为0
        buffer[35]=(byte)zero_char;
        buffer[36]=(byte)zero_char;
        buffer[37]=(byte)zero_char;
        buffer[38]=(byte)zero_char; // 每米X轴有多少像素，自定义
        buffer[39]=(byte)zero_char;
        buffer[40]=(byte)zero_char;
        buffer[41]=(byte)zero_char;
        buffer[42]=(byte)zero_char; // 每米Y轴有多少像素，自定义
        buffer[43]=(byte)zero_char;
        buffer[44]=(byte)zero_char;
        buffer[45]=(byte)zero_char;
        buffer[46]=(byte)zero_char; // 颜色索引数量
        buffer[47]=(byte)zero_char;
        buffer[48]=(byte)zero_char;
        buffer[49]=(byte)zero_char;
        buffer[50]=(byte)zero_char; // 重要颜色索引的数量
        buffer[51]=(byte)zero_char;
        buffer[52]=(byte)zero_char;
        buffer[53]=(byte)zero_char;

        int lastRow=h-1;
        byte[] data = new byte[imageSize];
        // Output row i is filled from source row h-1-i because a BMP with positive height stores
        // rows bottom-up.
        for (int i = 0; i < h; i++) {
            int beReadPosY = lastRow-i;
            int writePosY = i;
            for (int j = 0; j < w; j++) {
                int  beReadPosX = j;
                int  writePosX = j;
                int RGB = bmp.getPixel(beReadPosX, beReadPosY);

                int R =Color.red(RGB);
                int G = Color.green(RGB);
                int B = Color.blue(RGB);
                // Channels go in blue, green, red order as 24-bit BMP pixels require; row padding
                // bytes stay zero from the array allocation.
                data[writePosY*rowSize+writePosX*3] = (byte) B;
                data[writePosY*rowSize+writePosX*3+1] = (byte) G;
                data[writePosY*rowSize+writePosX*3+2] = (byte) R;

            }
        }

        System.arraycopy(data,0,buffer,54,imageSize);
        // The copy is named with a millisecond timestamp; any failure is only printed and the
        // buffer is still returned.
        try {
            String fileName = new StringBuffer().append(AppConfigUtil.getBaseSdPath()).append("Zeroner/zeroner/dial/").
                    append("test_s").append(System.currentTimeMillis())
                    .append(".bmp").toString();
            try (FileOutputStream out = new FileOutputStream(fileName)) {
                out.write(buffer);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }


    private static byte[] addBMPImageInfosHeaderTable(int w,int h){
        // 256 palette entries of 4 bytes each (blue, green, red, reserved), with entry i set to
        // gray level i, so pixel value i displays as gray i.
        byte[] infosHeaderTable = new byte[1024];
        for(int i=0;i<256;i++){
            infosHeaderTable[4*i+0] = (byte) i;
            infosHeaderTable[4*i+1] = (byte) i;
            infosHeaderTable[4*i+2] = (byte) i;
            infosHeaderTable[4*i+3] = (byte) 255;
        }
        return infosHeaderTable;
    }

    // 按行倒序复制像素（BMP自下而上存储）
    private static  byte[] addBMP_8(byte[] data,int w,int h){
        // Expects data.length == w*h. Walks back one row of w bytes at a time and copies each row
        // left to right, padded with zeros to a multiple of 4 bytes as BMP rows require; w=2 with
        // [a,b,c,d] gives [c,d,0,0,a,b,0,0].
        int len = data.length;
        System.out.println(data.length);
        // Rounds width up to a multiple of 4: w=5 gives 8, and w=8 stays 8.
        int rowSize = (w+3)/4*4;
        byte[] rows = new byte[rowSize*h];
        int position = 0;
        int j;
        for(int i=len-1;i>=w-1;i=j){
            j = i-w;
            for(int k = j+1;k<=i;k++){
                rows[position]=data[k];
                position++;
            }
            position += rowSize-w;
        }
        return rows;
    }



    //8位
    public static void setBitmapToBmp8(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int[] pixelArray = new int[w*h];
        // Copied to ARGB_8888 so getPixels reads 32-bit ARGB values whatever the source config is.
        Bitmap duplicatedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        duplicatedBitmap.getPixels(pixelArray, 0, w, 0, 0, w,h);

        byte[] alpha = new byte[w*h];
        for(int i = 0;i < pixelArray.length;i++){
            // The shift leaves the alpha channel in the low byte, so each output pixel is the
            // source alpha used as a palette index. With the gray palette, opaque pixels come out
            // white (255) and transparent ones black (0).
            alpha[i] = (byte)(pixelArray[i]>>24);
        }

        byte[] data_8  = addBMP_8(alpha,w,h);

        byte[] infosHeaderTable = addBMPImageInfosHeaderTable(w, h);
        byte[] infosHeader = addBMPImageInfosHeader(w, h);
        // Pixel data starts after 14 + 40 + 1024 = 1078 bytes; for w=5 and h=2 the rows take 16
        // bytes and the file size is 1094.
        byte[] header = addBMPImageHeader(data_8.length,(infosHeader.length+infosHeaderTable.length));
        byte[] fileByte = new byte[header.length+infosHeader.length+infosHeaderTable.length+data_8.length];
        System.arraycopy(header,0,fileByte,0,header.length);
        System.arraycopy(infosHeader,0,fileByte,header.length,infosHeader.length);
        System.arraycopy(infosHeaderTable,0,fileByte,(header.length+infosHeader.length),infosHeaderTable.length);
        System.arraycopy(data_8,0,fileByte,(header.length+infosHeader.length+infosHeaderTable.length),data_8.length);
        // Saved like convertBitmap2Bmp, but the assembled bytes are not returned to the caller.
        try {
            String fileName = new StringBuffer().append(AppConfigUtil.getBaseSdPath()).append("Zeroner/zeroner/dial/").
                    append("test_s").append(System.currentTimeMillis())
                    .append(".bmp").toString();
            try (FileOutputStream out = new FileOutputStream(fileName)) {
                out.write(fileByte);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * size is the pixel-data length and start is the byte count between this 14-byte header and
     * the pixels; offset and file size are stored little-endian, with each (byte) cast keeping the
     * low 8 bits of its shift.
     */
    private static byte[] addBMPImageHeader(int size,int start) {
        byte[] header = new byte[14];
        int offset = start + 14;
        int fileSize = size + offset;
        header[0] = 0x42;
        header[1] = 0x4D;
        header[2] = (byte) (fileSize >> 0);
        header[3] = (byte) (fileSize >> 8);
        header[4] = (byte) (fileSize >> 16);
        header[5] = (byte) (fileSize >> 24);
        header[6] = (byte) 0;
        header[7] = (byte) 0;
        header[8] = (byte) 0;
        header[9] = (byte) 0;
        header[10] = (byte) (offset >> 0);
        header[11] = (byte) (offset >> 8);
        header[12] = (byte) (offset >> 16);
        header[13] = (byte) (offset >> 24);
        return header;
    }

    private static byte[] addBMPImageInfosHeader(int w, int h) {
        // Info header for an uncompressed 8-bit image; biSizeImage may be 0 for uncompressed data,
        // and biClrUsed 0 means the full 256-entry palette.
        byte[] infosHeader = new byte[40];

        //biSize
        infosHeader[0] = (byte) 40;
        infosHeader[1] = (byte) 0;
        infosHeader[2] = (byte) 0;
        infosHeader[3] = (byte) 0;

        //biWidth
        infosHeader[4] = (byte) (w >> 0);
        infosHeader[5] = (byte) (w >> 8);
        infosHeader[6] = (byte) (w >> 16);
        infosHeader[7] = (byte) (w >> 24);

        //biHeight
        infosHeader[8] = (byte) (h >> 0);
        infosHeader[9] = (byte) (h >> 8);
        infosHeader[10] = (byte) (h >> 16);
        infosHeader[11] = (byte) (h >> 24);

        //biPlanes
        infosHeader[12] = (byte) 1;
        infosHeader[13] = (byte) 0;

        //biBitCount
        infosHeader[14] = (byte) 8;
        infosHeader[15] = (byte) 0;

        //biCompression
        infosHeader[16] = (byte) 0;
        infosHeader[17] = (byte) 0;
        infosHeader[18] = (byte) 0;
        infosHeader[19] = (byte) 0;

        //biSizeImage
        infosHeader[20] = (byte) 0;
        infosHeader[21] = (byte) 0;
        infosHeader[22] = (byte) 0;
        infosHeader[23] = (byte) 0;

        //biXPelsPerMeter
        infosHeader[24] = (byte) 32;
        infosHeader[25] = (byte) 78;
        infosHeader[26] = (byte) 0;
        infosHeader[27] = (byte) 0;
        //biYPelsPerMeter
        infosHeader[28] = (byte) 32;
        infosHeader[29] = (byte) 78;
        infosHeader[30] = (byte) 0;
        infosHeader[31] = (byte) 0;
        //biClrUsed
        infosHeader[32] = (byte) 0;
        infosHeader[33] = (byte) 0;
        infosHeader[34] = (byte) 0;
        infosHeader[35] = (byte) 0;

        //biClrImportant
        infosHeader[36] = (byte) 0;
        infosHeader[37] = (byte) 0;
        infosHeader[38] = (byte) 0;
        infosHeader[39] = (byte) 0;
        return infosHeader;
    }
}
