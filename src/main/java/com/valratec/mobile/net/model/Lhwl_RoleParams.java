package com.valratec.mobile.net.model;

import java.util.HashMap;
import java.util.Map;

/** A role's values for a server request, by the names the server reads. */
public abstract class Lhwl_RoleParams {
    protected final Map<String, String> values = new HashMap<>();

    public Map<String, String> getValues() {
        return values;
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
}
