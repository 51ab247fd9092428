/*
 * Checks DialBinParseCmd.parseDialBinCmd for both watch kinds. For MTK it patches a byte header
 * with width, height, pointer and three colours; for PROTO_BUF it parses a CustomDialConf, sets
 * pointer style and colours, and reserializes it.
 */
package com.pelmenex.device_module.device_setting.newdial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;

import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DialBinParseCmd;
import com.pelmenex.lib_common.utils.BleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dial's settings patched with size, pointer and hand colours: the MTK header, the proto config. */
@RunWith(RobolectricTestRunner.class)
public class DialBinParseTest {

    @Test
    public void mtkHeaderTakesSizePointerAndColoursWhiteAsDefault() {
        // Width 466 is 0x01D2 and height 280 is 0x0118, stored low byte first at 9-10 and 11-12;
        // pointer 3 lands at 15.
        byte[] out = DialBinParseCmd.INSTANCE.parseDialBinCmd(BleType.MTK, new byte[40], 3, 466, 280,
                Color.RED, Color.WHITE, 0xFF00FF00);

        byte[] expected = new byte[40];
        expected[3] = 1;
        expected[9] = (byte) 0xD2;
        expected[10] = 0x01;
        expected[11] = 0x18;
        expected[12] = 0x01;
        expected[15] = 3;
        // Each colour takes four bytes from index 16 as red, green, blue, 0, with alpha dropped:
        // RED gives FF 00 00 00, WHITE gives FF FF FF 00, and 0xFF00FF00 gives 00 FF 00 00.
        byte[] colours = {(byte) 0xFF, 0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, (byte) 0xFF, 0, 0};
        System.arraycopy(colours, 0, expected, 16, colours.length);
        assertArrayEquals(expected, out);

        // A 30-byte header comes back all zeros, unpatched.
        byte[] shortHeader = new byte[30];
        assertArrayEquals(new byte[30], DialBinParseCmd.INSTANCE.parseDialBinCmd(BleType.MTK, shortHeader, 3, 466, 280,
                Color.RED, Color.RED, Color.RED));
    }

    @Test
    public void protoConfigTakesPointerStyleAndColoursBadBytesKept() throws Exception {
        byte[] conf = CustomDial.CustomDialConf.newBuilder().setTime(CustomDial.CustomDialTime.newBuilder()
                .setTimeReal(CustomDial.CustomDialTimeReal.newBuilder().setStyle(1).setHourColor(5))).build().toByteArray();

        byte[] out = DialBinParseCmd.INSTANCE.parseDialBinCmd(BleType.PROTO_BUF, conf, 4, 0, 0, Color.RED, Color.BLUE, Color.WHITE);

        CustomDial.CustomDialTimeReal real = CustomDial.CustomDialConf.parseFrom(out).getTime().getTimeReal();
        // The style is replaced by pointer 4, and the hour colour 5 is overwritten.
        assertEquals(4, real.getStyle());
        // Colours are stored without alpha and with red in the low byte: RED 0xFFFF0000 becomes
        // 0x000000FF, and BLUE becomes 0x00FF0000.
        assertEquals(0x000000FF, real.getHourColor());
        assertEquals(0x00FF0000, real.getMinColor());
        assertEquals(0x00FFFFFF, real.getSecColor());

        // Bytes that don't parse as a config are returned as the very same array.
        byte[] bad = {(byte) 0xFF, 0x01};
        assertSame(bad, DialBinParseCmd.INSTANCE.parseDialBinCmd(BleType.PROTO_BUF, bad, 4, 0, 0, Color.RED, Color.RED, Color.RED));
    }
}
