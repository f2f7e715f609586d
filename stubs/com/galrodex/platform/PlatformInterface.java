package com.galrodex.platform;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game host's static bridge to the Unity game (not in this repo). It records and
 * prints what the game receives, and holds the role data and SDK config values the game would give.
 */
public class PlatformInterface {
    public static final List<String> received = new ArrayList<>();
    public static final Map<String, String> sdkCfg = new HashMap<>();
    public static String areaId = "1", areaName = "S1", roleId = "r100", roleName = "Hero", level = "12", rmb = "300";

    private static void receive(String what) {
        received.add(what);
        System.out.println("game received: " + what);
    }

    public static void onLoginSuccess(JSONObject jb) { receive("onLoginSuccess " + jb); }
    public static void PlatformToGameLogout() { receive("PlatformToGameLogout"); }
    public static void sendU3dMessage(String name, JSONObject jb) { receive(name + " " + jb); }
    public static void onPayCancel(int code) { receive("onPayCancel " + code); }
    public static void OnPlatformExit(boolean exit) { receive("OnPlatformExit " + exit); }
    public static String GetDodSdkCfg(String key) { return sdkCfg.get(key); }
    public static String getAreaID() { return areaId; }
    public static String getAreaName() { return areaName; }
    public static String getRoleID() { return roleId; }
    public static String getRoleName() { return roleName; }
    public static String getLevel() { return level; }
    public static String getRMBVal() { return rmb; }
}
