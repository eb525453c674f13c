/*
 * Bridges native game code and the Java platform and game-system modules, both ways, with every
 * payload carried as a CVarList encoded to bytes. Outbound calls send an enum ordinal plus the
 * encoded list to the native library. Inbound synchronous calls are decoded, answered at once by
 * the game-system module and returned as encoded bytes. Inbound asynchronous calls are wrapped in
 * a Message and posted to a Handler, whose thread decodes them and routes them to a module method.
 * InitJniHandler must run before any asynchronous call, and modules should be registered before
 * messages arrive; otherwise the call is rejected or the resulting NullPointerException is logged.
 */
package com.sdk.jni;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.gl2jni.GL2JNILib;
import com.drasafen.LbsObjectTypes;
import com.sdk.modules.IGameSystem;
import com.sdk.modules.IPlatForm;
import com.sdk.utils.CVarList;
import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;

import java.lang.reflect.Field;

public class NxJNIManager {
	
	// 消息参数在Bundle中的键
	private static final String ANDROID_MESSAGE_PARAMS_KEY = "ParamsOfMessage";

	private static final Logger LOGGER = LoggerFactory.getLogger(NxJNIManager.class);
	private IPlatForm _platForm;
	private IGameSystem _gameSystem;
	private Handler _JNIHandler;

	/**
	 * The JVM initializes this holder class only on the first getInstance call, so the singleton
	 * is built lazily and only once.
	 */
	private static class JNIManagerSelf {
		private final static NxJNIManager INSTANCE = new NxJNIManager();
	}

	public static NxJNIManager getInstance() {
		return JNIManagerSelf.INSTANCE;
	}

	/**
	 * The enum ordinal is the message ID, so the native side must list its IDs in the same order
	 * as AndroidToCProject. Returns false when encoding or the native call throws an Exception.
	 */
	public boolean CallCProject(AndroidToCProject nMsgID, CVarList paramList) {
		boolean bRet = true;
		try {
			byte[] dst = CVarList.encodeByteArray(paramList);
			GL2JNILib.MessageFromAndroidProject(nMsgID.ordinal(), dst);
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(e, "CallCProject error.");
			bRet = false;
		}
		return bRet;
	}	
	
	/**
	 * Only the first call creates the handler; later calls are ignored, even with a different
	 * looper.
	 */
	public void InitJniHandler(Looper mainLooper) {
		if (_JNIHandler == null) {
			_JNIHandler = new Handler(mainLooper) {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bundle bundle = msg.getData();
					try {
						// msg.what holds the raw native ID; an out-of-range value throws here and
						// is logged by the catch below.
						CProjectToAndroid eMsgId = CProjectToAndroid.values()[msg.what];
						CVarList param = CVarList.decodeByteArray(bundle.getByteArray(ANDROID_MESSAGE_PARAMS_KEY));
						dispatchJNIAsynchronousCall(eMsgId, param);
					} catch (Exception e) {
						LOGGER.error(e, "JIN handleMessage error");
					}
				}
			};
		}
	}

	/**
	 * The first registered module wins; later registrations are silently ignored. The overload
	 * below follows the same rule.
	 */
	public void addJNIModule(IGameSystem module) {
		if (_gameSystem == null) {
			_gameSystem = module;
		}
	}

	public void addJNIModule(IPlatForm module) {
		if (_platForm == null) {
			_platForm = module;
		}
	}

	/**
	 * Scans every declared field, including the logger and the handler, and returns the first
	 * non-null value whose runtime class equals classT exactly. An interface therefore never
	 * matches: getJNIModule(IPlatForm.class) returns null, because the stored object's class is
	 * its implementing class.
	 */
	public Object getJNIModule(Class<?> classT) {
		Object result = null;
		boolean isFind = false;
		for (Field field : getClass().getDeclaredFields()) {
			field.setAccessible(true);
			try {
				result = field.get(this);
				if (result != null && classT.equals(result.getClass())) {
					isFind = true;
					break;
				}
			} catch (IllegalAccessException e) {
				LOGGER.error(e, "getJNIModule error -> 反射失效");
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				LOGGER.error(e, "getJNIModule error -> 反射失效");
				e.printStackTrace();
			}
		}
		// Without the flag, result would hold the last field read even when nothing matched.
		return isFind ? result : null;
	}

	/**
	 * 同步Jni（阻塞调用，必须及时返回）
	 */
	public Object receiveSynchronousCall(int nCallMsgID, byte[] param) {
		Object obj = null;
		try {
			// Runs on the native caller's thread and blocks it, so every branch reached from here
			// must return quickly.
			CProjectInvokeMessage eMsg = CProjectInvokeMessage.values()[nCallMsgID];
			CVarList paramsList = CVarList.decodeByteArray(param);
			CVarList resultParm = dispatchJNISynchronousCall(eMsg, paramsList);
			try {
				// If encoding fails, obj stays null; an outer failure such as a bad ID or
				// undecodable bytes also returns null to the native caller.
				obj = CVarList.encodeByteArray(resultParm);
			} catch (Exception e) {
				LOGGER.error(e, "receiveSynchronousCall error -> 参数编码失败：");
			}
		} catch (Exception e) {
			LOGGER.error(e, "JIN invokeMenthod error");
		}
		return obj;
	}

	/**
	 * 异步Jni
	 */
	public boolean receiveAsynchronousCall(int nCallMsgID, byte[] param) {
		boolean bRet = true;
		// Without a handler there is nowhere to post the message, so the call is refused instead
		// of being queued.
		if (_JNIHandler == null) {
			LOGGER.error("receiveAsynchronousCall error.Is not InitJniHandler");
			bRet = false;
		} else {
			try {
				Bundle bundle = new Bundle();
				bundle.putByteArray(ANDROID_MESSAGE_PARAMS_KEY, param);
				// The ID is not checked here; it is checked on the handler's thread when the
				// message is processed.
				Message msg = Message.obtain();
				msg.what = nCallMsgID;
				msg.setData(bundle);
				_JNIHandler.sendMessage(msg);
			} catch (Exception e) {
				bRet = false;
				LOGGER.error(e, "receiveAsynchronousCall error.sendMessage error.");
			}
		}
		return bRet;
	}

	/**
	 * 派发同步Jni调用（阻塞调用，必须及时返回）
	 */
	private CVarList dispatchJNISynchronousCall(CProjectInvokeMessage eMessage, CVarList paramList) {
		// Unknown IDs return this empty list. If _gameSystem is null, the NullPointerException is
		// caught before any assignment, so an empty list is returned then as well.
		CVarList resultParm = new CVarList();
		try {
			switch (eMessage) {
			case PLATFORM_SYNC_CALL_GET_PASTEPAD_CONTENT:
				resultParm = _gameSystem.getPastContent();
				break;
			case PLATFORM_SYNC_CALL_GET_CAN_USE_CAMERA:
				resultParm = _gameSystem.canUseCamera();
				break;
			case PLATFORM_SYNC_CALL_IS_ANDROID_EMULATOR:
				resultParm = _gameSystem.isAndroidEmulator();
				break;
			default:
				break;
			}
		} catch (NullPointerException e) {
			LOGGER.error(e, "dispatchJNISynchronousCall error.");
		}
		return resultParm;
	}

	/**
	 * 派发异步Jni调用(可阻塞调用)
	 */
	private void dispatchJNIAsynchronousCall(CProjectToAndroid msgId, CVarList paramList) {
		// Only NullPointerException, such as an unregistered module, is caught here. Other errors,
		// such as a bad parameter index, propagate to handleMessage's catch and are logged there.
		try {
			switch (msgId) {
			case PLATFORM_SYS_ASYNC_CALL_GAME_CRASH: {
				_gameSystem.onGMCrash();
			}
				break;

			case PLATFORM_SYS_ASYNC_CALL_OPEN_URL_IN_BROWSE: {
				_platForm.onShowUrl(paramList.getString(0));
			}
				break;

			case PLATFORM_SYS_ASYNC_CALL_OPEN_WEB_VIEW: {
				_platForm.onPlayIsShow(paramList.getInt(0));
			}
				break;

			case PLATFORM_SYS_ASYNC_CALL_EXIT_APP: {
				_gameSystem.onExitApp(paramList.getInt(0));
			}
				break;

			case PLATFORM_ASYNC_CALL_ECHO: {
				_platForm.onLoginPlatForm(paramList.getInt(0));
			}
				break;

			
			case PLATFORM_ASYNC_CALL_PLAY_PAY_ORDER: {
				// Fourteen positional parameters: indices 0–1 are strings, 2–3 are ints and 4–13
				// are strings. The native encoder must use the same order and types.
				_platForm.onPayOrder(paramList.getString(0), paramList.getString(1), paramList.getInt(2), paramList.getInt(3), paramList.getString(4), paramList.getString(5),
						paramList.getString(6), paramList.getString(7), paramList.getString(8), paramList.getString(9), paramList.getString(10), paramList.getString(11), paramList.getString(12), paramList.getString(13));
			}
				break;					
				
			case PLATFORM_ASYNC_CALL_CREATE_ORDER_INFO: {
				_platForm.onCreateOrderWithPlatForm(paramList.getString(0), paramList.getString(1), paramList.getString(2), paramList.getString(3), paramList.getString(4), paramList.getString(5));
			}
				break;
				
				
			case PLATFORM_ASYNC_CALL_ENTER_PLATFORM_USERCENTER: {
				_platForm.onEnterPlatFormUserCenter();
			}
				break;

			case PLATFORM_ASYNC_CALL_LOGOUT_PLATFORM: {
				_platForm.onLogoutPlatForm();
			}
				break;
				
			case PLATFORM_ASYNC_CALL_SWITCH_ACCOUNT: {
				_platForm.onSwitchAccount();
			}
				break;				

			case PLATFORM_SYS_ASYNC_CALL_MAP_SAVEINFO:
				_platForm.ShowNearPlayerInfo(paramList.getString(0));
				break;

			case PLATFORM_SYS_ASYNC_CALL_GET_PLAYER_ROLEINFO: { //设置角色id，由C++ 底层调用
				_platForm.getPlayerRoleInfo(paramList.getString(0), paramList.getString(1));
			}
				break;
			case PLATFORM_SYS_ASYNC_OPEN_CAMEAR:{
				_platForm.onOpenCamera(paramList.getInt(0));
			}
				break;
	  			//获取摇一摇供给信息
	  		case PLATFORM_ASYNC_CALL_GET_LBS_SERVER_SUPPLY_INFO: {
				_platForm.getLbsServerSupplyInfo(paramList.getInt(0), paramList.getString(1));
	  		}
	  			break;
	  			//设置摇一摇供给信息
	  		case PLATFORM_ASYNC_CALL_SET_SUPPLY_INFO:{
	  			_platForm.setSupplyInfo(paramList.getInt(0), paramList.getString(1));
	  		}
	  			break;
			case PLATFORM_ASYNC_CALL_SDK_TEST: {
				_platForm.setOrientaion(paramList.getInt(0));
			}
				break;
			case PLATFORM_ASYNC_CALL_SHOW_PLATFORMUSERCENTER:{
				_platForm.performPlatformFuncGetSupplyOpenState(paramList.getString(0),paramList.getInt(1));
			}
				break;
			case PLATFORM_ASYNC_CALL_GET_TASK_INFO :{
				_platForm.getTaskInfo(paramList.getInt(0),paramList.getInt(1),paramList.getString(2));
			}break;
			case PLATFORM_GET_SUPPLY_VIEW_STATE_INFO: {
				_platForm.getHomeViewStateInfo(paramList.getInt(0));
			}
				break;
	  			//设置【摇一摇供给】【家】信息
	  		case PLATFORM_ASYNC_CALL_SHOW_SUPPLY_HOMELOCATION_INFO: {
	  			// Index 0 selects the sub-command: 1 sets random NPC supply info from a count at
	  			// index 1 and text at index 2; 2 sets home info from latitude, longitude and text
	  			// at indices 1–3.
	  			switch (paramList.getInt(0)) {
	  			//摇一摇供给
				case 1: {					
					// Clears the NPC-type map visuals in native code before new info is applied,
					// so stale markers are removed even when the new count is zero.
					GL2JNILib.ClearTheLbsTypeMapVisuals(LbsObjectTypes.LBS_OBJECT_TYPE_NPC.ordinal());
					int nCount = paramList.getInt(1);
					String sInfo = paramList.getString(2);
					// An empty string and a positive count both trigger a call. For nCount=3 and
					// sInfo="", setRandomNPCInfo receives (0,"") and then (3,""); for nCount=0,
					// only the first call is made and the count is then logged.
					if(sInfo.isEmpty()){
						_platForm.setRandomNPCInfo(0,"");
					}
					if(nCount > 0){
						_platForm.setRandomNPCInfo(nCount,sInfo);
					}
					else
						Log.e("appstore","nCount ==" +nCount);
				}
					break;
				//家信息
				case 2: {
					int nLatitude = paramList.getInt(1);
					// A latitude of 0 clears the home info and returns from the whole dispatch;
					// the remaining indices are never read.
					if(nLatitude == 0){
						_platForm.setHomeInfo(nLatitude,0,"");
						return;
					}		
					int  nLongitude= paramList.getInt(2);
					String sInfo = paramList.getString(3);
					if(sInfo.isEmpty()){
						Log.e("appstore","info is null1");
						return;
					}
					// Only a positive latitude with a non-negative longitude is applied; for
					// example, a latitude of -5 only logs.
					if (nLatitude > 0 && nLongitude >= 0 && !sInfo.isEmpty()) {
						_platForm.setHomeInfo(nLatitude, nLongitude, sInfo);
					}
					else
						Log.e("appstore","null1");
				}
					break;
				default:
				Log.e("appstore","null2");
					break;
				}
	  		}
	  			break;
	  			// 通过jni 接口设置 【摇一摇供给】打开状态
	  		case PLATFORM_SET_SUPPLY_VIEW_STATE_INFO: 
				_platForm.SetSupplyViewState(paramList.getInt(0));
				break;
				
	  		case PLATFORM_SHOW_SUPPLY_VIEW:
	  			_platForm.SetSupplyViewInfo(paramList.getInt(0), paramList.getInt(1));
				break;
			case PLATFORM_ASYNC_CALL_MESSAGE_LOAD_PIC_HEAD:
				_platForm.downLoadPicHead(paramList.getString(0),paramList.getString(1));
				break;
			case PLATFORM_ASYNC_CALL_MESSAGE_UPLOAD_PIC_HEAD:
				_platForm.upLoadPicHead(paramList.getInt(0),paramList.getInt(1),paramList.getInt(2),paramList.getString(3),paramList.getString(4));
				break;
			// 微信分享图片
			case PLATFORM_ASYNC_CALL_SEND_SHARE:
				_platForm.wchatShare(paramList.getString(0),paramList.getInt(1));
				break;	
				//是否设置陀螺仪
			case PLATFORM_ASYNC_CALL_SET_GYROSCOPE_INFO:
				_platForm.SetGyroState(paramList.getInt(0));
				break;
			case PLATFORM_ASYNC_SET_ACCOUNT_ACTIVE_ID:
				_platForm.OnSetAccountActiveId(paramList.getInt(0),paramList.getString(1),paramList.getString(2));
				break;
			case PLATFORM_CHECK_APP_UPDATE: {
				_platForm.checkAppUpdate(paramList.getString(0));
			}
			break;
			case PLATFORM_START_DOWNLOAD_APP: {
				_platForm.startDownLoadApp();
			}
			break;
			case PLATFORM_CONSUME_HUAWEIPOINT:
				_platForm.onConsumeHuaWeiPoint(paramList.getString(0));
				break;

			// 显示适龄提示图片
			case PLATFORM_SHOW_AGE_APPROPRIATE_IMAGE:{
				_platForm.showAgeAppropriateImage();
			}
			break;
			// 删除适龄提示图片
			case PLATFORM_DELETE_AGE_APPROPRIATE_IMAGE:{
				_platForm.deleteAgeAppropriateImage();
			}
			break;
			// 获取适龄提示图片URL
			case PLATFORM_GET_AGE_APPROPRIATE_IMAGE_URL:{
				_platForm.getAgeAppropriateImageUrl();
			}
			break;
			// 点击适龄提示图片
			case PLATFORM_CLICK_AGE_APPROPRIATE_IMAGE:{
				_platForm.clickAgeAppropriateImage();
			}
			break;
			case PLATFORM_SHOW_AGREEMENT: {
				_platForm.showAgreement();
			}
			break;

			// 发起权限动态申请
			case PLATFORM_REQUEST_SELF_PERMISSION: {
				_platForm.requestSelfPermission(paramList.getString(0));
			}
			break;
			case PLATFORM_SUBMIT_DELETE_ACCOUNT_ORDER: {
				// These account operations receive the whole parameter list and read their own
				// fields from it.
				_platForm.submitDeleteAccountOrder(paramList);
			}
			break;
			case PLATFORM_QUERY_DELETE_ACCOUNT_ORDER: {
				_platForm.queryDeleteAccountOrder(paramList);
			}
			break;
			case PLATFORM_CHECK_ACCOUNT_INFO: {
				_platForm.checkAccountInfo(paramList);
			}
			break;

			// Refreshes the map with index 0, then applies the visual range from indices 0 and 1.
			// This combines the two cases that follow.
			case PLATFORM_ASYNC_CALL_OPEN_MAP_SET_VISUAL_RANGE:
				_platForm.gameOpenMapFreshVisuals(paramList.getInt(0));
				_platForm.setVisualRange(paramList.getInt(0), paramList.getInt(1));
				break;
			case PLATFORM_ASYNC_CALL_SET_VISUAL_RANGE:
				_platForm.setVisualRange(paramList.getInt(0), paramList.getInt(1));
				break;
			case PLATFORM_ASYNC_CALL_OPEN_MAP:
				_platForm.gameOpenMapFreshVisuals(paramList.getInt(0));
				break;
			case PLATFORM_ASYNC_CALL_SET_HARDWARE:
				_platForm.setHardWare(paramList.getInt(0), paramList.getString(1), paramList.getString(2));
				break;
			case PLATFORM_ASYNC_CALL_CHUIZI_TOKEN:
				_platForm.onChuiziToken(paramList.getString(0), paramList.getString(1));
				break;
			case PLATFORM_ASYNC_CALL_PUT_PASTEPAD:
				_platForm.putPastPadString(paramList.getString(0));
				break;
			default:
				break;
			}
		} catch (NullPointerException e) {
			LOGGER.error(e, "dispatchJNIAsynchronousCall error.");
		}
	}
}
