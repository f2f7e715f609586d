/*
 * Adds role-report fields to the shared parameter map, turning each int into its decimal text; for
 * example, setRoleLevel(5) stores "5" under "rolelevel".
 */
package com.valratec.mobile.net.model;

public class Lhwl_UserExtraData extends Lhwl_RoleParams {
    public void setDataType(int dataType) {
        values.put("datatype", String.valueOf(dataType));
    }

    public void setServerId(int serverId) {
        values.put("serverid", String.valueOf(serverId));
    }

    public void setRoleLevel(int roleLevel) {
        values.put("rolelevel", String.valueOf(roleLevel));
    }

    /**
     * The amount is stored under the key "money", not "moneynum".
     */
    public void setMoneyNum(int moneyNum) {
        values.put("money", String.valueOf(moneyNum));
    }
}
