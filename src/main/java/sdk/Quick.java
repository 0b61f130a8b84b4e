/*
 * Connects the game's script layer to QuickSDK for init, login, logout, account switching, role
 * reporting, payment and exit. Requests arrive as JSON strings and go to QuickSDK; results come
 * back later through notifiers that init registers, which invoke named functions on the stored
 * request JSON via JS2Native. The loginJson, logoutJson and switchJson fields tie each request to
 * its later reply. isLogin and logoutCb let sdkLogin log out first and log in again once the
 * logout is confirmed. init must run first, because it sets the activity that every SDK call and
 * lifecycle forward uses.
 */
package sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.common.hummingbird.bridge.JS2Native;
import com.common.hummingbird.bridge.Native2JS;
import com.common.hummingbird.sdk.FNSDKClass;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.javascript.AppActivity;

public class Quick extends FNSDKClass {

	/**
	 * Assigned only in init; it is the activity handed to every QuickSDK call.
	 */
	AppActivity appActivity;
	UserInfo userInfo;

	/**
	 * Set true on login success and false on logout success; sdkLogin reads it to decide whether a
	 * logout must come first.
	 */
	boolean isLogin = false;
	/**
	 * Stays false until the init notifier reports success, and goes back to false on an init
	 * failure; isSdkInit returns it as is.
	 */
	boolean isInit = false;
	/**
	 * One-shot action that the logout notifier runs in place of telling the script layer about the
	 * logout; it is cleared after it runs.
	 */
	public LoginCallback logoutCb = null;
	/**
	 * Request JSON from the latest quickLogin; every login notifier result calls loginSuccess,
	 * loginFail or loginCancel on it.
	 */
	private String loginJson;
	/**
	 * Stored by registLogOutCallBack; while it is null, a plain logout sends nothing to the script
	 * layer.
	 */
	private String logoutJson;
	/**
	 * Stored by registSwitchAccountCallBack; while it is null, account switch results are dropped.
	 */
	private String switchJson;

	public static interface LoginCallback {
		public void work();
	}

	/**
	 * Marks the session as logged in and calls loginSuccess with code, token, openid and time.
	 * openid joins the channel type and UID with an underscore, so channel 8 with UID 1234 gives
	 * "8_1234". time is always 0.
	 */
	private void onLoginSuccess(UserInfo userInfo) {
		isLogin = true;

		JS2Native jsn = new JS2Native(loginJson);
		Native2JS js = new Native2JS();

		js.addString("code", userInfo.getPlatformUid());
		js.addString("token", userInfo.getToken());
		String channelType = "" + Extend.getInstance().getChannelType();
		js.addString("openid", channelType + "_" + userInfo.getUID());
		System.out.println("openid:" + channelType + "_" + userInfo.getUID() + "_" + userInfo.getPlatformUid());
		js.addNumber("time", 0);
		jsn.invokeFunction("loginSuccess", js);
	}


	/**
	 * When a session is already open, this stores a callback that repeats quickLogin with the same
	 * info and then logs out. The new login starts only after the logout notifier confirms that
	 * the old session has ended.
	 */
	@Override
	public void sdkLogin(String info) {
		System.out.println("sdkLogin---------------");
		if (isLogin) {
			logoutCb = () -> quickLogin(info);
			logout(info);
		} else {
			quickLogin(info);
		}
	}

	private void quickLogin(String info) {
		System.out.println("QuickLogin---------------");
		// Stored before login starts so that the notifier replies reach this request's callbacks.
		this.loginJson = info;
		User.getInstance().login(appActivity);
	}

	@Override
	public void advertisement(String info) {

	}

	@Override
	public boolean hasADVideo(String info) {
		return false;
	}

	/**
	 * Same object as appActivity; the exit notifier and the back dialog use it.
	 */
	AppActivity activity;

	@Override
	public void init(Context obj) {
		super.init(obj);
		// The cast throws ClassCastException if the context is not an AppActivity.
		appActivity = (AppActivity) obj;
		activity = appActivity;
		QuickSDK.getInstance().setIsLandScape(false);//设置游戏的横竖屏方向，该接口在init()之前调用
		// Every notifier is chained onto QuickSDK before Sdk init and onCreate run below.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				System.out.println("onSuccess");
				isInit = true;
			}

			@Override
			public void onFailed(String code, String msg) {
				System.out.println("onFailed");
				isInit = false;
			}
		}).setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				System.out.println("setLoginNotifier onSuccess---------------");
				// A null userInfo is ignored, so the script layer gets no reply in that case.
				if (userInfo != null) {
					onLoginSuccess(userInfo);
				}
			}

			@Override
			public void onFailed(String code, String msg) {
				// The failure code and message are not passed on; loginFail gets no payload.
				JS2Native jsn = new JS2Native(loginJson);
				jsn.invokeFunction("loginFail", null);
			}

			@Override
			public void onCancel() {
				JS2Native jsn = new JS2Native(loginJson);
				jsn.invokeFunction("loginCancel", null);
			}
		}).setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				// A pending logoutCb replaces the script-layer logout event, so a re-login started
				// by sdkLogin does not also send logout.
				isLogin = false;
				if (logoutCb != null) {
					logoutCb.work();
					logoutCb = null;
				} else {
					if( logoutJson == null) return;
					JS2Native jsn = new JS2Native(logoutJson);
					jsn.invokeFunction("logout", null);
				}
			}

			@Override
			public void onFailed(String code, String msg) {

			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// The new userInfo is not forwarded, and isLogin is left unchanged.
				if(switchJson == null) return;
				JS2Native json = new JS2Native(switchJson);
				json.invokeFunction("switchAccout", null);
			}

			@Override
			public void onFailed(String code, String msg) {
			}

			@Override
			public void onCancel() {
			}
		}).setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
								  String extrasParams) {
			}

			@Override
			public void onFailed(String sdkOrderID, String code, String msg) {
			}

			@Override
			public void onCancel(String cpOrderID) {
			}
		}).setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				System.out.println("收到quick ExitNotifier---------------");
				// This is how the app ends after an exit confirmed through the channel or the
				// game's own dialog.
				activity.finish();//需要游戏自己写游戏退出的代码
			}

			@Override
			public void onFailed(String code, String msg) {
			}

		});

		Sdk.getInstance().init(appActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
		Sdk.getInstance().onCreate(appActivity);

	}

	/**
	 * Only upRoleLevel, createRole and enterGame are reported; other types are ignored.
	 */
	public void setUserInfo(String eventKey) {
		// Expects type plus stateParams, which is itself a JSON string that is parsed a second
		// time below.
		JS2Native jsn = new JS2Native(eventKey);
		String type = jsn.getString("type");
		if (type.equals("upRoleLevel") || type.equals("createRole") || type.equals("enterGame")) {
			String eventName = jsn.getString("eventPrams");
			String stateParams = jsn.getString("stateParams");

			JS2Native stateJson = new JS2Native(stateParams);
			String roleId = stateJson.getString("roleId");
			// The numeric level becomes a string because GameRoleInfo takes text, so 12 becomes
			// "12".
			String roleLevel = Integer.toString(stateJson.getNumber("roleLevel"));
			String roleName = stateJson.getString("roleName");
			String serverId = stateJson.getString("serverId");
			String serverName = stateJson.getString("serverName");
			int coinNum = stateJson.getNumber("coinNum");

			GameRoleInfo roleInfo = new GameRoleInfo();
			/**
			 * 游戏项目的角色存储的区服 必须为正整数
			 */
			roleInfo.setServerID(serverId);
			/**
			 * 游戏项目的区服名称
			 */
			roleInfo.setServerName(serverName);
			/**
			 * 游戏项目的角色名字
			 */
			roleInfo.setGameRoleName(roleName);
			/**
			 * 游戏项目的角色ID
			 */
			roleInfo.setGameRoleID(roleId);
			/**
			 * @param gameUserLevel
			 *            游戏项目的玩家等级, 如无此字段,可填任意整数
			 */
			roleInfo.setGameUserLevel(roleLevel);
			/**
			 * @param vipLevel
			 *            游戏项目的玩家VIP等级 , 如无此字段,可填任意整数
			 */
			roleInfo.setVipLevel("0");
			/**
			 * @param gameBalance
			 *            游戏币数量, 如无此字段,可填任意整数
			 */
			roleInfo.setGameBalance(Integer.toString(coinNum));
			/**
			 * @param gameUserLevel
			 *            游戏项目的玩家等级, 如无此字段,可填任意整数
			 */
			roleInfo.setGameUserLevel(roleLevel);
			/**
			 * 游戏项目的公会名称,如无此字段,可填任意字段
			 */
			roleInfo.setPartyName("0");
			/**
			 * 角色创建的时间, 如无此字段,可填任意字段
			 */
			roleInfo.setRoleCreateTime(stateJson.getString("createTime"));
			/**
			 * 游戏项目的公会ID, 如无此字段,可填任意字段
			 */
			roleInfo.setPartyId("0");
			/**
			 * @param gameRoleGender
			 *            游戏项目的角色性别, 如无此字段,可填任意字段
			 */
			roleInfo.setGameRoleGender("0");
			/**
			 * @param gameRolePower
			 *            游戏项目的角色战斗力, 如无此字段,可填任意字段
			 */
			roleInfo.setGameRolePower("0");
			/**
			 * @param partyRoleId
			 *            游戏项目的角色在公会中的ID, 如无此字段,可填任意字段
			 */
			roleInfo.setPartyRoleId("0");
			/**
			 * @param partyRoleName
			 *            游戏项目的角色在公会中的名称, 如无此字段,可填任意字段
			 */
			roleInfo.setPartyRoleName("0");
			/**
			 * @param professionId
			 *            游戏项目的角色职业ID, 如无此字段,可填任意字段
			 */
			roleInfo.setProfessionId("0");
			/**
			 * @param profession
			 *            游戏项目的角色职业名称, 如无此字段,可填任意字段
			 */
			roleInfo.setProfession("0");
			/**
			 * @param friendlist
			 *            游戏项目的角色好友关系列表, 如无此字段,可填任意字段
			 */
			roleInfo.setFriendlist("无");
			/**
			 * true：数据提交的时机为“角色创建”时；false：数据提交的时机为"角色升级"时；
			 */
			boolean create = type.equals("createRole");
			// create is true only for createRole; upRoleLevel and enterGame both submit with
			// false.
			User.getInstance().setGameRoleInfo(appActivity, roleInfo, create);
		}
	}

	/**
	 * Reads order and role fields from one JSON string, builds a GameRoleInfo and an OrderInfo
	 * from them, and starts payment. The result only reaches the pay notifier.
	 */
	@Override
	public void ppp(String info){
		JS2Native jsn = new JS2Native(info);

		String roleName = jsn.getString("roleName");
		String roleId = jsn.getString("roleId");
		String productId = jsn.getString("productId");
		String orderId = jsn.getString("orderId");
		String extra = jsn.getString("extra");
		String serverId = jsn.getString("serverId");
		String serverName = jsn.getString("serverName");
		int price = jsn.getNumber("price");
		int level = jsn.getNumber("level");
		int coinNum = jsn.getNumber("coinNum");
		String orderName = jsn.getString("orderName");

		GameRoleInfo roleInfo = new GameRoleInfo();

		/**
		 * 游戏项目的角色存储的区服 必须为正整数
		 */
		roleInfo.setServerID(serverId);

		/**
		 * 游戏项目的区服名称
		 */
		roleInfo.setServerName(serverName);

		/**
		 * 游戏项目的角色名字
		 */
		roleInfo.setGameRoleName(roleName);

		/**
		 * 游戏项目的角色ID
		 */
		roleInfo.setGameRoleID(roleId);

		/**
		 * @param gameUserLevel
		 *            游戏项目的玩家等级, 如无此字段,可填任意整数
		 */
		roleInfo.setGameUserLevel(Integer.toString(level));

		/**
		 * 角色创建的时间, 如无此字段,可填任意字段
		 */
		roleInfo.setRoleCreateTime(jsn.getString("createTime"));

		/**
		 * @param vipLevel
		 *            游戏项目的玩家VIP等级 , 如无此字段,可填任意整数
		 */
		roleInfo.setVipLevel("0");

		/**
		 * @param gameBalance
		 *            游戏币数量, 如无此字段,可填任意整数
		 */
		roleInfo.setGameBalance(Integer.toString(coinNum));

		/**
		 * 游戏项目的公会名称,如无此字段,可填任意字段
		 */
		roleInfo.setPartyName("0");

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(orderId);
		orderInfo.setGoodsName(orderName);
		orderInfo.setGoodsDesc(orderName);
		// count is price times 100 while amount is the raw price, so a price of 6 gives count 600
		// and amount 6.
		orderInfo.setCount(price * 100);
		orderInfo.setAmount(price);
		orderInfo.setGoodsID(productId);
		orderInfo.setExtrasParams(extra);
		Payment.getInstance().pay(appActivity, orderInfo, roleInfo);
	}

	@Override
	public void submitDataUserInfo(String info){
		// Role reporting goes through setUserInfo, so only the three event types listed there
		// reach the SDK.
		this.setUserInfo(info);
	}
	@Override
	public void logout(String info) {
		// Nothing is returned here; the outcome arrives through the logout notifier, which either
		// runs logoutCb or calls logout on logoutJson.
		User.getInstance().logout(appActivity);
	}

	@Override
	public void registLogOutCallBack(String info) {
		// Takes effect for later logouts only; it replaces any earlier registration.
		logoutJson = info;
	}

	@Override
	public void switchAccount(String info){
	}

	@Override
	public void registSwitchAccountCallBack(String info) {
		switchJson = info;
	}

	@Override
	public boolean isSdkInit(String info) {
		// The info argument is ignored; the result depends only on the init notifier.
		System.out.println("isSdkInit:" + isInit);
		return isInit;
	}

	@Override
	public void sdkIsInit(String info)
	{

	}

	/**
	 * Each lifecycle forward runs the base class first and then passes the same event to Sdk with
	 * appActivity.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(appActivity);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(appActivity);
	}

	@Override
	public void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(appActivity);
	}

	@Override
	public void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(appActivity);
	}

	@Override
	public void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(appActivity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(appActivity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike the other forwards, this call gets only the intent and not the activity.
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		System.out.println("onBackPressed:"+ QuickSDK.getInstance().isShowExitDialog());
		// A channel with its own exit dialog gets exit called at once. Otherwise the game shows a
		// confirm dialog, and only its positive button calls exit; cancel just closes the dialog.
		if(QuickSDK.getInstance().isShowExitDialog()){
			//渠道支持退出弹窗，调用渠道退出
			Sdk.getInstance().exit(appActivity);
		}else{
			//渠道不支持退出弹窗，调用游戏自己退出弹窗
			new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Sdk.getInstance().exit(activity);
				}
			}).setNegativeButton("取消", null).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base class handles the result first, then Sdk gets the same request and result
		// codes.
		Sdk.getInstance().onActivityResult(appActivity, requestCode, resultCode, data);
	}

}
