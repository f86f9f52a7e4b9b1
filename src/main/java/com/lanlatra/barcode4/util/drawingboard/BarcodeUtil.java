/*
 * Prepares and checks barcode content: it measures the first dark run in a bitmap's top row,
 * replaces characters outside a chosen set with '0', pads with zeros, computes UPC/EAN and ITF-14
 * check digits and expands UPC-E to UPC-A. getCodeBarStr is the main path. It caps input at 60
 * characters, keeps or adds A–D start/stop guards, and passes the inner text through
 * convertCharacters. It then uses isToastIntercept and ToastShow to warn when the result differs
 * from the input. checkCompliantWithRules and getContentMaxLengthLimit map the same integer
 * function codes to the same prefix or length limits. No mutable state is kept between calls.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.FormatException;
import com.hjq.toast.Toaster;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.XLabelLogUtil;

import java.util.regex.Pattern;

public class BarcodeUtil {
    /**
     * Guards that getCodeBarStr accepts at either end of the input; DEFAULT_GUARD 'A' is wrapped
     * around the text when the input does not start with one of them.
     */
    private static final char[] START_END_CHARS = new char[]{'A', 'B', 'C', 'D'};
    private static final char DEFAULT_GUARD = START_END_CHARS[0];


    /**
     * @param qrCode 二维码
     * @return 返回第一个黑色像素点的宽度
     */
    public static int calculateFirstBlackBarWidth(Bitmap qrCode) {
        // Only row y = 0 is scanned. For a row white, white, black, black, black, white, the first
        // dark pixel is x = 2 and the inner loop stops at 5, giving 3; a row with no dark pixel
        // gives -1.
        int width = qrCode.getWidth();
        int height = qrCode.getHeight();

        // 遍历宽度上的每个像素，并找到第一个黑色像素点
        for (int x = 0; x < width; x++) {
            // 获取每个像素的像素值
            int pixel = qrCode.getPixel(x, 0);
            if (isBlack(pixel)) {
                int blackWidth;
                // 找到第一个黑色像素点，然后向右遍历，直到找到第一个非黑色像素点
                for (blackWidth = x; blackWidth < width && isBlack(qrCode.getPixel(blackWidth, 0)); blackWidth++) {
                    // 什么都不做，只是继续遍历
                }
                // 返回第一个黑色像素点的宽度
                return blackWidth - x;
            }
        }
        // 如果没有找到黑色像素点，则返回一个表示错误的值
        return -1;
    }

    /**
     * Alpha is ignored and all three channels must be below 50: 0xFF303030 (48 each) counts as
     * black, 0xFF323232 (50 each) does not.
     */
    private static boolean isBlack(int pixel) {
        // 提取颜色分量
        int red = (pixel >> 16) & 0xff;
        int green = (pixel >> 8) & 0xff;
        int blue = pixel & 0xff;

        // 判断颜色是否接近黑色
        int threshold = 50; // 调整阈值来适应不同的条形码
        return red < threshold && green < threshold && blue < threshold;
    }

    /**
     * Digits, uppercase A–Z and - . $ / + % * are kept and every other character, including
     * lowercase and space, becomes '0', so length is preserved: "a-b" gives "0-0". Null or empty
     * input is returned unchanged.
     */
    public static String restrictValidCharacters(String input) {
        if (TextUtils.isEmpty(input)) return input;
        return input.replaceAll("[^0-9A-Z\\-.$/+%*]", "0");
    }

    /**
     * Every non-digit becomes '0' without changing length, so "12a4" gives "1204"; null or empty
     * input comes back unchanged.
     */
    public static String keepOnlyNumbers(String input) {
        // Check if input is null or empty, if so return the original input
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        // Use regular expression to replace all non-digit characters with '0'
        return input.replaceAll("\\D", "0");
    }

    /**
     * Unlike the other filters, null gives "" rather than null. Characters 32–126 and 128–255 are
     * kept, so a tab, 127 or any character above 255 such as a CJK character becomes '0'.
     */
    public static String filterForCode128B(String input) {
        if (input == null || input.isEmpty()) {
            return "";
        }

        StringBuilder validChars = new StringBuilder();

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Check if the character is within valid Code 128B range
            if ((c >= 32 && c <= 126) || (c == 32) || (c >= 128 && c <= 255)) {
                validChars.append(c);
            } else {
                // Replace invalid character with '0' (or handle as needed)
                validChars.append('0');
            }
        }

        return validChars.toString();
    }

    /**
     * Zeros go on the right, so ("123", 5) gives "12300"; input already at or beyond the length is
     * returned untruncated, as it is for zero or negative lengths.
     */
    public static String padWithZeros(String input, int length) {
        if (input == null) {
            return null;
        }

        if (input.length() >= length) {
            // If input already meets or exceeds the target length, return as-is
            return input;
        }

        int zerosNeeded = length - input.length();

        // Create a StringBuilder with the original string and append zeros
        StringBuilder paddedStringBuilder = new StringBuilder(input);
        for (int i = 0; i < zerosNeeded; i++) {
            paddedStringBuilder.append('0');
        }

        return paddedStringBuilder.toString();
    }

    /**
     * Takes the digits without their check digit and weights them by position from the right. The
     * last, third-from-last and so on count three times, and the others count once. For "123": (3
     * + 1) * 3 = 12, plus 2 = 14, and (1000 - 14) % 10 = 6. The result stays in 0–9 only while the
     * weighted sum is at most 1000. Empty input gives 0, and any non-digit throws FormatException.
     */
    public static int getStandardUPCEANChecksum(CharSequence standardString) throws FormatException {
        int length = standardString.length();
        int sum = 0;

        // Process odd-indexed characters (and start with the last character)
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = standardString.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }

        // Digits counted from the last character are weighted by 3
        sum *= 3;

        // Process even-indexed characters (and start with second-to-last character)
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = standardString.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }

        // Calculate and return the checksum
        return (1000 - sum) % 10;
    }

    /**
     * Input needs at least 7 characters, or getChars throws. Character 0 is copied first,
     * characters 1–6 are the compressed digits, and an 8th character is appended as the check
     * digit. "01234565" ends its six digits in '6', so the default branch gives "0" + "12345" +
     * "0000" + "6" + "5" = "012345000065". Six digits 1,2,3,4,5,0 take the first branch instead:
     * "0" + "12" + "0" + "0000" + "345".
     */
    public static String convertUPCEtoUPCA(String upce) {
        char[] upceChars = new char[6];
        upce.getChars(1, 7, upceChars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastChar = upceChars[5];

        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }

        // Append the check digit
        if (upce.length() >= 8) {
            result.append(upce.charAt(7));
        }

        return result.toString();
    }

    /**
     * Reads the first 13 characters, so the string must be at least 13 long. Even indices are
     * tripled: for "1234567890123", (1+3+5+7+9+1+3) * 3 = 87 plus 2+4+6+8+0+2 = 22 gives 109, so
     * the result is 10 - 9 = 1.
     */
    public static int getITF14VerificationCode(String itf14) {
        // 计算前13位数字的加权和（偶数下标的数字乘以3）
        int sum = 0;
        for (int i = 0; i <= 12; i++) {
            int digit = Character.getNumericValue(itf14.charAt(i));
            if (i % 2 == 0) {
                digit *= 3;
            }
            sum += digit;
        }
        // 校验码为 10 减去和的个位数（个位为 0 时校验码为 0）
        int lastDigit = sum % 10;
        return lastDigit == 0 ? 0 : 10 - lastDigit;
    }


    /**
     * The result always carries a guard at both ends once it is built. A null input throws inside
     * the try, is logged, and null is returned.
     */
    public static String getCodeBarStr(String inputContent, boolean isCompliantWithRules) {

        String matcherStr = inputContent;

        boolean toastIntercept = false;


        try {
            // With 0 or 1 characters the text is simply wrapped in default guards: "5" gives "A5A"
            // and "" gives "AA". A lone guard letter "B" is itself converted, giving "A0A".
            if (inputContent.length() < 2) {
                toastIntercept = isToastIntercept(isCompliantWithRules, inputContent);

                matcherStr = BarcodeUtil.convertCharacters(inputContent);
                matcherStr = DEFAULT_GUARD + matcherStr + DEFAULT_GUARD;
            } else {
                // 内容超过 60 位时截取前 60 位
                if (inputContent.length() > 60) {
                    matcherStr = inputContent.substring(0, 60);
                } else {
                    matcherStr = inputContent;
                }


                char startChar = matcherStr.charAt(0);
                char endChar = matcherStr.charAt(matcherStr.length() - 1);

                // 以 A-D 开头时将其作为起止符，否则补上默认起止符
                boolean isStartWithAZ = arrayContains(START_END_CHARS, startChar);
                boolean isEndWithAZ = arrayContains(START_END_CHARS, endChar);
                if (isStartWithAZ) {
                    // When start and end guards match, only the text between them is checked, so
                    // "A123A" checks "123". Otherwise the last character is included, so "A123B"
                    // checks "123B", which fails the character check and lets the toast show.
                    toastIntercept = isToastIntercept(isCompliantWithRules, matcherStr.substring(1, endChar != startChar ? matcherStr.length() : matcherStr.length() - 1));

                    // "A12x4A" keeps its own guards around the converted inner text, giving
                    // "A1204A".
                    if (isEndWithAZ && endChar == startChar) {
                        StringBuilder stringBuilder = new StringBuilder(matcherStr.substring(1, matcherStr.length() - 1));
                        matcherStr = convertCharacters(stringBuilder.toString());

                        stringBuilder = new StringBuilder(matcherStr);
                        stringBuilder.insert(0, startChar);
                        stringBuilder.insert(stringBuilder.length(), endChar);
                        matcherStr = stringBuilder.toString();
                    } else {
                        // Here there is a start guard but no matching end guard, and the start
                        // guard is reused as the end guard. At the 60-character cap, characters
                        // 1–58 are kept so the result stays at 60. Below it, everything after the
                        // start is converted, so a different guard at the end becomes '0': "A12B"
                        // gives "A120A".
                        if (matcherStr.length() >= 60) {
                            StringBuilder stringBuilder = new StringBuilder(matcherStr.substring(1, 59));
                            matcherStr = convertCharacters(stringBuilder.toString());

                            stringBuilder = new StringBuilder(matcherStr);
                            stringBuilder.insert(0, startChar);
                            stringBuilder.insert(stringBuilder.length(), startChar);
                            matcherStr = stringBuilder.toString();
                        } else {
                            StringBuilder stringBuilder = new StringBuilder(matcherStr.substring(1, matcherStr.length()));
                            matcherStr = convertCharacters(stringBuilder.toString());

                            stringBuilder = new StringBuilder(matcherStr);
                            stringBuilder.insert(0, startChar);
                            stringBuilder.insert(stringBuilder.length(), startChar);
                            matcherStr = stringBuilder.toString();
                        }
                    }
                } else {
                    // Cutting to 58 leaves room for the two default guards within 60: "12345"
                    // gives "A12345A".
                    if (matcherStr.length() > 58) {
                        matcherStr = matcherStr.substring(0, 58);
                    }

                    toastIntercept = isToastIntercept(isCompliantWithRules, matcherStr);

                    matcherStr = BarcodeUtil.convertCharacters(matcherStr);

                    matcherStr = DEFAULT_GUARD + matcherStr + DEFAULT_GUARD;
                }
            }
        } catch (Exception e) {
            XLabelLogUtil.e(e.toString());
            return matcherStr;
        }

        try {
            // Plain input always differs here because guards were added, so whether the warning
            // appears depends only on toastIntercept. "123" is suppressed because it passes the
            // character check; "12a" is not.
            if (!TextUtils.equals(inputContent, matcherStr)) {
                BarcodeUtil.ToastShow(R.string.input_does_not_match_specification, toastIntercept);
            }
        } catch (Exception e) {
            XLabelLogUtil.e(e.toString());
        }

        return matcherStr;
    }

    /**
     * true means the toast is suppressed. That happens for empty text, for compliant input, or
     * when every character is a digit or one of + $ : / . - ·.
     */
    private static boolean isToastIntercept(boolean isCompliantWithRules, String matcherStr) {
        boolean matcher;


        if (TextUtils.isEmpty(matcherStr) || isCompliantWithRules) {
            matcher = true;
        } else {
            matcher = Pattern.compile("^[0-9+$:/.\\-·]+$").matcher(matcherStr).find();

            XLabelLogUtil.d("matcherStr -> " + matcherStr + ", matcher -> " + matcher);

            if (matcher) {
                matcher = true;
            } else {
                matcher = false;
            }
        }
        return matcher;
    }

    /**
     * A null array gives false.
     */
    static boolean arrayContains(char[] array, char value) {
        if (array != null) {
            for (char v : array) {
                if (v == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same character set as isToastIntercept, so text that passes that check comes back
     * unchanged. Null input throws.
     */
    public static String convertCharacters(String matcherStr) {
        return matcherStr.replaceAll("[^0-9+$:/.\\-·]", "0");
    }

    /**
     * Only characters Character.isUpperCase accepts, including non-ASCII capitals, become '0';
     * lowercase letters, digits and symbols pass through.
     */
    public static char getConvertedCharacter(char c) {
        if (Character.isUpperCase(c)) {
            return '0'; // Replace the uppercase character with '0'
        }
        return c;
    }

    /**
     * The fixed-length cases compare an input prefix with validText. validText must be at least as
     * long as its substring end, or substring throws. Too-short input returns false before that
     * comparison. Case 9 shifts by one: input "123456" against validText "01234565" compares
     * "123456" with "123456" and returns true. Codes 0, 12 and any unknown code give false.
     */
    public static boolean checkCompliantWithRules(int function, String inputContent, String validText) {
        boolean isCompliantWithRules;

        switch (function) {
            case 4:
                if (inputContent.length() < 12) {
                    return false;
                }

                isCompliantWithRules = TextUtils.equals(inputContent.substring(0, 12), validText.substring(0, 12));
                break;
            case 5:
                if (inputContent.length() < 7) {
                    return false;
                }

                isCompliantWithRules = TextUtils.equals(inputContent.substring(0, 7), validText.substring(0, 7));

                break;
            case 7:
                if (inputContent.length() < 13) {
                    return false;
                }

                isCompliantWithRules = TextUtils.equals(inputContent.substring(0, 13), validText.substring(0, 13));
                break;
            case 9:
                // 校验内容从第 2 位开始比较
                if (inputContent.length() < 6) {
                    return false;
                }

                isCompliantWithRules = TextUtils.equals(inputContent.substring(0, 6), validText.substring(1, 7));
                break;
            case 8:
                if (inputContent.length() < 11) {
                    return false;
                }

                isCompliantWithRules = TextUtils.equals(inputContent.substring(0, 11), validText.substring(0, 11));
                break;
            case 1:
            case 2:
            case 3:
            case 13:
            case 11:
                // 超过 60 位时截取前 60 位比较
                isCompliantWithRules = TextUtils.equals(inputContent.length() > 60 ? inputContent.substring(0, 60) : inputContent, validText);
                break;
            case 6:
                isCompliantWithRules = TextUtils.equals(inputContent.length() > 16 ? inputContent.substring(0, 16) : inputContent, validText);
                break;
            case 10:
                // 不做校验
                isCompliantWithRules = true;
                break;

            case 0:
            case 12:
            default:
                isCompliantWithRules = false;
                break;
        }

        return isCompliantWithRules;
    }

    /**
     * The first argument is a string resource id. Nothing is shown when toastIntercept is true.
     */
    public static void ToastShow(int barcode_generating_failed, boolean toastIntercept) {
        if (!toastIntercept) {
            Toaster.show(MainApplication.application.getString(barcode_generating_failed));
        }
    }

    /**
     * Codes 4, 5, 7, 9 and 8 give the same prefix lengths checkCompliantWithRules compares, and 6
     * gives its 16 cap. Every other code gets 60, the same cap getCodeBarStr and the code
     * 1/2/3/11/13 comparison use.
     */
    public static int getContentMaxLengthLimit(int function) {
        int type;

        switch (function) {
            case 4:
                type = 12;
                break;
            case 5:
                type = 7;
                break;
            case 7:
                type = 13;
                break;
            case 9:
                type = 6;
                break;
            case 8:
                type = 11;
                break;
            case 6:
                type = 16;
                break;
            default:
                type = 60;
                break;
        }

        return type;
    }
}
