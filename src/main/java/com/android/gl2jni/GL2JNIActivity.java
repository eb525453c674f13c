/*
 * Wires the Java side together when the game starts. onCreate registers this activity with
 * PlatFromDefine and builds the MyLinelayout content view. It then starts the AnySDK channel and
 * binds NxJNIManager to the main looper with the NxPlatForm and NxGameSystem modules. Last, it
 * lets NxPlatForm run its SDK init. Later lifecycle calls go to AnySDK or to the layout, which
 * owns location tracking.
 */
package com.android.gl2jni;

import android.app.Activity;
import android.os.Bundle;

import com.drasafen.MyLinelayout;
import com.sdk.define.PlatFromDefine;
import com.sdk.handle.NxGameSystem;
import com.sdk.handle.NxPlatForm;
import com.sdk.jni.NxJNIManager;
import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;
import com.tortetro.anysdklib.base.AnySDK;

/**
 * The game activity: registers the JNI modules, starts the channel SDK and hands its lifecycle on.
 */
public class GL2JNIActivity extends Activity {

    private static final Logger LOGGER = LoggerFactory.getLogger(GL2JNIActivity.class);
    private MyLinelayout mLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before MyLinelayout is built, because its LocationHelper reads the game
        // activity from PlatFromDefine, which stays null until this call.
        PlatFromDefine.setGameActivity(this);
        mLinearLayout = new MyLinelayout(this);
        setContentView(mLinearLayout);

        // The channel sub is created before AnySDK.init reaches its onInit.
        AnySDK.onCreate(this, savedInstanceState);

        NxJNIManager jni = NxJNIManager.getInstance();
        // The handler is set up before any module is added, and both modules exist before
        // onAnySDKInit runs.
        jni.InitJniHandler(getMainLooper());
        jni.addJNIModule(NxPlatForm.getIntance());
        jni.addJNIModule(new NxGameSystem());
        LOGGER.info("JNI modules registered: NxPlatForm, NxGameSystem");
        NxPlatForm.getIntance().onAnySDKInit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnySDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLinearLayout.onResume();
    }

    @Override
    protected void onDestroy() {
        // The layout's LocationHelper is released while the activity is still alive, before
        // super.onDestroy.
        mLinearLayout.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This hands LocationHelper the answer to permission requests made through
        // MyLinelayout.RequestPermissions.
        mLinearLayout.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public MyLinelayout getLinearLayout() {
        return mLinearLayout;
    }
}
