// Stand-in for the printer vendor SDK's ESC/POS command builder for 58 mm printers (net.posprinter).
// The sleep and power-off times are vendor commands whose bytes can't be known from the code; this
// stand-in sends them in a form of its own: US ESC US, a code ('S' sleep, 'O' off), the value as two
// bytes, low byte first.
package net.posprinter.utils;

public class DataForSendToPrinterPos58 {

    /** ESC J n: print and feed n dots. */
    public static byte[] printAndFeed(int n) {
        return new byte[]{0x1B, 0x4A, (byte) n};
    }

    /** LF */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /** Minutes of idle before the printer sleeps. */
    public static byte[] setDormancyTime(int minutes) {
        return new byte[]{0x1F, 0x1B, 0x1F, 'S', (byte) (minutes & 0xFF), (byte) (minutes >> 8)};
    }

    /** Hours of idle before the printer switches off. */
    public static byte[] setOffTime(int hours) {
        return new byte[]{0x1F, 0x1B, 0x1F, 'O', (byte) (hours & 0xFF), (byte) (hours >> 8)};
    }
}
