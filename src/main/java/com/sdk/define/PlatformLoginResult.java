/*
 * One status, success, at ordinal 0; any new status must be added after it.
 */
package com.sdk.define;

/**
 * Platform login status; the ordinal goes to native first in the login result.
 */
public enum PlatformLoginResult {
    SNAIL_LOGIN_STATUS_SUCCESS
}
