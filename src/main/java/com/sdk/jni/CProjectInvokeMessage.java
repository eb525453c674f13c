/*
 * Ordinals 0 to 2, named after IGameSystem's three queries in the same order.
 */
package com.sdk.jni;

/**
 * Synchronous calls from the engine to Java (NxJNIManager.receiveSynchronousCall gets the ordinal).
 */
public enum CProjectInvokeMessage {
	// The order is the engine's message table: ordinals must not move.
	PLATFORM_SYNC_CALL_GET_PASTEPAD_CONTENT,
	PLATFORM_SYNC_CALL_GET_CAN_USE_CAMERA,
	PLATFORM_SYNC_CALL_IS_ANDROID_EMULATOR
}
