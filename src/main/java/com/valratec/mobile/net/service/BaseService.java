package com.valratec.mobile.net.service;

import com.valratec.mobile.net.context.Lhwl_ApplicationContext;
import com.valratec.mobile.net.utilss.MD5;

public class BaseService {
    /**
     * Hashes the shared context's UDID with MD5, giving 32 lowercase hex characters.
     */
    public static String encryptUDID() {
        return MD5.getMD5String(Lhwl_ApplicationContext.shareContext().getUdid());
    }
}
