/*
 * Hosts a LayaAir game view in a full-screen layout under a loading overlay, and passes device
 * data to the game through NativeModule: location, network changes and lifecycle events. On newer
 * Android, startup first asks for runtime permissions. Once every permission is granted, or at
 * once on older versions, cleanData checks the app version and then init builds the engine, views,
 * receivers and gyroscope listener. Location comes from the AMap client and from the platform
 * LocationManager, and both write Constants.locationStr, which is set to "SYS" whenever system GPS
 * is off. The static ins and view fields let other classes reach the running activity and its
 * loading overlay.
 */
package com.galnetia.psPoker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galnetia.NativeModule;
import com.galnetia.psPoker.utility.CheckPermission;
import com.galnetia.psPoker.utility.CheckSimulator;
import com.galnetia.psPoker.utility.Utils;
import com.galnetia.psPoker.wxapi.Constants;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.TMG.ITMGContext;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;

import org.json.JSONException;

public class MainActivity extends Activity{
    private final String TAG = "MainActivity";

    private static final int PERMISSION_REQUEST_CODE = 10;

    private CheckPermission checkPermission;
    /**
     * Requested as one batch. If any is denied, the handler only shows a toast and init does not
     * run in this launch.
     */
    static final String[] PERMISSION = new String[]{  //权限;
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Message codes that carry the permission result from onRequestPermissionsResult to the
     * handler.
     */
    private final int PERMISSION_GRANTED = 1;
    private final int PERMISSION_DENIED = 2;

    /**
     * Minimum interval in milliseconds (60 s) and minimum distance in metres between platform
     * location updates, passed to requestLocationUpdates.
     */
    private final int MIN_TIME = 60000;
    private final int MIN_DISTANCE = 10;


    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    public static TextView tipTxt;
    public static TextView proTxt;
    /**
     * Set to true only at the end of init. The lifecycle callbacks check it so that mPlugin is not
     * used before the engine exists.
     */
    boolean isLoad = false;
    boolean isExit = false;
    /**
     * Set in onCreate and read by the static orientation setters.
     */
    public static MainActivity ins = null;
    private Context context;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private final MySensorEventListener mSensorListener = new MySensorEventListener();
    private BroadcastReceiver netReceiver;
    private LocationManager mLocationManager;

    public static RelativeLayout rlBg;
    public static RelativeLayout relativeLayout ,layout;
    public static ProgressBar bar;
    public static LinearLayout proLayout;

    private LocationManager locationManager;
    private String locationProvider;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Mirrors whether the system GPS provider is enabled. checkSysGps writes it, and initLocation
     * and the AMap listener decide from it whether to report a fix or "SYS".
     */
    private boolean isSysGps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        ins = this;
        FileDownloader.setup(this);
        checkPermission = new CheckPermission(this);
        // Runtime permissions are requested only above JELLY_BEAN; on older versions the same
        // setup sequence runs at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (checkPermission.permissionSet(PERMISSION)){
                // Setup waits here and resumes through onRequestPermissionsResult and the handler,
                // which calls cleanData.
                requestPermissions(PERMISSION);

            } else {
                Log.i("1234", "手机型号：" + Build.MODEL );
                cleanData();
                Log.i("1234", "uuid:" + Utils.getPhoneSign(this));
                initXinge();
                Constants.isSimulator = CheckSimulator.isSimulator(context);

            }
        }else{
            Log.i("1234", "手机型号：" + Build.MODEL );
            cleanData();
            Log.i("1234", "uuid:" + Utils.getPhoneSign(this));
            initXinge();
            Constants.isSimulator = CheckSimulator.isSimulator(context);
        }
    }


    void test() {
        Log.i("1234", "ssss" );


        String ret = null;
        try {
            ret = (new Utils.MyAsyncTask()).execute(new String[]{"api.host-one.example"}).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        Log.i("1234", "ssss" +ret);




        boolean canCall = false;
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:" + "10086"));
        intent.setAction(Intent.ACTION_DIAL);
        if (intent.resolveActivity(getPackageManager()) != null) {
            canCall = true;
        }


        Toast.makeText(this, "" + canCall + "-" + Build.MODEL.contains("x86")+ "-" + Build.CPU_ABI.contains("x86"), Toast.LENGTH_LONG).show();
    }

    private void initXinge(){
    }

    private void loadFold() throws IOException, JSONException {
    }

    private void cleanData(){
        // Watches the secure setting that lists allowed location providers, so turning GPS on or
        // off calls checkSysGps.
        mLocationManager = (LocationManager) getSystemService(this.LOCATION_SERVICE);
        getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, mGpsMonitor);
        //清理缓存比较APP版本用
        SharedPreferences preferences = getSharedPreferences("Poker", Activity.MODE_PRIVATE);
        String last =  preferences.getString("app_version", "");
        String cur = NativeModule.getAppVersionName(this);
        String[] cur_t = cur.split("\\.");
        if(cur_t.length == 4){
            cur = cur_t[0] + "." + cur_t[1] + "." +cur_t[2];
        }
        Log.i("1234", last + "---" + cur);
        // With no stored value the default empty string is compared, so a first launch also takes
        // this branch when the version name is not empty.
        if(!cur.equals(last)){
            //清理缓存
            Utils.DeleteFile(new File("data/data/" + this.getPackageName()));
            //更新app版本号
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("app_version", cur);
            editor.apply();
        }
        // Runs after the version check so any clearing happens before the engine and views are
        // created.
        init();
    }

    private void init(){
        //屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        //初始适合原生功能
        new NativeModule(this);


        //init WebView渲染
        Constants.channelID = 6;
        // The runtime proxy has to be attached before the options are set and game_plugin_init is
        // called.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        //启动游戏加载，传入参数，gameUrl是h5游戏地址
        //localize表示是否从本地加载游戏资源
        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_set_option("gameUrl", "https://game.host-two.example/psPoker/index.html");
        mPlugin.game_plugin_init(3);

        // The view is fetched only after game_plugin_init, which builds it.
        View gameView = mPlugin.game_plugin_get_view();

        Log.i("1234", "relativeLayout new ~~~~~~~");
        relativeLayout = new RelativeLayout(this);
        layout = new RelativeLayout(this);


        View myView = LayoutInflater.from(this).inflate(R.layout.activity_loading, null);

        tipTxt = myView.findViewById(R.id.loadtip);
        proTxt = myView.findViewById(R.id.loadpro);
        proLayout = myView.findViewById(R.id.progress);
        rlBg = myView.findViewById(R.id.rlBg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = 0;
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.rightMargin = 0;


        // The game view is added first and the overlay layout after it, so the loading screen
        // draws on top until other code changes it through the static fields.
        relativeLayout.addView(gameView);

        layout.addView(myView, params);
        relativeLayout.addView(layout,params);
        setContentView(relativeLayout);
        // From here on the lifecycle callbacks forward events to mPlugin.
        isLoad = true;
        initReceiver();
        mLocationManager = (LocationManager) getSystemService(this.LOCATION_SERVICE);
        getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, mGpsMonitor);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Gyroscope readings feed MySensorEventListener, which writes Constants.SensorValue.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE); //TYPE_GYROSCOPE（陀螺仪）（TYPE_MAGNETIC_FIELD：地磁感应器）
        mSensorManager.registerListener(mSensorListener, mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);//SENSOR_DELAY_NORMAL是表示感应器的响应速度
    }


    /**
     * Checks GPS state again on any change to the allowed-providers setting.
     */
    private final ContentObserver mGpsMonitor = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            checkSysGps();
        }

    };

    /**
     * Divides by screen density and rounds half up; for example 101 px at density 2.0 gives 50.5 +
     * 0.5 = 51 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Multiplies by density and rounds half up; for example 10 dp at density 1.5 gives 15 + 0.5,
     * which truncates to 15 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Returns the default display size as {width, height} in pixels.
     */
    public static int[] getDevicePx(Activity act){
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * When GPS is off, stops the AMap client, marks the location as "SYS" and pushes it to the
     * game if the game is loaded. When GPS is on, restarts the client. Does nothing until
     * cleanData or init has fetched the location manager.
     */
    private void checkSysGps() {
        if (mLocationManager == null)
            return;
        isSysGps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        System.out.println("1234 gps enabled? " + isSysGps);
        if(!isSysGps){
            if(mLocationClient!=null){
                mLocationClient.stopLocation();
            }
            Constants.locationStr = "SYS";
            Log.d("1234", "close " + Constants.locationStr);
            if(NativeModule.isGameLoaded){
                NativeModule.sendLocation();
            }
        }else{
            if(mLocationClient!=null){
                mLocationClient.startLocation();
            }

        }
    }

    /**
     * Wall-clock time of the last pause taken while the game was loaded.
     */
    private long lastPauseTime = 0;
    @Override
    protected void onPause() {
        // The ITMGContext instance is paused on every pause, whether or not the engine was loaded.
        ITMGContext.GetInstance(this).Pause();
        super.onPause();
        if(isLoad) {
            mPlugin.game_plugin_onPause();
            if(NativeModule.isGameLoaded) {
                lastPauseTime = System.currentTimeMillis();
                NativeModule.onAppSuspend();
            }
        }
        NativeModule.onPauseWebView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onCreate: while permissionSet reports true, only onResumeWebView runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (checkPermission.permissionSet(PERMISSION)) {

            } else {
                ITMGContext.GetInstance(this).Resume();
                Utils.getPasteContent(this);
                // checkSysGps runs first so that isSysGps is current when initLocation decides
                // whether to start the AMap client.
                checkSysGps();
                // Runs on every resume and rebuilds both location sources each time.
                initLocation();
                if (isLoad) {
                    mPlugin.game_plugin_onResume();
                    if (NativeModule.isGameLoaded) {
                        Log.e(TAG, "网络重连");
                        // Tells the game the app is back in the foreground, so it can reconnect.
                        NativeModule.onAppAppResume();
                    }
                }
            }
        }else{
            ITMGContext.GetInstance(this).Resume();
            Utils.getPasteContent(this);
            checkSysGps();
            initLocation();


            if (isLoad) {
                mPlugin.game_plugin_onResume();
                if (NativeModule.isGameLoaded) {
                    Log.e(TAG, "网络重连");
                    NativeModule.onAppAppResume();
                }
            }
        }
        NativeModule.onResumeWebView();

    }

    @Override
    protected void onDestroy() {
        // Every release is guarded because init may never have run, for example when permissions
        // were denied.
        super.onDestroy();
        if (netReceiver != null)
            unregisterReceiver(netReceiver);
        if(isLoad) {
            mPlugin.game_plugin_onDestory();
        }
        if (locationManager != null)
            locationManager.removeUpdates(mListener);
        if (mLocationClient != null)
            mLocationClient.onDestroy();
        getContentResolver().unregisterContentObserver(mGpsMonitor);
        if (mSensorManager != null)
            mSensorManager.unregisterListener(mSensorListener);

    }
    /**
     * The state value is not used. Any connectivity broadcast asks a loaded game to reconnect.
     */
    public void onNetChange(String state){
        if(isLoad) {
            if (NativeModule.isGameLoaded) {
                Log.e(TAG, "网络状态变化，网络重连");
                NativeModule.onAppAppResume();
            }
        }

    }
    private void initReceiver(){
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String netType = IntenetUtil.getNetworkState(context);
                onNetChange(netType);
            }
        };
        // CONNECTIVITY_ACTION is delivered on every connectivity change, so onNetChange may run
        // several times for one switch of network.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, intentFilter);
    }
    private void requestPermissions(String ... permissions){
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs both the matching request code and no denied result. An empty grantResults array
        // counts as all granted, because the loop in hasAllPermissionGranted finds nothing denied.
        if (PERMISSION_REQUEST_CODE == requestCode && hasAllPermissionGranted(grantResults)) {  //判断结果;
            handler.sendEmptyMessage(PERMISSION_GRANTED);
        }else {
            handler.sendEmptyMessage(PERMISSION_DENIED);
        }

    }

    private boolean hasAllPermissionGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {//一个权限没有授权;
                return false;
            }
        }
        return true;
    }
    /**
     * Created without a looper argument, so it binds to the looper of the thread that built the
     * activity, and cleanData runs there.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PERMISSION_GRANTED:
                    cleanData();
                    break;
                case PERMISSION_DENIED:
                    Toast.makeText(MainActivity.this,"权限被拒绝，请允许授权",Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;

            }
        }
    };

    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Null or failed fixes are ignored, so the last stored location stays.
            if (amapLocation == null || amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS)
                return;
            // Marks that AMap has produced a fix, so getLocation will not overwrite the location
            // with "SYS" when the device has no providers.
            amapGPS = true;

                Constants.locationStr = (amapLocation.getLatitude()) + "," + amapLocation.getLongitude();
                // The fix is replaced with "SYS" while system GPS is off.
                if(!isSysGps)
                    Constants.locationStr = "SYS";
            Log.d("1234","123123123 "+Constants.locationStr );

                if(NativeModule.isGameLoaded){
                    NativeModule.sendLocation();
                }
            }
    };

    /**
     * Registers the platform listener first, then replaces any previous AMap client with a new one
     * set to the SignIn purpose and a 20-second HTTP timeout. Destroying the old client keeps
     * repeated resumes from leaving several clients running.
     */
    private void initLocation() {
        getLocation(MainActivity.this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setHttpTimeOut(20000);

        if (mLocationClient != null)
            mLocationClient.onDestroy();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        if(mLocationClient == null){
            return;
        }
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.stopLocation();

        // The client runs only while GPS is enabled; otherwise the game receives "SYS" at once if
        // it is loaded.
        if(isSysGps)
            mLocationClient.startLocation();
        else{
            Constants.locationStr = "SYS";
            if(NativeModule.isGameLoaded){
                NativeModule.sendLocation();
            }
        }

        mLocationClient.setLocationListener(mAMapLocationListener);
    }
    boolean amapGPS = false;
    private void getLocation(Context context) {
        //1.获取位置管理器
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        //2.获取位置提供者：GPS、Network、google
        List<String> providers = locationManager.getProviders(true);
        // Provider preference is network, then GPS, then passive.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 3.2如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        }else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        } else{
            // With no provider available, "SYS" is sent only if the game is loaded and AMap has
            // not yet produced a fix.
            if(NativeModule.isGameLoaded && !amapGPS) {
                Constants.locationStr = "SYS";
                NativeModule.sendLocation();
            }
            return;
        }

        // Either fine or coarse location permission is enough, and PERMISSION asks only for
        // coarse.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        //3.获取上次的位置，一般第一次运行，此值为null
        Location location = locationManager
                .getLastKnownLocation(locationProvider);
        if (location != null) {
            // 显示当前设备的位置信息
            if(Constants.locationStr == null || Constants.locationStr == ""){
                Constants.locationStr = (location.getLatitude()) + ","
                        + (location.getLongitude());
                Log.d("1234","google "+Constants.locationStr );
                if(NativeModule.isGameLoaded){
                    NativeModule.sendLocation();
                }
            }

        }
        // 设置监听器，自动更新的最小时间为间隔N秒，最小位移变化超过X米
        locationManager.requestLocationUpdates(locationProvider, MIN_TIME,
                MIN_DISTANCE, mListener);
    }
    /**
     * Follows the same fill-only-when-empty rule as getLocation and is removed in onDestroy.
     */
    LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if(Constants.locationStr == null || Constants.locationStr == ""){
                Constants.locationStr = (location.getLatitude()) + ","
                        + (location.getLongitude());
                Log.d("1234","google "+Constants.locationStr );
                if(NativeModule.isGameLoaded){
                    NativeModule.sendLocation();
                }
            }

        }
        @Override
        public void onProviderDisabled(String provider) {
        }
        @Override
        public void onProviderEnabled(String provider) {

        }
        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {

        }
    };

    public void showCDNSwitch() {
        Log.i("devuser", "showCDNSwitch showCDNSwitch");

        AlertDialog.Builder builder = new AlertDialog.Builder(this); //先得到构造器
        builder.setTitle("tit"); //设置标题
        builder.setMessage("msg"); //设置内容
        builder.setPositiveButton("1", new DialogInterface.OnClickListener() { //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("2", new DialogInterface.OnClickListener() { //设置否定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final Dialog dialog = builder.create();//创建对话框
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//窗口防止覆盖内容
        dialog.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Back key down events are consumed and not passed to the activity's default handling.
        // When NativeModule.useClick is set, the game's script is asked to close its top view.
        if ((event.getKeyCode()) == KeyEvent.KEYCODE_BACK ) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            {
                if(NativeModule.useClick) {
                    ConchJNI.RunJS("hi.HoldemPoker.NativeModule.tryCloseTopApp()");
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Requests landscape only when it is not already requested, and does nothing before onCreate
     * has set ins.
     */
    public static void setOriLand(){
        if(MainActivity.ins != null){
            if(MainActivity.ins.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                MainActivity.ins.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Same as setOriLand, but for portrait.
     */
    public static void setOriPor(){
        if(MainActivity.ins != null){
            if(MainActivity.ins.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                MainActivity.ins.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

}
