package com.valratec.mobile.net.model;

import java.util.HashMap;
import java.util.Map;

/** An order's request values, by the names the server reads. */
public class Lhwl_PayParams {
    private final Map<String, String> values = new HashMap<>();

    public Map<String, String> getValues() {
        return values;
    }

    public void setServerId(String serverId) {
        values.put("serverid", serverId);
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

    public void setRoleLevel(String roleLevel) {
        values.put("rolelevel", roleLevel);
    }

    public void setPruductId(String productId) {
        values.put("productid", productId);
    }

    public void setCpOrderId(String cpOrderId) {
        values.put("cporderid", cpOrderId);
    }

    public void setExt1(String ext1) {
        values.put("ext1", ext1);
    }
}
