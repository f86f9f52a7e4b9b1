/*
 * Static helpers for label templates. The main helper increments serial text, keeping prefix,
 * suffix and zero padding, and reports the result only through a listener. The rest cover line
 * angle and length between points, sides from an angle and hypotenuse, flipping an angle by 180
 * degrees, a main-thread check, and spotting empty default text labels.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.graphics.Point;
import android.os.Looper;
import android.text.TextUtils;

import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.util.XLabelLogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtil {
    /**
     * 判断是否全部是整数
     *
     * @param number
     * @return
     */
    public static boolean isPositiveInteger(String number) {
        // Leading zeros do not match, so "007" fails here and incrementalCalculation treats it by
        // its trailing digit run, which keeps the width.
        String regex = "^(0|[1-9]\\d*)$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    /**
     * 按间隔递增字符串中的数字部分
     *
     * @param oldNumber
     * @param count
     * @param preLetter
     * @param postLetter
     * @param interval
     * @param listener
     */
    public static void incrementalCalculation(String oldNumber, int count, String preLetter, String postLetter, int interval, onIncrementalCalculationListener listener) {
        // A count of zero or less, or empty text, returns without calling the listener.
        if (count <= 0) {
            return;
        }
        if (oldNumber.length() == 0) {
            return;
        }

        //将前后母移除然后判断字符是否为数字
        String preLetterReplace = preLetter;
        String postLetterReplace = postLetter;
        // Every occurrence of the prefix and suffix is removed, not only at the ends. Empty
        // letters leave the text unchanged.
        String string = oldNumber.replace(preLetterReplace, "").replace(postLetterReplace, "");
        boolean positiveInteger = isPositiveInteger(string);
        // 是普通字符和数字的混合
        if (!positiveInteger) {
            // Scans from the end for the last run of digits, where end is exclusive and start is
            // the run's first digit. For example, "AB12C34" gives start 5 and end 7, so only "34"
            // changes.
            int start = -1, end = -1;
            for (int i = oldNumber.length() - 1; i >= 0; i--) {
                char c = oldNumber.charAt(i);
                // 寻找字符串中末尾的数字
                if (Character.isDigit(c)) {
                    end = end == -1 ? i + 1 : end;
                    // 如果出现字母,打断
                } else if (end != -1) {
                    start = i + 1;
                    break;
                }
            }
            // 如果没找到数字
            if (end == -1 && start == -1) {
                return;
            }
            // 如果没找到字符串
            if (end != -1 && start == -1) {
                start = 0;
            }
            try {
                StringBuffer sb = new StringBuffer();
                int len;
                // Counts leading zeros of the digit run. For example, "A009" keeps two zeros.
                for (int i = start; i < end; i += len) {
                    len = 1;
                    // 统计开头的 0
                    String tempStr = oldNumber.substring(i, i + len);
                    if (tempStr.equals("0")) {
                        sb.append(tempStr);
                    } else {
                        break;
                    }
                }
                Long originStartNumber = StringUtil.toLong(oldNumber.substring(start, end));
                // The padded width is a minimum, not a limit. For example, "A99" with count 1 and
                // interval 1 gives 100, which becomes "A100".
                Long tempStartNumber = originStartNumber + count * interval;
                // Width is the length of the original digit run. For example, "007"
                // with count 1 and interval 1 gives 8 at width 3, so "008".
                String format = oldNumber.substring(0, start) + String.format("%0" + (end - start) + "d", tempStartNumber) + oldNumber.substring(end);// 位数自行调节
                if (listener != null) {
                    listener.onSuccess(format);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The digits here are a single "0" or start with a non-zero digit, so the zero count is at
        // most 1.
        try {
            StringBuffer sb = new StringBuffer();
            int len;
            for (int i = 0; i < string.length(); i += len) {
                len = 1;
                // 统计开头的 0
                String tempStr = string.substring(i, i + len);
                if (tempStr.equals("0")) {
                    sb.append(tempStr);
                } else {
                    break;
                }
            }
            Long originStartNumber = StringUtil.toLong(string);
            Long tempStartNumber = originStartNumber + count * interval;
            // Width is the zero count plus the result's length. For example, prefix "NO" and
            // suffix "X" with "NO5X", count 2 and interval 3 give "NO11X", and "0" with count 1
            // and interval 1 gives "01".
            String format = preLetter + String.format("%0" + (sb.length() + String.valueOf(tempStartNumber).length()) + "d", tempStartNumber) + postLetter;// 位数自行调节
            if (listener != null) {
                listener.onSuccess(format);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onIncrementalCalculationListener {
        void onSuccess(String title);
    }


    /**
     * 已知直角三角形长边和角度求短边
     *
     * @param angle
     * @param r
     * @return
     */
    public static int[] bevelWidthAndHeight(int angle, int r) {
        // Returns {|r·cos|, |r·sin|} cut to ints. For example, angle 60 with r 10 gives {5, 8}.
        double v = Math.toRadians(angle);
        double cos = Math.cos(v) * r;
        cos = Math.abs(cos);
        double sin = Math.sin(v) * r;
        sin = Math.abs(sin);
        return new int[]{(int) cos, (int) sin};
    }

    /**
     * 计算两点连线的角度
     *
     * @param firstPos
     * @param secondPos
     */
    public static double calculateTheAngleBetweenTwoPoints(Point firstPos, Point secondPos) {
        // acos of dx over the distance gives 0 to π. It is negated when the second point has the
        // smaller y, then turned into degrees from 0 to 359. For example, (0,0) to (0,-10) gives
        // -90, which becomes 270.
        float lenA = secondPos.x - firstPos.x;
        float lenB = secondPos.y - firstPos.y;
        // When both points are the same, the ratio is NaN, and radian2Angle rounds that to 0.
        float lenC = (float) Math.sqrt(lenA * lenA + lenB * lenB);
        float ratio = lenA / lenC;
        double angleA = Math.acos(ratio);
        double radian = angleA * (secondPos.y < firstPos.y ? -1 : 1); // 当前弧度
        return radian2Angle(radian); // 返回当前角度
    }


    public static float getLenXY(Point firstPos, Point secondPos) {
        float lenA = secondPos.x - firstPos.x;
        float lenB = secondPos.y - firstPos.y;
        float lenC = (float) Math.sqrt(lenA * lenA + lenB * lenB);
        return lenC;
    }


    /**
     * 将弧度转换为角度
     *
     * @param radian
     * @return
     */
    private static double radian2Angle(double radian) {
        // Rounds to whole degrees and shifts negative results up by 360, so -90 becomes 270.
        double tmp = Math.round(radian / Math.PI * 180);
        return tmp >= 0 ? tmp : tmp + 360;
    }

    /**
     * 是否是主线程
     *
     * @return
     */
    public static boolean isMainThread() {
        // A thread with no Looper gets null here and counts as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 角度变化
     *
     * @param angle 初始角度
     * @return
     */
    public static int changeAngle(int angle) {
        // For example, 270 gives 450 and then 90. An input of 180 gives 360, which stays unchanged
        // because only values above 360 are reduced.
        int changAngle = angle + 180;

        if (changAngle > 360) {//矫正角度
            changAngle = changAngle - 360;
        }
        XLabelLogUtil.d("angle = " + changAngle);
        return changAngle;
    }

    public static boolean isDefaultGenerationText(LabelAttributeBean m) {
        if (m.getLabelType() == 1) {//文字类型、文本为空且输入类型为 1 时，视为默认生成的文本
            // The ext is cast without a check, so a type 1 label is expected to carry a
            // TextLabelAttributeBean.
            TextLabelAttributeBean mExt = (TextLabelAttributeBean) m.getExt();
            if (mExt != null) {
                if (TextUtils.isEmpty(mExt.getText()) && mExt.getInputDataType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }


}
