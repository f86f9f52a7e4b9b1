// Stand-in for AndroidAutoSize's CustomAdapt: a screen that names the design size it is laid out against.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** True: getSizeInDp is the design width; false: the design height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
