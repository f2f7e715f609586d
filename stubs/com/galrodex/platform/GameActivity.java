package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrodex.thirdPlatform.ThirdPlatform;

/**
 * Stand-in for the game's Activity (the Unity activity of the game host, not in this repo): it
 * creates the channel plug-in, hands itself over and forwards its lifecycle calls.
 */
public class GameActivity extends Activity {
    public IThirdPlatform platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform = new ThirdPlatform();
        platform.initWithInstance(this, savedInstanceState);
    }

    @Override
    protected void onResume() { super.onResume(); platform.onResume(); }

    @Override
    protected void onPause() { super.onPause(); platform.onPause(); }

    @Override
    protected void onDestroy() { super.onDestroy(); platform.onDestroy(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platform.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        platform.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
