package com.pelverel.mydinosaur;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelverel.mydinosaur.guopan";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "guopan";
    public static final int VERSION_CODE = 470;
    public static final String VERSION_NAME = "4.7.0";
}
