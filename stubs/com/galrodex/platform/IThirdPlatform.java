package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** Stand-in for the game host's channel plug-in interface (not in this repo). */
public interface IThirdPlatform {
    String getChannelName();
    int login();
    void GameToPlatformLogout();
    void doSdkPay(String itemName, String itemId, String itemNum, int coin, float price, String extData);
    void onDestroy();
    void onRestart();
    void onResume();
    void onPause();
    void onStart();
    void onStop();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onSaveInstanceState(Bundle outState);
    void onConfigurationChanged(Configuration newConfig);
    void onNewIntent(Intent intent);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onBackPressed();
    void initWithInstance(Activity context, Bundle savedInstanceState);
    void initThirdSdk();
    void DealMessage(int nType, String fMess);
    int exitGame();
    void reqSpringGameFBAct(int actType, boolean isGetAwardBtn);
    String getSdkCountryInfo();
}
