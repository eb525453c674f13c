/*
 * String keys for PlatFromDefine.getMeta lookups in the application meta-data.
 */
package com.sdk.define;

/**
 * Keys of the manifest's application meta-data.
 */
public class MetaDefine {

    public static final String SNAIL_CHANNEL_NAME = "SNAIL_CHANNEL_NAME";
}
