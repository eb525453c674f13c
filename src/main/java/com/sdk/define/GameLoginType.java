/*
 * Account sign-in is ordinal 0 and key sign-in is ordinal 1, so the order is fixed.
 */
package com.sdk.define;

/**
 * How the player signed in; the ordinal goes to native with the login result.
 */
public enum GameLoginType {
    LOGIN_TYPE_ACCOUNT,
    LOGIN_TYPE_KEY
}
