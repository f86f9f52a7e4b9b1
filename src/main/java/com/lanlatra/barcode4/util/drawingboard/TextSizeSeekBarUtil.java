/*
 * Maps a text-size seek bar onto a fixed ladder of 16 point sizes, where progress i means list
 * entry i. init builds the display label for each index, picking the set by the Hawk
 * "language_type" value (1 selects the named sizes). FONT_SIZE_MAPPING_TEXT stays null until init
 * runs. The lookup methods find a size's index, or step one rung up or down the ladder.
 */
package com.lanlatra.barcode4.util.drawingboard;

import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

public class TextSizeSeekBarUtil {
    private static Float[] ALL_TEXT_SIZE_PT = new Float[]{
            5f, 5.5f, 6.5f, 7.5f, 9f, 10.5f, 12f, 14f,
            15f, 16f, 18f, 22f, 24f, 26f, 36f, 42f
    };

    public static List<Float> ALL_TEXT_SIZE_PT_LIST = Arrays.asList(ALL_TEXT_SIZE_PT);

    /**
     * 15 here, so progress 0..15 lines up one-to-one with the ladder and with the label keys.
     */
    public static int SEEK_BAR_PROGRESS_MAX = ALL_TEXT_SIZE_PT_LIST.size() - 1;
    public static Map<Integer, String> FONT_SIZE_MAPPING_TEXT = null;

    /**
     * 根据当前语言设置初始化字号对应的显示文本
     */
    public static void init(){
        TextSizeSeekBarUtil.FONT_SIZE_MAPPING_TEXT = new HashMap<Integer, String>() {{
            if (Hawk.get("language_type", 0) == 1) {
                put(0, "八号");
                put(1, "七号");
                put(2, "小六");
                put(3, "六号");
                put(4, "小五");
                put(5, "五号");
                put(6, "小四");
                put(7, "四号");
                put(8, "小三");
                put(9, "三号");
                put(10, "小二");
                put(11, "二号");
                put(12, "小一");
                put(13, "一号");
                put(14, "小初");
                put(15, "初号");
            } else {
                put(0, "5.0 lb");
                put(1, "5.5 lb");
                put(2, "6.5 lb");
                put(3, "7.5 lb");
                put(4, "9.0 lb");
                put(5, "10.5 lb");
                put(6, "12.0 lb");
                put(7, "14.0 lb");
                put(8, "15.0 lb");
                put(9, "16.0 lb");
                put(10, "18.0 lb");
                put(11, "22.0 lb");
                put(12, "24.0 lb");
                put(13, "26.0 lb");
                put(14, "36.0 lb");
                put(15, "42.0 lb");
            }
        }};
    }

//---------------------------------------------------------------- 方法 ----------------------------------------------------------------------

    public static int getFontSizeConversionSetPosition(float fontSize) {
        // Uses exact Float equality, and sizes not on the ladder fall back to index 5 (10.5). For
        // example, 12f gives 6 and 11f gives 5.
        return IntStream.range(0, ALL_TEXT_SIZE_PT_LIST.size())
                .filter(index -> ALL_TEXT_SIZE_PT_LIST.get(index).equals(fontSize))
                .findFirst()
                .orElse(5);
    }


    // useSeekBarValue = 0，需要将 seekBarValue 作为 需要查询的字号 seekBarValue 的范围必须是 [0,15] (int)
    // useSeekBarValue = 1，从列表中 找到 比 fontSize 大 1个字号的 下一个 字号即可 (float)
    // useSeekBarValue = -1，从列表中 找到 比 fontSize 小 1个字号的 下一个 字号即可 (float)
    // 返回已找到的 下一个字号
    public static float getTextSizePT(float fontSize, int useSeekBarValue, Integer seekBarValue) {
        // Mode 0 indexes the list directly, and an index outside 0..15 throws, is caught, and
        // returns fontSize. Mode 1 returns the next larger rung, so 12 gives 14. Mode -1 returns
        // the next smaller rung, so 12 gives 10.5. At the ends, such as 42 stepping up, fontSize
        // comes back unchanged.
        try {
            if (useSeekBarValue == 0 && seekBarValue != null) {
                // 找对应的字号，返回即可
                return ALL_TEXT_SIZE_PT_LIST.get(seekBarValue);
            } else if (useSeekBarValue == 1) {
                // 找到比 fontSize 大的 第一个 位置
                return ALL_TEXT_SIZE_PT_LIST.stream().filter(x -> x > fontSize).findFirst().orElse(fontSize);
            } else if (useSeekBarValue == -1) {
                // 找到比 fontSize 小的 最后一个 位置
                return ALL_TEXT_SIZE_PT_LIST.stream().filter(x -> x < fontSize).max((a, b) -> Float.compare(a, b)).orElse(fontSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fontSize;
    }

    /**
     * Passing a null seekBarValue means mode 0 returns fontSize unchanged.
     */
    public static float getTextSizePT(float fontSize, int useSeekBarValue) {
        return getTextSizePT(fontSize, useSeekBarValue, null);
    }
}
