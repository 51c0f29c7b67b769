package com.vallador.activity.personal;

/**
 * Callback event kinds. Reordering the constants changes their ordinal() values and the order
 * returned by values().
 */
public enum CallbackType {
    //签约回调
    CONTRACT_SUBMIT,
    ANSUNKNOW_NEW_MESSAGE,
    //开通门店购买门店商品
    PACHASE_OPEN_STORE_GOODS,
    //月目标增加某项回调
    ADD_MONTH_PURPOSE,

    //打卡列表返回
    CLOCKIN,
    //资质认证状态的刷新
    REFRESH_CEERTIFICATION_STATUS,
    //创建课程的回调
    CREAT_CAMP,
    //切换签到的项目
    SWICH_ITEM,
    //提交申请成功返回
    APPLYDATA_SUCCESS,
    //兑换券返回页面
    REFRSH_EXCHANGE,
    STORECHERCK_SUBMIT_IMAGE,
    STORECHERCK_SUBMIT_IMAGE_SUCCESS,
    //刷新视图
    REFRESH_VIEW,
    REFRESH_PERSONAL_VIEW,
    //刷新采购单列表
    REFRESH_PURCHASEORDERS_LIST,
    //提交升级成功回调
    SUBMIT_UPGRADE_SUCCESS,
    //刷新券名称
    REFRESH_ONCE_COUPON_NAME,
    //协议签署返回提示
    SHOW_SIGN_POP,
}
