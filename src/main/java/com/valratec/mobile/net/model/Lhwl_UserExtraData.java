package com.valratec.mobile.net.model;

import java.util.HashMap;
import java.util.Map;

/** Role data for the server, by the names it reads. */
public class Lhwl_UserExtraData {
    private final Map<String, String> values = new HashMap<>();

    public Map<String, String> getValues() {
        return values;
    }

    public void setDataType(int dataType) {
        values.put("datatype", String.valueOf(dataType));
    }

    public void setServerId(int serverId) {
        values.put("serverid", String.valueOf(serverId));
    }

    public void setServerName(String serverName) {
        values.put("servername", serverName);
    }

    public void setRoleId(String roleId) {
        values.put("roleid", roleId);
    }

    public void setRoleName(String roleName) {
        values.put("rolename", roleName);
    }

    public void setRoleLevel(int roleLevel) {
        values.put("rolelevel", String.valueOf(roleLevel));
    }

    public void setMoneyNum(int moneyNum) {
        values.put("money", String.valueOf(moneyNum));
    }
}
