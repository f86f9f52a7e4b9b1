package com.lanlatra.barcode4.config;

import com.lanlatra.barcode4.BuildConfig;
import com.lanlatra.barcode4.util.TextSizeUtil;

import java.util.HashMap;
import java.util.Map;

public class XlabelConstant {

    /**
     * Length unit shown to the user: 0 millimetres, 1 inches. Lengths are always stored in mm.
     * MainActivity loads it from Hawk "unit" and RouteModule sets it.
     */
    public static int unit = 0;

    /**
     * Folder of the OSS upload keys: "dev" for debug builds, "pro" for release builds.
     */
    public static final String DEVORPRO = BuildConfig.DEBUG ? "dev" : "pro";

    /**
     * Label of each position of the text-size seek bar, the point size it selects. Positions below
     * 21 pick AllTextSizes[position] and higher ones AllTextSizes[position - 1], so position 5
     * reads "9pt" and 21 reads "72pt".
     */
    public static final Map<Integer, String> DP_FONT_MAPPING = new HashMap<>();

    static {
        float[] sizes = TextSizeUtil.AllTextSizes;
        for (int position = 0; position <= sizes.length; position++) {
            float size = sizes[position < 21 ? position : position - 1];
            String text = size == (int) size ? String.valueOf((int) size) : String.valueOf(size);
            DP_FONT_MAPPING.put(position, text + "pt");
        }
    }

    private XlabelConstant() {
    }
}
