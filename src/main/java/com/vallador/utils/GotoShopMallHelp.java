/*
 * Launches the released build of a WeChat mini program page through the WeChat SDK, using the app
 * id from the "wx" key held by KeyManager, and shows a toast instead when that key is missing.
 */
package com.vallador.utils;

import android.content.Context;

import com.melvetix.utils.pay.wxpay.WeChatParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a page of the shop mall, a WeChat mini program, through the WeChat app.
 */
public class GotoShopMallHelp {

    /**
     * @param path          the page inside the mini program, e.g. "pages/index/index?scene=bag@12"
     * @param miniProgramId the mini program's original id (gh_...)
     */
    public static void gotoShopMall(Context context, String path, String miniProgramId) {
        WeChatParams key = (WeChatParams) KeyManager.getInstance().getKey("wx");
        if (key == null) { // no WeChat app key registered: the mini program can't be opened
            com.melvetix.utils.Util.showToast(context, "暂时无法打开微信小程序");
            return;
        }
        // An API object is created on each call with the registered app id, and sendReq hands the
        // request to the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, key.getKWXAppID());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        // Always the release build, never a test or preview one.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
