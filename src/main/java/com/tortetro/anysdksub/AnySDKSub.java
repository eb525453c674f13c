/*
 * Adapts a game-facing SDK base class to a channel SDK's initialization, login, order, payment,
 * role-reporting and exit calls, translating each result code into the matching base-class
 * callback. onCreate obtains an API instance asynchronously and installs a logout observer. onInit
 * stores the init callback that the logout observer later uses. onSubmitLoginInfo caches the role
 * and server fields that onPay and onCreateRole read afterwards, so those calls see empty strings
 * until it has run. Order creation goes through a separate billing service before onPay hands the
 * resulting order number to the payment call.
 */
package com.tortetro.anysdksub;

import android.os.Bundle;

import com.createorder.BillingCallback;
import com.createorder.BillingCallbackResult;
import com.createorder.BillingService;
import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.tortetro.anysdklib.callback.CreateOrderCallback;
import com.tortetro.anysdklib.callback.InitCallback;
import com.tortetro.anysdklib.callback.LoginCallback;
import com.tortetro.anysdklib.callback.LogoutCallback;
import com.tortetro.anysdklib.callback.PayCallback;
import com.tortetro.anysdklib.params.CreateOrderCallbackParam;
import com.tortetro.anysdklib.params.CreateOrderParam;
import com.tortetro.anysdklib.params.CreateRoleParam;
import com.tortetro.anysdklib.params.ExitGameParam;
import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.InitCallbackParam;
import com.tortetro.anysdklib.params.InitParam;
import com.tortetro.anysdklib.params.LoginParam;
import com.tortetro.anysdklib.params.LoginSuccessParam;
import com.tortetro.anysdklib.params.LogoutParam;
import com.tortetro.anysdklib.params.PayParam;
import com.tortetro.anysdklib.params.PaySuccessParam;
import com.tortetro.anysdklib.params.RoleLevelUpParam;
import com.tortetro.anysdklib.params.SubmitLoginInfoParam;
import com.tortetro.anysdklib.params.SwitchAccountParam;
import com.tortetro.anysdklib.sub.AnySDKSubBase;
import com.tortetro.anysdklib.util.AnySDKUtil;
import com.tortetro.anysdklib.util.LogTool;

public class AnySDKSub extends AnySDKSubBase {
	/**
	 * Set only inside the asynchronous callback in onCreate, so it stays null until that callback
	 * fires; the logout observer uses it, while the other methods reach the API through
	 * GPApiFactory.getGPApi() instead.
	 */
	private IGPApi mIGPApi;
	private static final String PARTNER_ID = "674";// 这里填写 cp 自己的 partnerId
	// 日志标识
	private static final String TAG = "AnySDKSub_ChaCha";
	/**
	 * Written in onInit from the app's debug setting and read in onCreateOrder to switch billing
	 * to sandbox, so it only has effect once onInit has run.
	 */
	private static boolean mDebugMode;

	/**
	 * These four role fields start as empty strings and are overwritten only by onSubmitLoginInfo;
	 * onPay and onCreateRole copy whatever values they hold at call time.
	 */
	private String roleName = "";
	private String roleId = "";
	private String serverId = "";
	private String serverName = "";
	/**
	 * Kept from onInit so the SDK logout observer can report a channel-side logout; it stays null
	 * if onInit has not run yet, and the observer checks for that.
	 */
	private InitCallback initCallback;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The API object arrives through a callback rather than a return value, so everything that
		// needs it, including registering the inner event observer, happens inside onCallBack.
		GPApiFactory.getGPApiForMarshmellow(this.activity,new Callback(){

			@Override
			public void onCallBack(IGPApi igpApi) {
				mIGPApi = igpApi;
				// 关闭日志
				mIGPApi.setLogOpen(false);
				// 传递activity
				mIGPApi.onCreate(AnySDKSub.this.activity);

				// 设置内部状态监听器 如：注销和切换账号
				mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {

					@Override
					public void onSdkSwitchAccount() {
						// SDK中切换账号回调，不做处理
					};

					@Override
					public void onSdkLogout() {
						// SDK中注销账号回调：通知游戏后重新调用login
						LogTool.i(TAG, "sdk登出回调:登录成功");
						// The game is told about the logout first, and then a new login starts at
						// once with mUserObsv. That observer only logs the outcome, so a login
						// made this way does not reach any LoginCallback.
						if(initCallback != null){
							LogTool.i(TAG, "initCallback is not null");
							initCallback
									.onChannelAccountLogout(new InitCallbackParam());
						}
						mIGPApi.login(AnySDKSub.this.activity.getApplication(), mUserObsv);

					}
				});
			}

		});
	}
	@Override
	public void onStart() {
		GPApiFactory.getGPApi().onStart(this.activity);
	}

	@Override
	protected void onInit(InitParam param, InitCallback callback) {
	// The callback is stored for the logout path only; the init result below is logged and not
	// passed to it.
	initCallback = callback;
	// 传递activity，并初始化
	GPApiFactory.getGPApi().onCreate(this.activity);

	String appId = AnySDKUtil.getAPPId(String.class);
	String appKey = AnySDKUtil.getAPPKey(String.class);
	mDebugMode = AnySDKUtil.isDebugMode();
		
	LogTool.i(TAG, "app_id = "+appId + "|mDebugMode = "+mDebugMode);
	GPApiFactory.getGPApi().setLogOpen(mDebugMode);

	// 使用appId和appKey初始化SDK
	GPApiFactory.getGPApi().initSdk(this.activity, appId, appKey,
			new IGPSDKInitObsv() {
				@Override
				public void onInitFinish(GPSDKInitResult result) {
					// Result codes: 0 success, 1 network error, 2 configuration error, 3 update
					// required; any other value falls through with no log.
					switch (result.mInitErrCode) {
					case 2:
						LogTool.i(TAG, "初始化回调:初始化配置错误");
						break;
					case 1:
						LogTool.i(TAG, "初始化回调:初始化网络错误");
						break;
					case 3:
						LogTool.i(TAG, "初始化回调:游戏需要更新");
						break;
					case 0:
						LogTool.i(TAG, "初始化回调:初始化成功");
						break;
					}

				}

			});
	}

	
	@Override
	protected void onLogin(LoginParam param, LoginCallback callback) {

		LogTool.i(TAG, "before onLogin");
		GPApiFactory.getGPApi().login(activity.getApplication(), new IGPUserObsv() {
			
			@Override
			public void onFinish(GPUserResult result) {
				LogTool.i(TAG, "onLogin onFinish");
				// Only code 0 counts as success; any other code goes to onLoginFail with a fixed
				// message.
				if(result.mErrCode == 0){
					String token = GPApiFactory.getGPApi().getLoginToken();
					String uid = GPApiFactory.getGPApi().getLoginUin();				
										
					// The prefix is joined to the token with no separator, and then uid, the
					// constant 2 and a version tag are added with commas; for example, token "t1"
					// and uid "42" give "#chacha_gmidt1,42,2,v2.0.0".
					String strLoginString = "#chacha_gmid"  + token + "," + uid + "," + 2 + "," + "v2.0.0"; // 组装后的字符串	
					
					LogTool.i(TAG, "uid:" + uid);
					callback.onLoginSuccess(new LoginSuccessParam().token(token).userId(uid).loginString(strLoginString));
				}else{
					LogTool.i(TAG, "login failed");
					callback.onLoginFail(new FailedOrCancelParam().msg("login failed"));
					
				}
			}
		});
		
	}

	@Override
	protected void onLogout(LogoutParam param, LogoutCallback callback) {

	}



	// 监听登录结果的回调
	private final IGPUserObsv mUserObsv = new IGPUserObsv() {

		@Override
		public void onFinish(GPUserResult result) {
			// 处理登录反馈结果
			switch (result.mErrCode) {
			case 1:// 登陆失败
				LogTool.i(TAG, "登录回调:登录失败");
				break;
			case 0:// 登录成功
				LogTool.i(TAG, "登录回调:登录成功");
				LogTool.i(TAG, "可通过getLoginUin获取用户唯一uid");
				LogTool.i(TAG, "可通过getLoginToken获取用户的令牌");
				break;
			default:
				break;
			}

		}
	};
	
	@Override
	protected void onCreateOrder(CreateOrderParam param,
			final CreateOrderCallback callback) {
		LogTool.i(TAG, "onCreateOrder");
		
		String strServerID = param.serverId();
		String strAccountID = param.accountId();
		// Sandbox is switched on in debug mode, but this code never switches it back off.
		if (mDebugMode) {
			BillingService.setSandBox(true);
		}
		  BillingCallback billingCallback = new BillingCallback();
	             // The result handler is keyed by the action string, and the check below repeats
	             // it, so results for any other action are ignored.
	             billingCallback.addAction("action.create.order", new BillingCallbackResult() {
	                  @Override
	                  public void onResult(int resultCode, String action,
	                               String[] datas) {
	                          if ("action.create.order".equals(action)) {
	                                  // Result code 1 means success, and datas[0] then holds the
	                                  // order number, which is passed on together with the app's
	                                  // channel id; every other code is reported as a failure.
	                                  if (1 == resultCode) {
	                                	  LogTool.i(TAG, "onCreateOrder orderNumber:" + datas[0]);
	        							CreateOrderCallbackParam callbackParam = new CreateOrderCallbackParam();
	        							callbackParam.orderNumber(datas[0]);
	        							callbackParam.channelId(AnySDKUtil.getChannelId(String.class));
	        							callback.onCreateOrder(callbackParam);
	        							
	                                  } else {
	                                 	 LogTool.i(TAG, "onCreateOrder failed code:" + resultCode);
	                         			callback.onCreateOrderFailed(new FailedOrCancelParam().msg("CreateOrder failed"));
	                                  }
	                          }
	                  }
	          });
		LogTool.i(TAG, "onCreateOrder strAccountID:" + strAccountID + "|PARTNER_ID:" + PARTNER_ID + "|strServerID:" + strServerID);
		// The billing callback is registered before this request is sent, so the asynchronous
		// result always finds its handler; the fifth argument is passed as null.
		BillingService.createThirdOrder(activity, strAccountID, PARTNER_ID, strServerID , null, billingCallback);
		LogTool.i(TAG, "after onCreateOrder");
	}
	
	@Override
	protected void onPay(PayParam param, PayCallback callback) {

		// 获取生成的订单号
		String bmOrderId = param.orderNumber();
		String itemsId = param.productId(); // 购买的商品代码
		float itemUnitPrice = param.price(); // 购买的商品价格

		String description = param.productName();
		// 构建支付参数对象
		GPSDKGamePayment gamePayment = new GPSDKGamePayment();
		gamePayment.mItemName = description; // 游戏物品名称
		gamePayment.mPaymentDes = description; // 游戏支付订单描述
		gamePayment.mItemPrice = itemUnitPrice; // 游戏物品实际价格
		// The same unit price is used for both the actual and the original price, and the count is
		// fixed at one, so there is no discount.
		gamePayment.mItemOrigPrice = itemUnitPrice; // 游戏物品原始价格
		gamePayment.mItemId = itemsId; // 游戏物品代码
		gamePayment.mItemCount = 1; // 游戏物品数量
		// The order number from onCreateOrder fills both the serial number and the reserved field,
		// so the payment result can be matched back to that order.
		gamePayment.mSerialNumber = bmOrderId; // 订单流水号
		gamePayment.mCurrentActivity = activity; // 传入Activity的参数
		gamePayment.mReserved = bmOrderId; // 游戏回调自定义参数
		// These role and server values come from the last onSubmitLoginInfo call; before that call
		// they are empty strings.
		gamePayment.mPlayerId = this.roleId; // 游戏角色id
		gamePayment.mPlayerNickName = this.roleName; // 游戏角色名字
		gamePayment.mServerId = this.serverId; // 游戏区服id
		gamePayment.mServerName = this.serverName; // 游戏区服名字
		gamePayment.mRate = 10.0F;

		// 调用接口进行支付
		LogTool.i(TAG, "before onPay");
		GPApiFactory.getGPApi().buy(gamePayment, new IGPPayObsv() {
			@Override
			public void onPayFinish(GPPayResult result) {
				// Code 0 maps to success and 1 to cancel; every other code, including unknown
				// ones, is reported as a payment failure.
				switch (result.mErrCode) {
				case 0:
					LogTool.i(TAG, "pay success");
					callback.onPaySuccess(new PaySuccessParam().msg("pay success"));
					break;

				case 1:
					LogTool.i(TAG, "pay cancel");
					callback.onPayCancel(new FailedOrCancelParam().msg("pay cancel"));
					break;

				default:
					LogTool.i(TAG, "pay failed");
					callback.onPayFailed(new FailedOrCancelParam().msg("pay failed"));
					break;
				}
			}
		});

	}

	@Override
	protected void onExitGame(ExitGameParam param) {
		GPApiFactory.getGPApi().exit(new IGPExitObsv() {
			@Override
			public void onExitFinish(GPExitResult result) {
				// The activity closes only when the player confirms with result code 1; any other
				// code leaves the game running.
				if (result.mResultCode == 1) {
					// 玩家确认退出
					AnySDKSub.this.activity.finish();
				}
			}
		});
	}

	@Override
	protected void onSwitchAccount(SwitchAccountParam param) {
		
		// The re-login result is only logged, so the game receives no login or logout callback
		// from this switch.
		GPApiFactory.getGPApi().reLogin(activity.getApplication(), new IGPUserObsv() {
			@Override
			public void onFinish(GPUserResult result) {
				LogTool.i(TAG, "onSwitchAccount finished");
			}
		});

	}

	@Override
	protected void onSubmitLoginInfo(SubmitLoginInfoParam param) {

		 String gameLevel = param.roleLevel();   
		 
		 // These values are cached so that later onPay and onCreateRole calls can reuse them; the
		 // level is sent only in this upload and is not stored.
		 this.roleName = param.roleName();
		 this.roleId = param.roleId();
		 this.serverId = param.serverId();
		 this.serverName = param.serverName();
		
		// 提交角色数据
        GPSDKPlayerInfo gameUserInfo = new GPSDKPlayerInfo();
        gameUserInfo.mGameLevel = gameLevel;                        // 设置游戏等级
        gameUserInfo.mPlayerNickName = this.roleName;                 // 设置玩家昵称(string类型)
        gameUserInfo.mPlayerId = this.roleId;                          // 设置玩家id(string类型)
        gameUserInfo.mServerId = this.serverId;                                 // 设置区服id(string类型)
        gameUserInfo.mServerName = this.serverName;                     // 设置区服名字(string类型)
        
        GPApiFactory.getGPApi().uploadPlayerInfo(gameUserInfo, new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult result) {
            }
        });
	}
	
	@Override
	protected void onCreateRole(CreateRoleParam param) {
		
		// 提交角色数据
        GPSDKPlayerInfo gameUserInfo = new GPSDKPlayerInfo();
        // The level and VIP level are fixed at "1", balance at zero and guild name at empty. The
        // role identity is taken from the cached fields, not from the create-role parameter, so it
        // reflects the last submitted login info.
        gameUserInfo.mGameLevel = "1";                        // 设置游戏等级
        gameUserInfo.mPlayerId = this.roleId;                      // 设置玩家id(string类型)
        gameUserInfo.mPlayerNickName = this.roleName;                   // 设置玩家昵称(string类型)
        gameUserInfo.mServerId = this.serverId;                                 // 设置区服id(string类型)
        gameUserInfo.mServerName = this.serverName;                     // 设置区服名字(string类型)
        gameUserInfo.mBalance = 0;     //设置玩家当前的虚拟金币的余额
        gameUserInfo.mGameVipLevel = "1";       //游戏vip等级
        gameUserInfo.mPartyName = "";        //角色的公会名称
        GPApiFactory.getGPApi().createPlayerInfo(gameUserInfo, new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult result) {
            }
        });
        
	}

	@Override
	protected void onRoleLevelUp(RoleLevelUpParam param) {
	}
}
