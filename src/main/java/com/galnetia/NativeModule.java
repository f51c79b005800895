/*
 * Exposes static methods that the game's JavaScript layer calls through the Laya bridge. Results
 * go back either through ExportJavaFunction.CallBackToJS, keyed by the name of the JS-facing
 * method, or through ConchJNI calls into functions under hi.HoldemPoker.NativeModule. The
 * constructor must run first: it stores the Context that nearly every method reads, creates the WX
 * API object, registers the battery receivers and configures the shared image picker. Work that
 * touches views, voice chat or the embedded WebView is posted to a main-looper Handler, so the
 * caller returns before that work runs. Shared static objects (the WebView, its close button, the
 * CDN dialog, the socket and the voice objects) are created by one method and used by others, so
 * those others depend on the creating call having come first.
 */
package com.galnetia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnetia.psPoker.BatteryData;
import com.galnetia.psPoker.BatteryReceiver;
import com.galnetia.psPoker.DownloadUtil;
import com.galnetia.psPoker.IntenetUtil;
import com.galnetia.psPoker.JSObject;
import com.galnetia.psPoker.MainActivity;
import com.galnetia.psPoker.PowerConnectionReceiver;
import com.galnetia.psPoker.R;
import com.galnetia.psPoker.SharePanelActivity;
import com.galnetia.psPoker.TMG.GMEMessage;
import com.galnetia.psPoker.TMG.TMGBase;
import com.galnetia.psPoker.Wss.WSS;
import com.galnetia.psPoker.photo.GlideImageLoader;
import com.galnetia.psPoker.photo.ImageGridActivity;
import com.galnetia.psPoker.utility.Utils;
import com.galnetia.psPoker.wxapi.Constants;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;

public class NativeModule {
	/**
	 * Set by the constructor and read by almost every method. The WebView paths cast it to
	 * Activity for orientation changes and device pixel lookups, so those paths need an Activity
	 * context.
	 */
	public static Context context;
	/**
	 * Single picker configured in initImagePicker. showPhotoPickerWithSize overwrites its focus
	 * and output sizes, and those values stay in place for later picks.
	 */
	private static ImagePicker imagePicker;
	private static ImageView imageView;

	/**
	 * Created by whichever of showStreetBtn or showVideoBtn runs first. After that, both methods
	 * only make it visible again, and hideWebView hides it.
	 */
	static Button btnClose;
	/**
	 * Holds the last dialog built by showCDNSwitch so that hideCDNSwitch can dismiss it.
	 */
	static Dialog dialog;

	/**
	 * isCharging and mBatteryLevel are not assigned in this class; getCurrentBatteryPercent
	 * reports whatever values they hold.
	 */
	public static boolean isCharging;
	public static String language;
	public static int mBatteryLevel;
	/**
	 * Becomes true when onGameLoaded runs.
	 */
	public static boolean isGameLoaded;

	/**
	 * Only written by setUseClick.
	 */
	public static  boolean useClick;

	/**
	 * The one embedded WebView. It is created on the first loadWebView call and reused afterwards.
	 * setWebView, hideWebView, runJSFunc and the pause/resume methods check for null before using
	 * it.
	 */
	static WebView webView;

	/**
	 * Bound to the main looper, so every posted Runnable runs on the UI thread, where Android
	 * requires view changes to happen.
	 */
	static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Serialized by Gson in getDeviceInfo, so its field names become the JSON keys. The field
	 * initializers read context and Constants at construction time, so context must already be
	 * set.
	 */
	static class DeviceInfo{

		private String GrayScaleVersion = "ps";

		private String uuid = Utils.getPhoneSign(context);

		/**
		 * The initializer calls getSensorValue, which assigns this same field and returns the
		 * value it chose.
		 */
		private String sensorValue = getSensorValue();
		private String ClubChannelId = Utils.getJson("club_channel", context);
		/**
		 * Fixed default; only setAppChannel changes it.
		 */
		private String appChannel = "5";

		public String getAppChannel() {
			return appChannel;
		}

		public void setAppChannel(String appChannel) {
			this.appChannel = appChannel;
		}

		/**
		 * Starts from Constants.SensorValue. If that is empty on a non-simulator, it becomes
		 * "1:1". If it is non-empty on a simulator, it becomes "0". In the two remaining cases it
		 * is kept as read.
		 */
		public String getSensorValue(){
			sensorValue =  Constants.SensorValue ;
			if (sensorValue.equals("")) {
				if (!Constants.isSimulator) {
					sensorValue = "1:1";
				}
			}else{
				if (Constants.isSimulator) {
					sensorValue = "0";
				}
			}
			return sensorValue;
		}

		public String getClubChannelId() {
			return ClubChannelId;
		}

		public void setClubChannelId(String clubChannelId) {
			this.ClubChannelId = clubChannelId;
		}

		public void setSensorValue(String sensorValue) {
			this.sensorValue = sensorValue;
		}

		public String getGrayScaleVersion() {
			return GrayScaleVersion;
		}

		public void setGrayScaleVersion(String grayScaleVersion) {
			this.GrayScaleVersion = grayScaleVersion;
		}

		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public int getChannelID() {
			return channelID;
		}

		public void setChannelID(int channelID) {
			this.channelID = channelID;
		}

		/**
		 * Not initialized here. getDeviceInfo copies Constants.channelID into it before
		 * serializing, and Gson then includes it with the other fields.
		 */
		private int channelID;

	}



	/**
	 * Sets up single-image selection with a camera entry, a rectangular crop and an 800x800 focus
	 * box. showPhotoPickerWithSize may later change the sizes.
	 */
	public void initImagePicker() {
		imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());
		imagePicker.setShowCamera(true);
		imagePicker.setMultiMode(false);
		imagePicker.setCrop(true);
		imagePicker.setSaveRectangle(true);
		imagePicker.setSelectLimit(1);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);
		imagePicker.setFocusWidth(800);
		imagePicker.setFocusHeight(800);
	}

	/**
	 * Because Constants.wx_api is static, the WX API is created and registered only once. The
	 * receivers, however, are registered again on every construction.
	 */
	public NativeModule(Context pContext)
	{
		context = pContext;

		if (Constants.wx_api == null) {
			Constants.wx_api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
			Constants.wx_api.registerApp("WX_APP_ID_PLACEHOLDER");
		}

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so both receivers get the current battery
		// state as soon as they are registered.
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		pContext.registerReceiver(new BatteryReceiver(), filter);
		pContext.registerReceiver(new PowerConnectionReceiver(),filter);

		initImagePicker();
	}

	//-----微信登录
	public static void loginWithWeixin()
	{
		// Sends an auth request with the snsapi_userinfo scope. This method does not handle the
		// response; cb2js returns data under the loginWithWeixin callback name.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		Constants.wx_api.sendReq(req);
	}
	//-----js->java->jSFunc 发送数据到JS
	public static void cb2js(String dataJson)
	{
		// Using the loginWithWeixin key makes the JS side match this data to its earlier login
		// call.
		ExportJavaFunction.CallBackToJS(NativeModule.class,"loginWithWeixin",dataJson);
	}

	public static void payBack(String result)
	{
		// Answers under the payWithWeixin name. payWithWeixin calls this directly with an empty
		// result.
		ExportJavaFunction.CallBackToJS(NativeModule.class,"payWithWeixin",result);
	}

	public static void onUploadFile(String path){
		// Reports the uploaded file path under the stopRecording callback name.
		ExportJavaFunction.CallBackToJS(NativeModule.class,"stopRecording",path);
	}
	public static void shareWithWeixin( String result){

	}
	public static void onAppAppResume()
	{
		// Unlike CallBackToJS, callConchJSFunction calls a named JS function directly with two
		// string arguments. Here both are empty.
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.onAppResume","","");
	}
	public static void onAppSuspend()
	{
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.onAppSuspend","","");
	}
	//------震动
	public static void shakeDevice() {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Waits 100 ms, vibrates 400 ms, waits 100 ms, then vibrates 400 ms. A repeat index of -1
		// plays the pattern once.
		long pattern[] = {100,400,100,400};

		vibrator.vibrate(pattern,-1);
	}
	public static void payWithWeixin(String Json)
	{
		payBack("");
	}

	public static void successEnterRoom() {
	}

	public static void onBlurImg(String imgURL) {
	}

	//---大厅加载完成后，补发缓存的房间号、定位和自动弃牌信息
	public static void  onGameLoaded(){

		// The room number is cleared after it is sent. The location and auto-fold data are not
		// cleared, so every later call sends them again.
		Log.d("gameLoaded 1234", ">>>>>>>>>>>>>>>gameLoaded!");

		isGameLoaded = true;
		if(Constants.roomNum != null)
			sendShareNum();
		if(Constants.locationStr != null)
			sendLocation();
		if(Constants.autoFoldStr != null) {
			Log.i("send 1234", "send:" + Constants.autoFoldStr);
			sendAutoFold();
		}else{
			Log.i("gameLoaded 1234", ">>>>>>>>>>>>>>>nonono!");
		}

	}
	public static void  sendShareNum(){
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.parseMLink",Constants.roomNum,"");
		// Clearing the value stops a later onGameLoaded from sending the same room link twice.
		Constants.roomNum = null;
	}
	public static void  sendLocation(){
		Log.e("1234",Constants.locationStr);
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.getLocationCallback",Constants.locationStr,"");

	}
	//----自动弃牌提示玩家
	public static void sendAutoFold(){
		try {
			// Expects a "fold" array and sends each element as a separate JS call, in order. If
			// the key is missing, JSONException is caught and nothing is sent.
			JSONArray ja = Constants.autoFoldStr.getJSONArray("fold");
			for (int i=0;i<ja.length();i++){
				Log.e("1234",i + " -:"+ja.get(i).toString());
				ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.getAutoFold",ja.get(i).toString(),"");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	//-----渠道
	public static void  sendChannelId(){
		// Sends a fixed channel string. getCurrentVersion calls this right after reporting the
		// version.
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.getChannelId","galneTia0000","");
	}
	//---用系统浏览器打开链接
	public static void openWebview(String URL){
		// Hands the URL to whichever installed app handles an ACTION_VIEW for its scheme, usually
		// the system browser.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri contentUrl = Uri.parse(URL);
		intent.setData(contentUrl);
		context.startActivity(intent);


	}
	//-----获取当前时间
	public static void getCurrentTimeString()
	{

		// 24-hour hours and minutes in the device's default time zone; for example, 2:05 pm gives
		// "14:05".
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		String currentTime = format.format(new Date(System.currentTimeMillis()));

		ExportJavaFunction.CallBackToJS(NativeModule.class, "getCurrentTimeString", currentTime);
	}

	//-----获取当前语言

	public static void getCurrentLanguage(){
		String language;
		String country;
		Locale locale;
		// From Android N on, this uses the first entry of the user's locale list, otherwise the
		// default locale. The result looks like "zh-CN"; a locale with no country gives a trailing
		// dash, such as "en-".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = LocaleList.getDefault().get(0);
		}else {
			locale = Locale.getDefault();
		}
		language = locale.getLanguage();
		country = locale.getCountry();

		Log.i("1234","language:"+language+" country:"+country);
		language = language + "-" +country;
		ExportJavaFunction.CallBackToJS(NativeModule.class, "getCurrentLanguage",language);

	}
	//-----获取当前电量
	public static void getCurrentBatteryPercent(){
		// Only reports when the stored level is above 0. While it is 0, JS gets no callback at
		// all.
		int batteryLevel = mBatteryLevel;
		if (batteryLevel>0) {
			BatteryData battery = new BatteryData();
			battery.mBatteryLevel = batteryLevel;
			//判断充电状态
			battery.isCharging = isCharging;
			Gson gson=new Gson();
			// Gson serializes the BatteryData fields into the JSON sent to JS.
			String jsonConfig = gson.toJson(battery);
			ExportJavaFunction.CallBackToJS(NativeModule.class, "getCurrentBatteryPercent",jsonConfig);
		}
	}

	public static void getCurrentNetworkType(){
		ExportJavaFunction.CallBackToJS(NativeModule.class,"getCurrentNetworkType", IntenetUtil.getNetworkState(context));
	}

	public static void getCurrentVersion(){
		ExportJavaFunction.CallBackToJS(NativeModule.class,"getCurrentVersion",getAppVersionName(context));
		sendChannelId();
	}
	public static void getDeviceId(){
		// Re-reads the stored "code" entry on every call and caches it in Constants.ANDROID_ID.
		// setDeviceId writes that same entry.
		Constants.ANDROID_ID = Utils.readFromPath("code");
		ExportJavaFunction.CallBackToJS(NativeModule.class,"getDeviceId",Constants.ANDROID_ID);

	}

	public static void setDeviceId(String deviceId){
		Log.d("123123","写入设备码：" + deviceId);

		Utils.write2Path("code",deviceId);
	}

	public static void getGuide(String path) {
		// getGuide and setGuide share the Utils path store. Note that setGuide takes (data, path),
		// the reverse of write2Path's (path, data).
		ExportJavaFunction.CallBackToJS(NativeModule.class ,"getGuide", Utils.readFromPath(path));
	}
	public static void setGuide(String data,String path) {
		Utils.write2Path(path, data);
	}


	/**
	 * Only the first image is used. It is sent as a base64 JPEG data URI; a null or empty list
	 * sends nothing.
	 */
	public static void callBackForPhotoPick(ArrayList<ImageItem> images) {
		if (images != null&&images.size()>0) {
			Log.e("pick photo", "photo:" + images.get(0).path);
			String imageString = encode(images.get(0).path);
			ExportJavaFunction.CallBackToJS(NativeModule.class,"showPhotoPickerWithSize","data:image/jpeg;base64,"+imageString);
		}
	}

	public static void showPhotoPicker() {
		// Starts the grid right away on the calling thread, with the picker's current settings.
		// showPhotoPickerWithSize posts to the UI thread instead.
		Intent intent = new Intent(context, ImageGridActivity.class);
		context.startActivity(intent);
	}

	public static void showPhotoPickerWithSize(String widthAndHeight) {
		Log.i("1234","showPhotoPickerWithSize:"+widthAndHeight);
		// Input is "width,height". A square such as "300,300" becomes an 800x800 focus box with
		// 200x200 output. "750,400" keeps a 750x400 focus box with 800x800 output. Null or empty
		// input keeps the previous sizes, and non-numeric parts throw before anything is posted.
		if (widthAndHeight!=null&&widthAndHeight.length()>0){
			int width = Integer.parseInt(widthAndHeight.split(",")[0]);
			int height = Integer.parseInt(widthAndHeight.split(",")[1]);
			if(width==height){
				width =800;
				height = 800;
				imagePicker.setOutPutX(200);
				imagePicker.setOutPutY(200);

			}else{
				imagePicker.setOutPutX(800);
				imagePicker.setOutPutY(800);
			}
			imagePicker.setFocusWidth(width);
			imagePicker.setFocusHeight(height);
		}


		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context, ImageGridActivity.class);
				context.startActivity(intent);
			}
		});

	}

	public static String getAppVersionName(Context context) {
		String versionName = "";
		int versionCode = 0;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			versionCode = pi.versionCode;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName+"."+versionCode;
	}

	/**
	 * 图片转成base64字符串
	 */
	private static String encode(String path) {
		//decode
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// Decodes the picked file at full size. The image is then re-encoded as JPEG at quality
		// 100, not passed through as the original bytes.
		Log.d("pick photo", "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);

		// Base64.DEFAULT inserts a newline every 76 characters, so the returned string and the
		// data URI built from it contain line breaks.
		byte[] result = b.toByteArray();

		//encode
		result = Base64.encode(result, Base64.DEFAULT);
		String encodeString = new String(result);
		Log.d("pick photo", "encodeString: " + encodeString);
		return encodeString;
	}
	public static void getClipBoardContent() {
		// Sends whatever Constants.pasteContent holds after Utils.getPasteContent runs. A null or
		// empty value is sent as "".
		Utils.getPasteContent(context);
		String pasteContent = null;
		if (TextUtils.isEmpty(Constants.pasteContent)) {
			pasteContent = "";
		} else {
			pasteContent = Constants.pasteContent;
		}
		ExportJavaFunction.CallBackToJS(NativeModule.class, "getClipBoardContent", pasteContent);
	}

	public static void closeApp() {
		// Kills the process at once, without finishing activities or running lifecycle callbacks.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	//---- 获取基本信息
	public static void getDeviceInfo(){

		// A new DeviceInfo is built on each call, so uuid, sensor value and club channel are
		// re-read every time.
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setChannelID(Constants.channelID);

		Gson gson=new Gson();
		String jsonConfig = gson.toJson(deviceInfo);
		Log.i("1234","de ifno "+jsonConfig);
		ExportJavaFunction.CallBackToJS(NativeModule.class, "getDeviceInfo",jsonConfig);
	}

	//腾讯云
	private static TMGBase tmgBase;
	/**
	 * Each call replaces tmgBase with a fresh instance.
	 */
	static void setTmg(){
		tmgBase = new TMGBase(context);
	}
	/**
	 * Must run before enterRoom, enterTmgRoom, enableMic, enablePlay or exitRoom, because their
	 * posted Runnables use tmgBase.
	 */
	public static void initTMG(String json){
		Log.i("1234","initTMG initTMG !!!!! 1");
		setTmg();
		tmgBase.init(json);
	}

	/**
	 * Only logs.
	 */
	static void initTmgUser(String userId){
		Log.i("1234","initTmgUser initTmgUser !!!!! 1");
	}

	public static void enterRoom(final String roomId)
	{
		Log.i("1234","enterRoom!!!!! 1");
		// enterRoom and enterTmgRoom do the same thing: both post tmgBase.enterRoom to the UI
		// thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				tmgBase.enterRoom(roomId);
			}
		});

	}

	public static void enterTmgRoom(final String roomId)
	{
		Log.i("1234","enterRoom!!!!! 1");
		handler.post(new Runnable() {
			@Override
			public void run() {
				tmgBase.enterRoom(roomId);
			}

		});

	}

	public static void enableMic(final boolean enable) {
		Log.i("1234","enableMic!!!!! 1 " + enable);
		handler.post(new Runnable() {
			@Override
			public void run() {
				tmgBase.setSpeak(enable);
			}
		});

	}

	public static void enablePlay(final  boolean enable) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				tmgBase.setVoice(enable);
			}
		});

	}



	//消息回调
	public static void someOneEnter(String uid)
	{
		// someOneEnter, someOneSpeak and someOneSpeakEnd forward a user id to the matching JS
		// handler.
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.someOneEnter", uid, "");
	}
	public static void someOneSpeak(String uid)
	{
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.someOneSpeak", uid, "");
	}
	public static void someOneSpeakEnd(String uid)
	{
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.someOneSpeakEnd", uid, "");
	}



	public static void exitRoom()
	{
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread, like the other voice-room calls, so they reach tmgBase in
				// the order they were posted.
				tmgBase.exitRoom();
			}
		});

	}

	public static void successExitRoom()
	{
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.successExitRoom", "", "");
	}

	//语聊
	private static GMEMessage gmeMessage;
	/**
	 * Creates the GMEMessage only once. A later call with a different uID keeps the first object.
	 * startRecord, stopRecord, cancelRecord and playVoice all use it.
	 */
	public static void initPTT(final String uID){
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (gmeMessage==null)
					gmeMessage = new GMEMessage(context,uID);
			}
		});

	}

	public static void startRecord(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				gmeMessage.startRecording();
			}
		});

	}

	public static void stopRecord(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				gmeMessage.stopRecording();
			}
		});

	}

	public static void cancelRecord(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				gmeMessage.cancelRecording();
			}
		});

	}


	public static void notifiSpeak(String gmeId)
	{
		Log.i("1234","send:"+gmeId);
		// notifiSpeak, playStart and playEnd forward a voice message id to the matching JS
		// handler.
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.notifiSpeak", gmeId, "");
	}
	public static void playVoice(final String url, final String uid){
		// Downloading happens through the existing gmeMessage, so initPTT must have run first.
		handler.post(new Runnable() {
			@Override
			public void run() {
				//下载录音文件
				gmeMessage.DownloadRecordedFile(url, uid);
			}
		});

	}

	public static void playStart(String gmeId){
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.playStart",gmeId, "");
	}
	public static void playEnd(String gmeId){
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.playEnd",gmeId, "");
	}


	//设置加载度百分比
	public static void setLoadPercent(String percent){
		// The percent is a fraction in string form. For example, "0.75" sets the bar height to
		// 0.75 × rlBg height, shows "75%" and, since it is at or above 0.6, switches the tip text.
		// Values of 0 or below are ignored, and non-numeric text throws NumberFormatException.
		Log.d("","setLoadPercent"+percent);
		final float  progress = Float.parseFloat(percent);
		if(progress > 0 )
		{
			handler.post(new Runnable() {
				@Override
				public void run() {
					// 当下载超过%60的时候，显示《资源加载中》提示语。
					if(progress>=0.6f)
					{
						MainActivity.tipTxt.setText("资源加载中...");
					}
					// The height is read from rlBg at run time, so the bar only scales correctly
					// after rlBg has been laid out.
					float progressHeight = MainActivity.rlBg.getHeight() * progress;
					RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) MainActivity.proLayout.getLayoutParams();
					layoutParams.height =(int) progressHeight;
					Log.i("1234","height:"+progressHeight+" : "+progress);
					MainActivity.proLayout.setLayoutParams(layoutParams);
					MainActivity.proTxt.setText((int)Math.floor(progress * 100) + "%");
				}
			});
		}
	}
	//隐藏初始化加载背景
	public static  void setLoadHide(){
		// INVISIBLE hides the loading layout but keeps its space; setLoadShow reverses it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.layout.setVisibility(View.INVISIBLE);
			}
		});
	}
	//显示加载背景
	public static  void setLoadShow(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.layout.setVisibility(View.VISIBLE);
			}
		});
	}
	//设置提示语
	public static void setLoadStatus(final String text){
		handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.tipTxt.setText(text);
			}
		});
	}

	//Websocket操作
	private static WSS wss;
	public static void connect(String url)
	{
		// Each call builds a new WSS and does not close the previous one. sendMessage and
		// closeSocket use the newest instance and need connect to have run first.
		wss = new WSS();
		try {
			Log.i("1234","connect:"+url);
			wss.connect(url);

		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	public static void sendMessage(String base64)
	{
		// The JS side sends binary data as base64 text; it is decoded back to raw bytes before
		// sendMsg.
		byte[] decode=Base64.decode(base64, Base64.DEFAULT);
		wss.sendMsg(decode);
	}

	public static void onConnectError(String errorJson)
	{
		// onConnectError, onMessageReceived and onSocketOpen forward socket events to the matching
		// JS handlers.
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.onConnectError", errorJson, "");
	}

	public static void onMessageReceived(String dataJson)
	{
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.onMessageReceived", dataJson, "");
	}

	public static void onSocketOpen()
	{
		ConchJNI.callConchJSFunction( "hi.HoldemPoker.NativeModule.onSocketOpen", "", "");
	}

	public static void closeSocket()
	{
		wss.closeSocket();
	}

	public static void loadWebView(final String url ,final String layout)
	{
		handler.post(new Runnable() {
			@Override
			public void run() {

				if(webView==null) {
					// Layout is "top,bottom,left,right" in design units of a 750×1334 screen.
					// Missing entries default to 0, except right, which defaults to 3. This is
					// applied only when the WebView is first created; later calls reuse the
					// existing view and its margins.
					String[] layout_str=  layout.split(",");
					int top = layout_str.length > 0 ? Integer.parseInt(layout_str[0]) : 0;
					int bottom = layout_str.length > 1 ? Integer.parseInt(layout_str[1]) : 0;
					int left = layout_str.length > 2 ? Integer.parseInt(layout_str[2]) : 0;
					int right = layout_str.length > 3 ? Integer.parseInt(layout_str[3]) : 3;

					int[] devicePx = MainActivity.getDevicePx((Activity) context);
					int deviceWidth = devicePx[0];
					int deviceHeight = devicePx[1];
					{
						webView = new WebView(context);
						webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
						RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						// Design units are scaled to device pixels. For example, top 100 on a
						// screen 2668 px tall gives 100/1334 × 2668 = 200 px.
						layParams.topMargin = (int)(top / 1334f * deviceHeight);
						layParams.bottomMargin = (int)(bottom / 1334f * deviceHeight);
						layParams.leftMargin = (int)(left / 750f * deviceWidth);
						layParams.rightMargin = (int)(right / 750f * deviceWidth);
						//1334*750
						webView.setLayoutParams(layParams);
						Log.i("1234","wh2::"+MainActivity.relativeLayout.getX()+"-"+MainActivity.relativeLayout.getY());
						MainActivity.relativeLayout.addView(webView);
						webView.getSettings().setJavaScriptEnabled(true);   //让WebView支持JS
						webView.setBackgroundColor(Color.TRANSPARENT); //WebView背景透明
						// Exposes a JSObject to scripts in loaded pages as window.javaWebKit.
						webView.addJavascriptInterface(new JSObject(), "javaWebKit");
						webView.setWebViewClient(new WebViewClient() {

							// Loads every navigation inside this WebView and returns true, so no
							// link is passed to another app.
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								Log.i("1234","n "+url);
								view.loadUrl(url);
								return true;
							}

						});
						webView.setWebChromeClient(new WebChromeClient() {
							private View myView = null;
							private CustomViewCallback myCallback = null;


							@Override
							public void onShowCustomView(View view, CustomViewCallback callback) {

								if (myCallback != null) {
									myCallback.onCustomViewHidden();
									myCallback = null;
									return;
								}

								Activity activity = ((Activity) context);
								activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

								ViewGroup parent = (ViewGroup) webView.getParent();

								parent.removeView(webView);
								ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
								Log.i("1234","wh::"+parent.getHeight()+"-"+parent.getWidth());
								layoutParams.width = parent.getHeight();
								layoutParams.height = parent.getWidth();
								view.setLayoutParams(layoutParams);
								parent.addView(view);
								myView = view;
								myCallback = callback;
							}


							@Override
							public void onHideCustomView() {


								if (myView != null) {
									if (myCallback != null) {
										myCallback.onCustomViewHidden();
										myCallback = null;
									}

									Activity activity = ((Activity) context);
									activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

									ViewGroup parent = (ViewGroup) myView.getParent();
									parent.removeView(myView);

									parent.addView(webView);
									myView = null;
								}

							}
						});
						WebSettings settings = webView.getSettings();
						settings.setDomStorageEnabled(true);
						webView.setClickable(true);

						// Runs the page's playvid() function. setWebView triggers this through
						// callOnClick when a touch ends after moving 5 px or less.
						webView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								webView.loadUrl("javascript:playvid()");
							}
						});
					}
				}
				// These settings and the load run on every call, not only when the view is first
				// created.
				webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setLoadWithOverviewMode( true );
				webView.setVisibility(View.VISIBLE);
				Log.i("1234","w "+url);
				webView.loadUrl(url);

			}
		});

	}

	/**
	 * Loads about:blank to stop the page content, then hides the view. The instance is kept for
	 * the next loadWebView, and JS is told through onWebViewHide().
	 */
	public static void hideWebView()
	{
		handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.setOriPor();

				Log.i("1234","hideWebView hideWebView");
				if(webView != null) {
					webView.setVisibility(View.GONE);
					webView.loadUrl("about:blank");
				}

				if(btnClose != null){
					btnClose.setVisibility(View.GONE);
				}

				ConchJNI.RunJS("hi.HoldemPoker.NativeModule.onWebViewHide()");
			}
		});

	}

	/**
	 * Margins are computed on the calling thread and applied on the UI thread. With move true, the
	 * view can be dragged and the close button is shown. With move false, scale is reset and
	 * dragging is turned off.
	 */
	public static void setWebView(String layout,boolean move)
	{
		if (webView == null) return;
		final RelativeLayout.LayoutParams layParams;
		String[] layout_str=  layout.split(",");
		int top = layout_str.length > 0 ? Integer.parseInt(layout_str[0]) :  0;
		int bottom = layout_str.length > 1 ? Integer.parseInt(layout_str[1]) :  0;
		int left = layout_str.length > 2 ? Integer.parseInt(layout_str[2]) :  0;
		int right = layout_str.length > 3 ? Integer.parseInt(layout_str[3]) :  3;

		int[] devicePx = MainActivity.getDevicePx((Activity) context);
		int deviceHeight = devicePx[1];
		int deviceWidth = devicePx[0];


		layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layParams.topMargin = (int)(top / 1334f * deviceHeight);
		layParams.bottomMargin = (int)(bottom / 1334f * deviceHeight);
		layParams.leftMargin = (int)(left / 750f * deviceWidth);
		layParams.rightMargin = (int)(right / 750f * deviceWidth);

		handler.post(new Runnable() {
			@Override
			public void run() {
				webView.setLayoutParams(layParams);
			}
		});
		if(move)
		{
			// -----设置webView可拖动------
			final int oldLeft[] = {0};
			final int oldTop[] = {0};
			final int lastX[] = {0};
			final int lastY[] = {0};


			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int ea = event.getAction();
					switch (ea) {
						// On touch down, records the view's position and the raw touch point for
						// tap detection and drag deltas.
						case MotionEvent.ACTION_DOWN:
							oldLeft[0] = webView.getLeft();
							oldTop[0] = webView.getTop();
							lastX[0] = (int) event.getRawX();
							lastY[0] = (int) event.getRawY();
							break;
						case MotionEvent.ACTION_MOVE:
							// Shifts opposite margins in opposite directions so the view moves
							// without resizing. For example, dragging 30 px right adds 30 to
							// leftMargin and takes 30 from rightMargin.
							int nowX1 = (int) event.getRawX();
							int nowY1 = (int) event.getRawY();
							int moveX = nowX1 - lastX[0];
							int moveY = nowY1 - lastY[0];
							layParams.topMargin += moveY;
							layParams.leftMargin += moveX;
							layParams.rightMargin -= moveX;
							layParams.bottomMargin -= moveY;
							handler.post(new Runnable() {
								@Override
								public void run() {

									webView.setLayoutParams(layParams);
								}
							});
							lastX[0] = (int) event.getRawX();
							lastY[0] = (int) event.getRawY();
							break;
						// On release, starts huiwei to pull an off-screen view back. If the view
						// moved 5 px or less on both axes, the touch counts as a tap: it calls
						// callOnClick and returns false.
						case MotionEvent.ACTION_UP:
							int newleft1 = webView.getLeft();
							int newtop1 = webView.getTop();
							int diffX = Math.abs(newleft1 - oldLeft[0]);
							int diffY = Math.abs(newtop1 - oldTop[0]);
							huiwei(layParams);
							if (diffX <= 5 && diffY <= 5) {

								//webview click(点击网页播放)
								webView.callOnClick();
								return false;
							}
							break;
					}
					return true;
				}
			});
			showVideoBtn();
		}
		else
		{
			handler.post(new Runnable() {
				@Override
				public void run() {
					webView.setScaleX(1);
					webView.setScaleY(1);
					webView.setOnTouchListener(null);
				}
			});

		}



	}


	//拖出屏幕后逐步移回可见区域
	private static void huiwei(RelativeLayout.LayoutParams param)
	{
		// Each pass moves a negative margin one fifth of the way back toward 0, rounding up, and
		// moves the opposite margin by the same step so the size stays the same. For example,
		// leftMargin -50 becomes -40 (step 10) and rightMargin drops by 10. Because the step is
		// rounded up, it is always at least 1, so the margin reaches 0.
		int hstep,wstep;

		int camRight,camLeft,camTop,camBottom;
		boolean b = false;
		camLeft = 0; camTop = 0; camRight = 0;camBottom=0;
		if (param.leftMargin < camLeft) {
			wstep = (int) Math.ceil((camLeft - param.leftMargin) / 5.0f);
			param.leftMargin += wstep;
			param.rightMargin -= wstep;
			b = true;
		}
		if (param.topMargin < camTop) {
			hstep = (int) Math.ceil((camTop - param.topMargin) / 5.0f);
			param.topMargin += hstep;
			param.bottomMargin -= hstep;
			b = true;
		}
		if (param.rightMargin < camRight) {
			wstep = (int) Math.ceil((camRight - param.rightMargin) / 5.0f);
			param.rightMargin += wstep;
			param.leftMargin -= wstep;
			b = true;
		}
		if (param.bottomMargin < camBottom) {
			hstep = (int) Math.ceil((camBottom - param.bottomMargin) / 5.0f);
			param.bottomMargin += hstep;
			param.topMargin -= hstep;
			b = true;
		}
		final RelativeLayout.LayoutParams p = param;
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				huiwei(p);

			}
		};
		handler.removeCallbacks(r);
		// While any margin was corrected, another pass is scheduled 5 ms later. This repeats until
		// all margins are 0 or more.
		if (b)
		{
			handler.removeCallbacks(r);
			handler.postDelayed(r, 5);
		}
		else
		{
			handler.removeCallbacks(r);
		}
		// The corrected parameters are applied on the UI thread after every pass.
		handler.post(new Runnable() {
			@Override
			public void run() {

				webView.setLayoutParams(p);
			}
		});


	}

	//显示街按钮
	public static void showStreetBtn(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Creates the shared close button once, labelled for returning, and adds it as a
				// child of the WebView. Clicking it calls hideWebView.
				if (NativeModule.btnClose == null) {

					btnClose = new Button(context);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_LEFT);
					btnClose.setBackgroundResource(R.drawable.btn_return);
					btnClose.setText("返回");
					btnClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NativeModule.hideWebView();
						}
					});
					webView.addView(btnClose);
				}
				//显示按钮
				btnClose.setVisibility(View.VISIBLE);
			}
		});

	}

	public static void showVideoBtn()
	{
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(btnClose == null)
				{

					btnClose = new Button(context);
					// A 120×120 button whose x is set to the WebView's width minus 120, so it sits
					// at the right edge. That width is read when the button is created.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(120,120);

					params.rightMargin = 0;
					params.topMargin = 0;
					params.leftMargin = 300;
					Log.i("!234","xxxx:"+(webView.getWidth()-120));
					btnClose.setLayoutParams(params);

					btnClose.setX(webView.getWidth()-120);

					btnClose.setBackgroundResource(R.drawable.ico_close);
					btnClose.setText("关闭");
					btnClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NativeModule.hideWebView();
						}
					});
					webView.addView(btnClose);
				}
				//显示按钮

				btnClose.setVisibility(View.VISIBLE);
			}
		});


	}


	public static void setClipTxt(String txt)
	{

		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the primary clip with the text as plain text.
		ClipData clip = ClipData.newPlainText("simple text copy",txt);
		clipboard.setPrimaryClip(clip);
	}

	public static void shareWithOS(String path)
	{
		String split = "file:///";
		String filePath = path.replace(split, "");

		if(new File(filePath).exists())
		{
			// The file is inserted into the media store to get a content URI that another app can
			// read. A null or empty URI stops the share.
			String url = insertImageToSystem(context, filePath);
			if (TextUtils.isEmpty(url))
				return;

			Intent share_intent = new Intent();
			share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
			share_intent.setType("image/*");//设置要分享的内容类型
			share_intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));//添加分享内容

			context.startActivity(share_intent);
		}
	}

	public static void shareTextWithOS(String text)
	{
		// Null or empty text is ignored. Otherwise the system share sheet gets a text/plain
		// ACTION_SEND.
		if(text != null && !"".equals(text)){
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);
			context.startActivity(shareIntent);
		}
	}

	public static void shareTextWithOSDialog(String text)
	{

		if(text != null && !"".equals(text)){
			// Passes the text to SharePanelActivity under the "data" key instead of opening the
			// system share sheet.
			Intent intent = new Intent(context, SharePanelActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("data", text);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}


	public static void copyImage(String fromPath, String toPath) {

		try {
			int byteread = 0;
			File oldfile = new File(fromPath);
			// Copies the file byte for byte in 1444-byte chunks. A missing source does nothing.
			// Errors are printed, and a partly written destination may be left behind.
			if (oldfile.exists()) {
				try (InputStream inStream = new FileInputStream(fromPath);
					 FileOutputStream fs = new FileOutputStream(toPath)) {
					byte[] buffer = new byte[1444];
					while ((byteread = inStream.read(buffer)) != -1) {
						fs.write(buffer, 0, byteread);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();
		}
	}

	private static String insertImageToSystem(Context context, String imagePath) {
		String uri = "";
		try {
			// insertImage returns the new item's URI string, or null on failure; shareWithOS
			// checks for both with TextUtils.isEmpty.
			uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, "截图分享图", "红龙扑克分享图片");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return uri;
	}

	public static void  showCDNSwitch() {
		Log.i("oucheng","showCDNSwitch showCDNSwitch");
		handler.post(new Runnable() {
			@Override
			public void run() {
				// "切换" calls the JS function onSwitchCDNOK and closes the dialog. The negative
				// button only closes it.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("提示");
				builder.setMessage("检测到您当前的网络较差\n是否需要切换线路重新下载？");
				builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ConchJNI.callConchJSFunction("onSwitchCDNOK", "","");
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("再试一下", null);
				dialog =builder.create();
				dialog.show();
			}
		});


	}

	public static void  hideCDNSwitch() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if( dialog != null){
					dialog.dismiss();
				}
			}
		});

	}

	public static void getBrand() {
		// Reports Build.MANUFACTURER.
		ExportJavaFunction.CallBackToJS(NativeModule.class,"getBrand",Build.MANUFACTURER);
	}

	public static void getInput(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Each call adds a new transparent EditText to the root layout and opens the soft
				// keyboard for it. This class never reads the typed text.
				EditText editView = new EditText(context);

				editView.setFocusable(true);
				editView.setFocusableInTouchMode(true);
				editView.requestFocus();
				editView.setTextColor(Color.WHITE);
				editView.setBackgroundColor(Color.TRANSPARENT);
				MainActivity.relativeLayout.addView(editView);

				InputMethodManager imm = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editView, 0);
			}
		});

	}


	public static void shareImgByBase64(String base64url)
	{
		String url = "";
		try {
			// Writes the decoded image to a fixed file under external storage, overwriting it each
			// time. Errors such as a missing folder are printed.
			url = Environment.getExternalStorageDirectory()+"/1/1.png";
			decoderBase64File(base64url,url);

		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	public static void decoderBase64File(String base64Code, String targetPath) throws Exception {

		// Expects a data URI such as "data:image/png;base64,...." and decodes the part after the
		// first comma. Input with no comma throws.
		byte[] buffer = Base64.decode(base64Code.split(",")[1], Base64.DEFAULT);

		FileOutputStream out = new FileOutputStream(targetPath);

		out.write(buffer);

		out.close();

	}

	public static void  saveBase64File(String filePath,String size,JSONArray imgs,int isToAlbum){

		if(("").equals(filePath)){
			return;
		}
		if(("").equals(size)){
			return;
		}
		// size is "width_height" for the canvas. Each image is drawn at x 0 below the previous
		// one: heights 300 and 500 put the second at y 300. If one image fails, drawing stops and
		// the later images are left out.
		String[] s = size.split("_");

		int len = imgs.length();
		int y = 0;
		int h = 0;
		Bitmap bgb = Bitmap.createBitmap(Integer.parseInt(s[0]),Integer.parseInt(s[1]), Bitmap.Config.ARGB_4444);
		Bitmap b = null;
		Canvas canvas = new Canvas(bgb);
		for(int i=0;i<len;i++){
			try {
				b = base64ToBitmap(imgs.getString(i));
				h = b.getHeight();

				canvas.drawBitmap(b,0,y,null);
				y+=h;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		try {

			String fileNameTmp =filePath;
			// With isToAlbum set to 1, the output goes to DCIM under a millisecond timestamp name
			// instead of filePath. The image is then added to the media store, a scan is broadcast
			// and "success" is shown.
			if(1 == isToAlbum){
				//是否存储到系统相册中
				fileNameTmp =  Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator+new Date().getTime()+".jpg";
			}
			File saveImgFile = new File(fileNameTmp);
			String searchFileName = saveImgFile.getName();
			FileOutputStream os = new FileOutputStream(saveImgFile);
			// 把位图输出到指定的文件中
			bgb.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.flush();
			os.close();

			if(1 == isToAlbum){
				MediaStore.Images.Media.insertImage(context.getContentResolver(), bgb, searchFileName, null);
				Intent send=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(saveImgFile);
				send.setData(uri);
				context.sendBroadcast(send);
				showToast("success");
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public static Bitmap base64ToBitmap(String base64){
		// Same data URI format as decoderBase64File: only the text after the first comma is
		// decoded.
		byte[] bytes = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes,0,bytes.length);
	}

	public static void showToast(final String content){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Uses the application context and the UI thread, so any thread can call this.
				Toast.makeText(context.getApplicationContext(), content,
						Toast.LENGTH_SHORT).show();
			}
		});
	}


	public static void setUseClick(boolean use){
		useClick = use;
	}

	public static void getIPWithHostName(String hostName)
	{
		// Starts the async lookup and then blocks the calling thread on get() until it finishes.
		// JS receives the host name, an underscore, then the result, or "unkown" if no result came
		// back.
		Utils.MyAsyncTask task = new Utils.MyAsyncTask();
		task.execute(hostName);
		String ip = null;
		try {
			ip = task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		ConchJNI.RunJS("hi.HoldemPoker.NativeModule.getIPWithHostNameCall('"+hostName+"_"+(ip==null?"unkown":ip)+"')");
	}

	public static void runLocalHtml(final String localPath) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Switches to landscape first. loadWebView then posts its own Runnable, which runs
				// on a later pass of the loop with zero margins.
				MainActivity.setOriLand();
				loadWebView(localPath,"0,0,0,0");
			}
		});
	}

	public static void getIpByDomain(final String domain)
	{
		// Blocks the calling thread on get(), like getIPWithHostName. Interruption or failure
		// sends "unknown"; otherwise the result is sent as returned.
		Utils.MyAsyncTask task = new Utils.MyAsyncTask();
		task.execute(domain);

		String ip;
		try
		{
			ip = task.get();
		}
		catch(InterruptedException | ExecutionException e)
		{
			ExportJavaFunction.CallBackToJS(NativeModule.class,"getIpByDomain","unknown");
			return;
		}
		ExportJavaFunction.CallBackToJS(NativeModule.class,"getIpByDomain",ip);
	}

	public static void getNetExtraInfo()
	{
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		//getSimState()取得sim的状态，只有SIM_STATE_READY时才读取运营商

		int state = telephonyManager.getSimState();

		String info  = "";
		// The operator is read only when the SIM is ready; otherwise an empty string is sent.
		// Listed operator codes map to fixed names and any other code to "其他". A null operator
		// code is sent as null.
		switch (state) {
			case TelephonyManager.SIM_STATE_READY:

				String IMSI = telephonyManager.getSimOperator();
				info = IMSI;

				if (IMSI != null) {
					if (IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007")) {
						//中国移动
						info = "中国移动";
					} else if (IMSI.equals("46001")) {
						//中国联通
						info = "中国联通";
					} else if (IMSI.equals("46003")) {
						//中国电信
						info = "中国电信";
					}else{
						info = "其他";
					}
				}

				break;
		}

		ExportJavaFunction.CallBackToJS(NativeModule.class,"getNetExtraInfo",info);
	}

	public static void getDeviceIME(){
		// Uses the same Utils.getPhoneSign value as DeviceInfo's uuid.
		ExportJavaFunction.CallBackToJS(NativeModule.class,"getDeviceIME", Utils.getPhoneSign(context));
	}

	public static void getLocalstorage(String name){
		// getLocalstorage and setLocalstorage use the same Utils path store as the guide methods.
		// setLocalstorage takes data first, then name.
		ExportJavaFunction.CallBackToJS(NativeModule.class ,"getLocalstorage", Utils.readFromPath(name));
	}

	public static void setLocalstorage(String data,String name) {
		Utils.write2Path(name, data);
	}

	public static void startDownload(String url,String id,String file) {
		DownloadUtil.startDownload(url,id,file);
	}

	public static void runJSFunc(final String str)  {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Passes the string to loadUrl, so callers send "javascript:..." to run script in
				// the page. Nothing happens if the WebView is missing or hidden.
				if(null != webView && webView.getVisibility() == View.VISIBLE){
					webView.loadUrl(str);
				}
			}
		});

	}

	public static void onPauseWebView()
	{
		if(null != webView && webView.getVisibility() == View.VISIBLE){
			// pauseTimers and resumeTimers act on all WebViews in the process, not only this one.
			// Both calls run on the caller's thread.
			webView.onPause();
			webView.pauseTimers();
		}
	}
	public static void onResumeWebView()
	{
		if(null != webView && webView.getVisibility() == View.VISIBLE){
			webView.onResume();
			webView.resumeTimers();
		}
	}

	public static  Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		Log.e("1234","getPicFromBytes....");
		// Null bytes return null. Otherwise opts is used when it is given.
		if (bytes != null){
			if (opts != null)
			{
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			}
			else
			{
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}


		return null;
	}

	//模糊处理
	public static void blurBitmap(String base64url) {
		// Decodes the data URI, halves both dimensions (1000×600 becomes 500×300) and blurs at
		// radius 25, the largest ScriptIntrinsicBlur accepts. Halving makes the fixed radius cover
		// more of the image and cuts the work. The result goes back as a PNG data URI without line
		// breaks.
		Log.i("1234","blurBitmap....");
		//decode
		byte[] result = Base64.decode(base64url.split(",")[1], Base64.NO_WRAP);
		Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
		//shrink操作
		Matrix matrix = new Matrix();
		matrix.setScale(0.5f,0.5f);
		//缩放原图
		bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);//创建新的图片
		Log.i("1234","blurBitmap....1");
		Bitmap bmp=Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
		//创建RenderScript内核对象
		RenderScript rs = RenderScript.create(context.getApplicationContext());
		//创建一个模糊效果的RenderScript的工具对象
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		//由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
		Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
		Allocation tmpOut = Allocation.createFromBitmap(rs, bmp);
		//设置渲染的模糊程度
		blurScript.setRadius(25f);
		//设置blurScript对象的输入内存
		blurScript.setInput(tmpIn);
		//将输出数据保存到输出内存中
		blurScript.forEach(tmpOut);
		//将输出内存中的数据复制到位图中
		tmpOut.copyTo(bmp);
		// The scaled input is recycled once the blur result has been copied to bmp. Destroying the
		// RenderScript context then releases its resources.
		bitmap.recycle();
		//destroy
		rs.destroy();
		bitmap = bmp;
		Log.e("1234","blurBitmap....2");
		//encode

		ByteArrayOutputStream b = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);
		ExportJavaFunction.CallBackToJS(NativeModule.class,"blurBitmap","data:image/png;base64,"+Base64.encodeToString(b.toByteArray(), Base64.NO_WRAP));

	}

	public static void saveBitmap(Bitmap bitmap) {
		Log.i("1234", "保存图片");
		// Deletes and rewrites a PNG at a fixed app-cache path; the quality value is ignored for
		// PNG. It then reports the path under the blurBitmap callback name, so that JS callback
		// gets a path here instead of a data URI.
		File f = new File("/data/user/0/com.galnetia.psPoker//LayaCache//appCache/blur.png");
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
			Log.i("1234", "已经保存");
			ExportJavaFunction.CallBackToJS(NativeModule.class,"blurBitmap","/data/user/0/com.galnetia.psPoker//LayaCache//appCache/blur.png");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Bitmap compressImage( Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 30, baos);//质量压缩方法，先以30的质量压缩，把压缩后的数据存放到baos中
		int options = 20;
		// The first pass uses quality 30, then retries at 20, 10 and 0 while the result is over
		// 100 KB. Integer division means 102,400 bytes counts as 100 and stops the loop, while
		// 103,424 counts as 101 and continues.
		while ( baos.toByteArray().length / 1024>100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();//重置baos即清空baos
			//第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;//每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

		return  bitmap;
	}

	public static void saveLogURL(String str) {
		try{
			File f = new File("/data/user/0/com.galnetia.psPoker//LayaCache//appCache/logURL.txt");
			// An existing file is deleted, then opening in append mode recreates it, so the file
			// holds only the latest string.
			if (!f.exists()) {
				f.createNewFile();
			}else{
				f.delete();
			}
			FileOutputStream fos = new FileOutputStream(f, true);

			fos.write(str.getBytes());
			fos.close();
			System.out.println("写入saveLogURL 成功："+ str);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void saveLog(String str) {
		try{
			File f = new File("/data/user/0/com.galnetia.psPoker//LayaCache//appCache/log.txt");
			if (!f.exists()) {
				f.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(f, true);

			// Each entry is appended with a leading "|"; two calls with "a" and "b" leave "|a|b".
			fos.write(("|"+str).getBytes());
			fos.close();
			System.out.println("写入成功："+ str);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void clearLog() {
		try{
			File f = new File("/data/user/0/com.galnetia.psPoker//LayaCache//appCache/log.txt");
			// Deletes the log that saveLog appends to. A missing file is ignored.
			if (f.exists()) {
				f.delete();
				System.out.println("clearLog Success");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void getLog() {
		try{
			File f = new File("/data/user/0/com.galnetia.psPoker//LayaCache//appCache/log.txt");
			// Reads the whole log as UTF-8 and sends it. A missing file sends nothing; an error
			// sends null.
			if (f.exists()) {

				FileInputStream fin = new FileInputStream(f);
				int length = (int)f.length();
				byte [] buff = new byte[length];
				fin.read(buff);
				fin.close();
				String log = new String(buff,"UTF-8");  //按UTF-8解码，和写文件相对应
				System.out.println("getLog Success："+log);
				ExportJavaFunction.CallBackToJS(NativeModule.class,"getLog",log);
			}

		}catch(Exception e){
			System.out.println("getLog error");
			e.printStackTrace();
			ExportJavaFunction.CallBackToJS(NativeModule.class,"getLog",null);
		}
	}

	public static byte[] byteCopy(byte[] src, int pos, int count){

		// Copies count bytes starting at pos. Past the end of src, the result is padded with
		// zeros: src length 4, pos 2, count 4 gives [src[2], src[3], 0, 0].
		return Arrays.copyOfRange(src, pos, count + pos);
	}


	public static int byte2int(byte target, byte source) {

		// Little-endian combine: target is the low byte and source the high byte, so 0x34 and 0x12
		// give 0x1234 (4660). The masks drop sign extension, so 0xF0 counts as 240 and the result
		// stays within 0 to 65535.
		return (target & 0x00ff) | ((source << 8) & 0xff00);
	}



}
