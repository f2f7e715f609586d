/*
 * Adds the pay-request fields to the role parameter map, storing each string under the key the
 * server reads; a later call with the same key overwrites the earlier value.
 */
package com.valratec.mobile.net.model;

public class Lhwl_PayParams extends Lhwl_RoleParams {
    public void setServerId(String serverId) {
        values.put("serverid", serverId);
    }

    public void setRoleLevel(String roleLevel) {
        values.put("rolelevel", roleLevel);
    }

    public void setProductId(String productId) {
        values.put("productid", productId);
    }

    public void setCpOrderId(String cpOrderId) {
        values.put("cporderid", cpOrderId);
    }

    public void setExt1(String ext1) {
        values.put("ext1", ext1);
    }
}
