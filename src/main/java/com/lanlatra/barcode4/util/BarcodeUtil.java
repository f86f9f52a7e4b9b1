package com.lanlatra.barcode4.util;

/**
 * Turns any text into content the fixed-length codes accept, by the rules the drawing board
 * applies too: the text is cut to the code's data length, every non-digit becomes '0', short data
 * is filled with '0' on the right, and the check digit is computed and appended (a given one is
 * replaced). Example: EAN-13 of "590123412345" is "5901234123457".
 */
public class BarcodeUtil {

    private BarcodeUtil() {
    }

    /**
     * 12 data digits and the check digit.
     */
    public static String getEAN13Content(String content) {
        String data = dataDigits(content, 12);
        return data + checkDigit(data);
    }

    /**
     * 7 data digits and the check digit.
     */
    public static String getEAN8Content(String content) {
        String data = dataDigits(content, 7);
        return data + checkDigit(data);
    }

    /**
     * 11 data digits and the check digit.
     */
    public static String getUPCAContent(String content) {
        String data = dataDigits(content, 11);
        return data + checkDigit(data);
    }

    /**
     * Number system 0, 6 data digits and the check digit of the code's UPC-A form: "123456" gives
     * "01234565".
     */
    public static String getUPCEContent(String content) {
        String data = "0" + dataDigits(content, 6);
        return data + checkDigit(upcEToUpcA(data));
    }

    private static String dataDigits(String content, int length) {
        StringBuilder digits = new StringBuilder(length);
        for (int i = 0; content != null && i < content.length() && i < length; i++) {
            char c = content.charAt(i);
            digits.append(c >= '0' && c <= '9' ? c : '0');
        }
        while (digits.length() < length) {
            digits.append('0');
        }
        return digits.toString();
    }

    /**
     * UPC/EAN check digit of the data digits: counted from the right, digits in odd places weigh
     * 3, the others 1, and the check digit brings the sum to a multiple of 10.
     */
    private static int checkDigit(String data) {
        int sum = 0;
        for (int i = data.length() - 1, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += (data.charAt(i) - '0') * weight;
        }
        return (10 - sum % 10) % 10;
    }

    /**
     * The 11 data digits of UPC-A that the 7 digits (number system and 6 digits) of a UPC-E code
     * stand for; the sixth digit tells where the zeros go.
     */
    private static String upcEToUpcA(String upcE) {
        String d = upcE.substring(1, 7);
        String body;
        switch (d.charAt(5)) {
            case '0':
            case '1':
            case '2':
                body = d.substring(0, 2) + d.charAt(5) + "0000" + d.substring(2, 5);
                break;
            case '3':
                body = d.substring(0, 3) + "00000" + d.substring(3, 5);
                break;
            case '4':
                body = d.substring(0, 4) + "00000" + d.charAt(4);
                break;
            default:
                body = d.substring(0, 5) + "0000" + d.charAt(5);
                break;
        }
        return upcE.charAt(0) + body;
    }
}
