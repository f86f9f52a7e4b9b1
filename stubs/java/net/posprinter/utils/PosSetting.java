// Stand-in for the printer vendor SDK's printer settings (net.posprinter). Its bytes can't be known from
// the code: the density is sent as ESC/POS GS ( K <function 49> with the level as given; the Bluetooth
// name and PIN in a form of this stand-in's own: US ESC US 'B', then "name,pin" in GBK and a NUL.
package net.posprinter.utils;

import java.nio.charset.Charset;

public class PosSetting {

    public static byte[] printDensity(int level) {
        return new byte[]{0x1D, 0x28, 0x4B, 0x02, 0x00, 0x31, (byte) level};
    }

    public static byte[] sendSetBt(String name, String pin) {
        byte[] text = (name + "," + pin).getBytes(Charset.forName("GBK"));
        byte[] out = new byte[5 + text.length];
        out[0] = 0x1F;
        out[1] = 0x1B;
        out[2] = 0x1F;
        out[3] = 'B';
        System.arraycopy(text, 0, out, 4, text.length);
        return out;
    }
}
