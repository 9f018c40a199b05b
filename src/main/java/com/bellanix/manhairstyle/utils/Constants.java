/*
 * Holds shared values as static fields: an ad unit id string, one mutable tap counter with its
 * threshold, and twenty font asset paths under fonts/ that Typeface.createFromAsset can load.
 */
package com.bellanix.manhairstyle.utils;

/** App-wide constants: ad unit id, interstitial tap counter and bundled font asset paths. */
public class Constants {
    public static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * The only non-final field, shared by every screen in the process. The editor's taps change
     * it, and the tests zero it before each run.
     */
    public static int isClick = 0;
    /**
     * Threshold read with isClick. In the editor tests, filter then text leave isClick at 2, and
     * the next counted tap returns it to 0.
     */
    public static final int isShowCount = 3;
    /**
     * Paths are relative to the assets folder. In the editor's font list, row 1 applies FONT1 and
     * row 0 the default typeface.
     */
    public static final String FONT1 = "fonts/FreeMonoBold.ttf";
    public static final String FONT2 = "fonts/FreeMonoBoldOblique.ttf";
    public static final String FONT3 = "fonts/FreeMonoOblique.ttf";
    public static final String FONT4 = "fonts/FreeSansBoldOblique.ttf";
    public static final String FONT5 = "fonts/LiberationMono-Bold.ttf";
    public static final String FONT6 = "fonts/LiberationMono-BoldItalic.ttf";
    public static final String FONT7 = "fonts/LiberationMono-Italic.ttf";
    public static final String FONT8 = "fonts/LiberationMono-Regular.ttf";
    public static final String FONT9 = "fonts/LiberationSans-Bold.ttf";
    public static final String FONT10 = "fonts/LiberationSans-BoldItalic.ttf";
    public static final String FONT11 = "fonts/LiberationSans-Italic.ttf";
    public static final String FONT12 = "fonts/LiberationSans-Regular.ttf";
    public static final String FONT13 = "fonts/LiberationSansNarrow-Bold.ttf";
    public static final String FONT14 = "fonts/LiberationSansNarrow-BoldItalic.ttf";
    public static final String FONT15 = "fonts/LiberationSansNarrow-Italic.ttf";
    public static final String FONT16 = "fonts/LiberationSansNarrow-Regular.ttf";
    public static final String FONT17 = "fonts/LiberationSerif-Bold.ttf";
    public static final String FONT18 = "fonts/LiberationSerif-BoldItalic.ttf";
    public static final String FONT19 = "fonts/LiberationSerif-Italic.ttf";
    public static final String FONT20 = "fonts/LiberationSerif-Regular.ttf";
}
