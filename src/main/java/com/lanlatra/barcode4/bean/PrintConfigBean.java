/*
 * Holds immutable print settings built through the nested Builder: copies, speed, density, total
 * repeat count and cut mode. Density is kept as one raw value and translated on request into the
 * scale each command set expects through the TSC and ZPL getters, while the ESC getter returns it
 * unchanged.
 */
package com.lanlatra.barcode4.bean;

public class PrintConfigBean {
    // 打印份数
    private int count = -1;
    // 打印速度
    private int printSpeed = -1;
    // 打印浓度
    private int printDensity = -1;
    // 总重复打印次数，打印用
    private int totalPrintCount = 1;
    // 碎纸方式
    private int knifeType = -1;


    /**
     * Private, so Builder.build() is the only way to create one; any setting left unset keeps the
     * Builder default of -1, or 1 for totalPrintCount.
     */
    private PrintConfigBean(Builder builder) {
        count = builder.count;
        printSpeed = builder.printSpeed;
        printDensity = builder.printDensity;
        totalPrintCount = builder.totalPrintCount;
        knifeType = builder.knifeType;
    }

    public int getCount() {
        return count;
    }

    public int getPrintSpeed() {
        return printSpeed;
    }

    public int getESCPrintDensity() {
        return printDensity;
    }

    public int getTotalPrintCount() {
        return totalPrintCount;
    }

    public int getPrintDensity() {
        return printDensity;
    }

    public int getKnifeType() {
        return knifeType;
    }

    /**
     * Maps density 4 to 7 and 7 to 14; every other value, including 1 and the unset -1, gives 1.
     */
    public int getTSCPrintDensity() {
        switch (printDensity) {
            case 4:
                return 7;
            case 7:
                return 14;
            case 1:
            default:
                return 1;
        }
    }

    /**
     * Maps 4 to 16, 7 to 26 and 1 to 5; anything else, including the unset -1, falls back to 8.
     */
    public int getZPLPrintDensity() {
        switch (printDensity) {
            case 4:
                return 16;
            case 7:
                return 26;
            case 1:
                return 5;
            default:
                return 8;
        }
    }

    public static class Builder {
        // 打印份数
        private int count = -1;
        // 打印速度
        private int printSpeed = -1;
        // 打印浓度
        private int printDensity = -1;
        // 总重复打印次数，打印用
        private int totalPrintCount = 1;
        // 碎纸方式
        private int knifeType = -1;

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setPrintSpeed(int printSpeed) {
            this.printSpeed = printSpeed;
            return this;
        }

        public Builder setPrintDensity(int printDensity) {
            this.printDensity = printDensity;
            return this;
        }

        public Builder setTotalPrintCount(int totalPrintCount) {
            this.totalPrintCount = totalPrintCount;
            return this;
        }

        public Builder setKnifeType(int knifeType) {
            this.knifeType = knifeType;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several configs.
         */
        public PrintConfigBean build() {
            return new PrintConfigBean(this);
        }
    }
}
