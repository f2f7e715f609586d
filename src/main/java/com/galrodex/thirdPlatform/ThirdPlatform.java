/*
 * Connects the game's IThirdPlatform calls to the Lhwl_Platform SDK and sends SDK results back to
 * the game through PlatformInterface. initWithInstance must run first. It stores the Activity in
 * the static mContext and calls initSdk, which picks the recharge type and starts the SDK, with
 * this object as its listener, once startup permissions are granted. Game requests such as login,
 * logout, payment, share and DealMessage actions are posted to the UI thread and turned into SDK
 * calls. Listener callbacks wrap their results in JSON or named messages for the game, and the
 * mSwitchAccount flag ties onSwitchAccount, onLoginResult and login together.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.utils.DodLog;
import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.haiwai.Lhwl_CallBack;
import com.valratec.mobile.net.model.Lhwl_PayParams;
import com.valratec.mobile.net.model.Lhwl_UserExtraData;
import com.valratec.mobile.net.status.Lhwl_BaseInfo;
import com.valratec.mobile.net.status.Lhwl_UserInfo;
import com.valratec.mobile.permission.PermissionApply;
import com.valratec.mobile.permission.PermissionCallBack;
import com.valratec.mobile.utils.RechargeType;

import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform, Lhwl_CallBack.TwCallBackListener{

    /**
     * Reports a finished SDK login to the game as JSON holding appid, username, token and uid. It
     * also clears mSwitchAccount, so the next login call passes true to fhwf_chooselogin. If
     * building the JSON throws, the stack trace is printed and onLoginSuccess is not called.
     */
    @Override
    public void onLoginResult(Lhwl_UserInfo userInfo) {
        mSwitchAccount = false;

        JSONObject jb = new JSONObject();
        try {
            jb.put("appid", Lhwl_BaseInfo.gAppId);
            jb.put("username", userInfo.getUserName());
            jb.put("token", userInfo.getToken());
            jb.put("uid", userInfo.getUid());

            PlatformInterface.onLoginSuccess(jb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes an SDK-side logout straight to the game; no state here is reset.
     */
    @Override
    public void onLogoutResult() {
        PlatformInterface.PlatformToGameLogout();
    }

    @Override
    public void onInitResult() {
    }

    /**
     * Action codes that reqSpringGameFBAct compares against actType, and that the share and like
     * result messages send back as their type.
     */
    private static final int ShareType = 1;
    private static final int ThumbupType = 2;

    /**
     * Only a successful share is reported, and a false result sends nothing. The game gets
     * OnFBShareAndThumbUp with ShareType as the string "1" and ShareStatus as the number 1, and
     * JSON errors are dropped silently.
     */
    @Override
    public void onShareResult(boolean success) {
        if(success){
            try {
                JSONObject jb = new JSONObject();//回调信息
                jb.put("ShareType", String.valueOf(ShareType));//1：分享，2：点赞
                jb.put("ShareStatus", 1);//是否分享成功，0：失败；1：成功

                PlatformInterface.sendU3dMessage("OnFBShareAndThumbUp",jb);
            }catch (Exception e){

            }
        }
    }

    /**
     * Works like onShareResult for likes and uses the same message name. The game tells the two
     * apart by the ThumbUpType and ThumbUpStatus keys, and ThumbUpType is sent as "2".
     */
    @Override
    public void onDZResult(boolean success) {
        if(success){
            try {
                JSONObject jb = new JSONObject();//回调信息
                jb.put("ThumbUpType", String.valueOf(ThumbupType));//1：分享，2：点赞
                jb.put("ThumbUpStatus", 1);//是否点赞成功，0：失败；1：成功

                PlatformInterface.sendU3dMessage("OnFBShareAndThumbUp",jb);
            }catch (Exception e){

            }
        }

    }

    @Override
    public boolean quickLogin() {
        return false;
    }

    /**
     * Both bind callbacks send the same OnBindAccountSuccess message with no payload, and only
     * when binding succeeded.
     */
    @Override
    public void onBindResult(boolean bound) {
        if(bound){
            PlatformInterface.sendU3dMessage("OnBindAccountSuccess",null);
        }
    }

    @Override
    public void onPayResult(int status) {
    }

    @Override
    public void preventIndulge() {
    }

    @Override
    public void onAccountUpgrade(Lhwl_UserInfo userInfo) {
    }

    @Override
    public void onBindAccountResult(boolean success) {
        if(success){
            PlatformInterface.sendU3dMessage("OnBindAccountSuccess",null);
        }
    }

    /**
     * Order matters here: the flag is raised, the game is told to log out, and then onLoginResult
     * reports the new user and lowers the flag again. So mSwitchAccount is true only while
     * PlatformToGameLogout runs.
     */
    @Override
    public void onSwitchAccount(Lhwl_UserInfo userInfo) {
        mSwitchAccount = true;
        PlatformInterface.PlatformToGameLogout();
        onLoginResult(userInfo);
    }

    @Override
    public boolean supportSwitchAccount() {
        return true;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    private String TAG = getChannelName() + getClass().getSimpleName();

    /**
     * Set only by onSwitchAccount and cleared by onLoginResult; login passes its negation to
     * fhwf_chooselogin.
     */
    private boolean mSwitchAccount = false;

    @Override
    public String getChannelName() {
        return "om";
    }

    /**
     * Static, so RequestStoreReview and every instance share the Activity last given to
     * initWithInstance. It is null before that call, and methods that call runOnUiThread or
     * getPackageName on it then throw NullPointerException.
     */
    static Activity mContext;

    /**
     * Facebook setup and the recharge type are set before the permission check, while the SDK
     * itself is started only from the permission callback.
     */
    private void initSdk(){
        // 初始化 Facebook 設定
        Lhwl_Platform.getInstance().twInitFacebook(mContext);

        String pay_type = PlatformInterface.GetDodSdkCfg("ThirdPay");

        // Only the exact value "1" selects third-party payment; an empty, missing or any other
        // value falls back to Google payment.
        if (!TextUtils.isEmpty(pay_type) && pay_type.equals("1")){
            Log.e("Unity","third pay");
            RechargeType.setType(RechargeType.THIRD_TYPE);
        }
        else{
            Log.e("Unity","google pay");
            RechargeType.setType(RechargeType.GOOGLE_TYPE);
        }

        // initPermission is called before checkStartMustPermission on the same PermissionApply
        // instance.
        PermissionApply.getInstance().initPermission();
        PermissionApply.getInstance().checkStartMustPermission(mContext, new PermissionCallBack.PermissionCallBackListener() {
            @Override
            public void onPCBResult(boolean granted) {
                // If permissions are refused, the SDK is not initialized here; isAPPinit keeps a
                // repeated grant from initializing it twice.
                if (granted){
                    if (Lhwl_Platform.getInstance().isAPPinit==false)
                    {
                        Lhwl_Platform.getInstance().fhwf_InitSDK(mContext, ThirdPlatform.this);
                    }
                }
            }
        });
    }

	/**
	 * Returns 1 at once; the login outcome arrives later through onLoginResult or onSwitchAccount.
	 */
	@Override
    public int login() {
        Log.i(DodLog.TAG, getChannelName() + " login");

        
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Lhwl_Platform.getInstance().fhwf_chooselogin(mContext, !mSwitchAccount);
            }
        });

        return 1;
    }

    @Override
    public void GameToPlatformLogout() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Lhwl_Platform.getInstance().fhwf_Logout(mContext);
            }
        });
    }

    @Override
    public void doSdkPay(String itemName, String itemId, String itemNum, int coin, float price, String extData) {
        Log.i(DodLog.TAG, getChannelName() + " pay");

        // Prices under 1, such as 0.99, return without any SDK call or onPayCancel, so the game
        // gets no pay callback for them.
        if(price < 1){
            return;
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // extData must be a JSON object with OrderID and PlatformID. Unparseable text
                    // or a missing key throws, and the catch below reports onPayCancel(-1).
                    JSONObject jb = new JSONObject(extData);
                    String orderId = jb.getString("OrderID");
                    String productId = jb.getString("PlatformID");

                    // An empty OrderID, e.g. "OrderID":"", cancels with -1 before any pay
                    // parameters are built.
                    if (TextUtils.isEmpty(orderId)){
                        PlatformInterface.onPayCancel(-1);
                        return;
                    }

                    Lhwl_PayParams payParams = new Lhwl_PayParams();
                    // Server and role fields are read from PlatformInterface when the Runnable
                    // runs, not when doSdkPay was called.
                    payParams.setServerId(PlatformInterface.getAreaID());
                    payParams.setServerName(PlatformInterface.getAreaName());
                    payParams.setRoleId(PlatformInterface.getRoleID());
                    payParams.setRoleName(PlatformInterface.getRoleName());
                    payParams.setRoleLevel(PlatformInterface.getLevel());
                    payParams.setProductId(productId);
                    payParams.setCpOrderId(orderId);
                    // The same game order ID goes into both CpOrderId and Ext1.
                    payParams.setExt1(orderId);

                    Lhwl_Platform.getInstance().fhwf_Pay(mContext,payParams);

                }catch (Exception e){
                    e.printStackTrace();
                    PlatformInterface.onPayCancel(-1);
                }
            }
        });
    }




    /**
     * Only onDestroy, onResume and onPause are forwarded to the SDK with the stored Activity; the
     * other lifecycle hooks here do nothing.
     */
    @Override
    public void onDestroy() {
        Lhwl_Platform.getInstance().fhwf_OnDestroy(mContext);
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
        Lhwl_Platform.getInstance().fhwf_OnResume(mContext);
    }

    @Override
    public void onPause() {
        Lhwl_Platform.getInstance().fhwf_OnPause(mContext);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Lhwl_Platform.getInstance().fhwf_OnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Hands permission results to PermissionApply, the object that ran the startup permission
     * check in initSdk.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionApply.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Must come before every other call, since it sets the shared mContext before initSdk uses it.
     */
    @Override
    public void initWithInstance(Activity context, Bundle savedInstanceState) {
        Log.i(DodLog.TAG, getChannelName() + " init");
        mContext = context;
        
        initSdk();
    }

    @Override
    public void initThirdSdk() {
        Log.i(DodLog.TAG, getChannelName() + " on init third sdk");
        
    }

    /**
     * Replaces null or the placeholder "无" with a fixed text, so the SDK always gets a non-null
     * string. For example, null becomes "暂时没能获取" and "S1" stays "S1".
     */
    private String FormatString(String src){
        String ret = src;

        if (ret == null || ret.equals("无")){
            ret = "暂时没能获取";
        }

        return ret;
    }

    /**
     * Builds the role report from current PlatformInterface values. Area ID, level and RMB value
     * must be decimal integers. A value like "" or "3a" makes Integer.parseInt throw
     * NumberFormatException, which reaches DealMessage's caller and skips the submit.
     */
    private void SubmitExtendData(int nType){
        Lhwl_UserExtraData extraData = new Lhwl_UserExtraData();
        extraData.setDataType(nType);
        extraData.setServerId(Integer.parseInt(PlatformInterface.getAreaID()));                   //游戏区服ID,必须为number
        extraData.setServerName(FormatString(PlatformInterface.getAreaName()));                 //游戏区服名称，必须为string
        extraData.setRoleId(FormatString(PlatformInterface.getRoleID()));                         //角色id ，必须为string
        extraData.setRoleName(FormatString(PlatformInterface.getRoleName()));                      //角色名字，，必须为string
        extraData.setRoleLevel(Integer.parseInt(PlatformInterface.getLevel()));                                //角色等级,必须为number
        extraData.setMoneyNum(Integer.parseInt(PlatformInterface.getRMBVal()));                                    //角色当前余额，必须为number

        Lhwl_Platform.getInstance().fhwf_SubmitExtendData(extraData);
    }

    /**
     * Maps game message codes to SDK actions. Codes 1, 5, 11, 12 and 16 submit role data with SDK
     * types 1, 4, 2, 3 and 5; 13, 17 and 29 have their own branches; any other code is only
     * logged.
     */
    @Override
    public void DealMessage(int nType, String fMess) {
        Log.i(DodLog.TAG, getChannelName() + " DealMessage type:" + nType);

        switch (nType){
            case 1:{
                SubmitExtendData(1);
            }
            break;
            case 5:{
                SubmitExtendData(4);
            }
            break;
            case 11:{
                SubmitExtendData(2);
            }
            break;
            case 12:{
                SubmitExtendData(3);
            }
            break;
            // IsBind equal to 1 opens binding. Any other value, a missing key or unparseable fMess
            // opens the user center instead.
            case 13:{
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jb = new JSONObject(fMess);
                            if(jb.has("IsBind")){
                                int bind = jb.getInt("IsBind");

                                if(bind == 1){
                                    Lhwl_Platform.getInstance().fhwf_bind(mContext);
                                }
                                else{
                                    Lhwl_Platform.getInstance().fhwf_showUserCenter(mContext);
                                }
                            }
                            else{
                                Lhwl_Platform.getInstance().fhwf_showUserCenter(mContext);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Lhwl_Platform.getInstance().fhwf_showUserCenter(mContext);
                        }
                    }
                });

            }
            break;
            case 16:{
                SubmitExtendData(5);
            }
            break;
            // Only logs fMess; nothing else is done for this code.
            case 17:{
                DodLog.i(DodLog.TAG, "PDTSetPayUrl:"+fMess);
            }
            break;

            case 29:{
               mContext.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       Lhwl_Platform.getInstance().fhwf_showCustomerService(mContext);
                   }
               });

            }
            break;
            default:
                break;
        }
    }

    /**
     * Reports exit to the game immediately with true, without calling the SDK, and returns 1.
     */
    @Override
    public int exitGame() {
        Log.i(DodLog.TAG, getChannelName() + " exitGame");

        
        PlatformInterface.OnPlatformExit(true);

        return 1;
    }

    /**
     * When isGetAwardBtn is true, the reward for actType is requested first. Then actType 1 shares
     * a link and 2 opens a like, while any other type gets only the reward call.
     */
    @Override
    public void reqSpringGameFBAct(int actType, boolean isGetAwardBtn) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(isGetAwardBtn){
                    Lhwl_Platform.getInstance().getReWard(actType);
                }

                if(actType == ShareType){
                    //分享
                    Lhwl_Platform.getInstance().fhwf_FBsharelink(mContext);
                }
                else if(actType == ThumbupType){
                    //点赞
                    Lhwl_Platform.getInstance().fhwf_dz(mContext);
                }
            }
        });
    }

    @Override
    public String getSdkCountryInfo() {
        return null;
    }


    /**
     * The empty installer package leaves the market Intent without a target package, so any app
     * that handles the URI may open it.
     */
    public static void RequestStoreReview(){
        String forwardAppPackage = mContext.getPackageName();
        String installerPackage = "";
        LaunchAppDetail(forwardAppPackage, installerPackage);
    }

    private static void LaunchAppDetail(String appPackage, String installerPackage)
    {
        try
        {
            if (TextUtils.isEmpty(appPackage)) return;
            Uri uri = Uri.parse("market://details?id=" + appPackage);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            if (!TextUtils.isEmpty(installerPackage)) intent.setPackage(installerPackage);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 启动该页面即可
            mContext.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
