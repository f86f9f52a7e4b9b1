/*
 * Steps a text size through the fixed ascending table AllTextSizes (5 to 72) and, above 72, by a
 * fixed linear increment. enlarge and reduce move one table slot from an exact match or from the
 * gap a size falls into. getCurrentProcess maps a size to a table index, and getSize chooses
 * between table steps and the linear rule above 72.
 */
package com.lanlatra.barcode4.util;

public class TextSizeUtil {

    public TextSizeUtil() {

    }
    public static int ADD_EVERY_TIME=4;

    public static float[] AllTextSizes = {5, 5.5F, 6.5F, 7.5F, 8, 9, 10, 10.5F, 11, 12, 14, 16, 18, 20, 22, 26, 28, 36, 48, 56, 72};

    //算法逻辑
    private float lastSize = 0;
    /**
     * A size between two entries skips past the next one: 13 lies between 12 and 14, so the loop
     * stops at i=10 (14) and returns 16. A size below 5 returns 5.5, and 72 or anything above it
     * returns 72.
     */
    public float enlarge(float curSize) {
        lastSize = 0;

        for (int i = 0; i <= AllTextSizes.length - 1; i++) {
            if (AllTextSizes[i] == curSize) {
                if (i != AllTextSizes.length - 1) {
                    return AllTextSizes[i + 1];
                } else {
                    return AllTextSizes[i];
                }
            } else if (curSize > lastSize && curSize < AllTextSizes[i]) {
                if (i != AllTextSizes.length - 1) {
                    return AllTextSizes[i + 1];
                } else {
                    return AllTextSizes[i];
                }
            }
            lastSize = AllTextSizes[i];
        }

        return AllTextSizes[AllTextSizes.length - 1];
    }
    /**
     * A size between two entries returns the lower one, so 13 returns 12. A size below 5 returns
     * 5, and any size above 72 finds no slot and falls through to 5.
     */
    public float reduce(float curSize) {
        lastSize = 0;
        for (int i = 0; i <= AllTextSizes.length - 1; i++) {
            if (AllTextSizes[i] == curSize) {
                if (i != 0) {
                    return AllTextSizes[i - 1];
                } else {
                    return AllTextSizes[0];
                }
            } else if (curSize > lastSize && curSize < AllTextSizes[i]) {

                if (i != 0) {
                    return AllTextSizes[i - 1];
                } else {
                    return AllTextSizes[0];
                }
            }
            lastSize = AllTextSizes[i];
        }

        return AllTextSizes[0];
    }

    /**
     * An exact match gives its own index, a size inside a gap gives the index of the next larger
     * entry (13 gives 10), and anything above 72 gives 21. Zero or negative sizes match nothing
     * and keep the default 5.
     */
    public static int getCurrentProcess(float currentTextSize) {
        int process =5;
        if(currentTextSize >72){
            process = AllTextSizes.length;
            return process;
        }
        float lastSize =0;
        for (int i = 0; i < AllTextSizes.length; i++) {
            if (AllTextSizes[i] == currentTextSize) {
                process = i;
                break;
            } else if (currentTextSize > lastSize && currentTextSize < AllTextSizes[i]) {
                if (i != 0) {
                    return i;
                } else {
                    return 0;
                }
            }
            lastSize = AllTextSizes[i];
        }
        return process;
    }

    /**
     * Only the sign of step picks the table direction, and 0 reduces. Once curSize+step passes 72
     * the size moves linearly: curSize 72 with step 1 gives 72+(0+1)*4 = 76, 76 with step 1 gives
     * 80, and 76 with step -1 gives 72.
     */
    public float getSize(float curSize,int step){
        if((curSize+step)>72){
            return  72+((curSize-72)/4+step)*ADD_EVERY_TIME;
        }
        return step >0?enlarge(curSize):reduce(curSize);
    }
}
