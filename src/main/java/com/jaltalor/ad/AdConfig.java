/*
 * Holds the short position names that key the ad registry, and the numeric slot id paired with
 * each name when the ads are built.
 */
package com.jaltalor.ad;

public class AdConfig {
    public static final String MEDIA_ID = "";
    public static final String BANNER = "hf";
    public static final String REWARD_VIDEO = "jl";
    public static final String INTERS_IMAGE = "cp";
    public static final String FULL_VIDEO = "qp";
    public static final String NATIVE1 = "ys1";

    public static final String INTERS_IMAGE1 = "cp1";
    public static final String INTERS_IMAGE2 = "cp2";
    public static final String INTERS_IMAGE3 = "cp3";
    public static final String INTERS_IMAGE4 = "cp4";

    public static final String BANNER_01_POS_ID = "1000002762";
    public static final String SPLASH_AD_01_POS_ID = "1000002763";
    public static final String NATIVE1_01_POS_ID = "1000002761";
    public static final String REWARD_VIDEO_01_POS_ID = "1000002765";
    /**
     * These ids are not final, so whatever value is assigned before AdManager.initAd runs is the
     * one that ad is built with.
     */
    public static String FULL_VIDEO_01_POS_ID = "1000002760";
    public static String INTERS_IMAGE_01_POS_ID = "1000002766";
    public static String INTERS_IMAGE_02_POS_ID = "1000002767";
    public static String INTERS_IMAGE_03_POS_ID = "1000002768";
    public static String INTERS_IMAGE_04_POS_ID = "1000002768";
}
