// Stand-in for the sign-in service's user lookup, which is not rebuilt: it answers at once from the
// session kept on the device.
package com.syvolin.magicmaths.wxapi;

import com.syvolin.magicmaths.AD.MyApp;
import com.syvolin.magicmaths.AD.OnBasicListener;

public class HttpUtilXYPro {

    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public interface OnOffLine {
        void result(boolean offLine);
    }

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    /**
     * An expired session is reported offline.
     */
    public void findUserBean(OnBasicListener onBasicListener, OnOffLine onOffLine) {
        if (!YYPaySDK.isExpired(MyApp.getContext())) {
            onBasicListener.result(true, YYPaySDK.getSessionID(MyApp.getContext()));
        } else {
            onOffLine.result(true);
        }
    }
}
