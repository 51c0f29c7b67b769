/*
 * Holds the shared constants for the store-opening and franchise flows: store types, payment
 * states, application type codes, agreement page addresses, keys for uploaded images, activity
 * result codes and business type codes. The class has no methods or state; callers compare or pass
 * these values directly. Several groups reuse the same string values, so what a value means
 * depends on which group the caller is working with.
 */
package com.vallador.utils;

public class OpenStoreHelper {
    // 门店类型
    public static final String FLAGSHIP = "FLAGSHIP"; // 旗舰店
    public static final String STUDIO = "STUDIO"; // 工作室
    /**
     * STANDARD and SUPERMARKET have no note of their own; like the other store types, each value
     * equals its constant name.
     */
    public static final String STANDARD = "STANDARD";
    public static final String COMMUNITY = "COMMUNITY"; // 社区店
    public static final String OPERATIONCENTER = "OPERATIONCENTER"; // 运营中心
    public static final String SUPERMARKET = "SUPERMARKET";

    // 门店默认总价
    public static final double STORE_TOTAL_MONEY = 32000;
    // 申请付款
    public static final String NOT_SUBMITE = "0";
    /**
     * Payment states are the strings 0 to 3, in order: not submitted, awaiting review, awaiting
     * payment, paid.
     */
    public static final String WAITING_CHECK = "1";
    public static final String WAITING_PAY = "2";
    public static final String PAYED = "3";

    // 门店购买商品
    public static final String PACHASE_OPEN_STORE_GOODS_MEMO = "OS201906";
    // 上架商品 0 不上架 1 上架
    public static final boolean OFF_STORE_GOODS = false;
    /**
     * Unlike OFF_STORE_GOODS above, which is a boolean, this is the string "1" that matches the
     * 0/1 convention in the note.
     */
    public static final String ON_STORE_GOODS = "1";

    //公共申请开店以及加盟资料提交状态
    public static final String COMMONAPPLYTYPE ="1";//表示 申请为公共申请开店资料
    public static final String ZMDTYPE ="2";//表示 申请为专卖店资料
    public static final String QJDTYPE ="3";//表示 申请为旗舰店资料
    public static final String YYZXTYPE ="4";//表示 申请为运营中心资料
    public static final String GZSTYPE = "5";//表示 申请为工作室资料
    public static final String ZHDTYPE = "6";//表示 申请为资源整合店申请资料
    public static final String XQDTYPE = "7";//表示 申请为专区旗舰店资料
    public static final String XQDREVIVE = "8";//表示 申请为专区旗舰店标准版升级资料
    /**
     * From here the conversion codes reuse values of the submission types above: 3, 4, 5, 6, 7 and
     * 8 each appear twice, so comparing the value alone can't tell which group it came from.
     */
    public static final String XQDTOZMDTYPE = "3";//表示 申请类型为可转旗舰店-》可转专卖店
    public static final String ZMDREVIVE = "8";//表示 申请类型为专卖店标准版升级资料
    public static final String ZMDTOXQDTYPE = "7";//表示 申请类型为专卖店-》可转专区旗舰店
    public static final String XSDANDXWDTOZMDTYPE = "4";//表示 申请类型为可转学生店及学校代理-》非增值版专卖店资料申请
    public static final String XWDTOZMDTYPE = "5";//表示 申请类型为可转学伟大-》专卖店资料申请
    public static final String XWDTOXQDTYPE = "6";//表示 申请类型为可转学伟大-》专区旗舰店标准版资料申请
    /**
     * Unlike the numeric codes, these two are lowercase letter codes.
     */
    public static final String CD = "cd";//表示 撤店类型
    public static final String QZ = "qz";//表示迁址类型

    //协议网址
    public static final String OPEN_STORE_AGREEMENT = "https://agreement-bucket.example/test/%E9%97%A8%E5%BA%97%E5%8D%8F%E8%AE%AE.html";
    /**
     * The addresses are already percent-encoded and are used as they are, so callers should not
     * encode them again.
     */
    public static final String OPEN_STORE_QZ_AGREEMENT = "https://agreement-bucket.example/test/%E8%BF%81%E5%9D%80%E8%A7%84%E5%88%99.html";
    public static final String OPEN_STORE_CD_AGREEMENT = "https://agreement-bucket.example/test/%E6%92%A4%E5%BA%97%E8%A7%84%E5%88%99.html";
    public static final String OPEN_STORE_GZS_AGREEMENT = "https://agreement-bucket.example/test/%E5%B7%A5%E4%BD%9C%E5%AE%A4%E5%8D%8F%E8%AE%AE.html";
    public static final String OPEN_STORE_ZMD_AGREEMENT = "https://agreement-bucket.example/test/%E4%B8%93%E5%8D%96%E5%BA%97%E5%8D%8F%E8%AE%AE.html";
    public static final String OPEN_STORE_ZMD_QZ_AGREEMENT = "https://agreement-bucket.example/test/%E4%B8%93%E5%8D%96%E5%BA%97%E8%BF%81%E5%9D%80%E8%A7%84%E5%88%99.html";
    public static final String OPEN_STORE_ZMD_CD_AGREEMENT = "https://agreement-bucket.example/test/%E4%B8%93%E5%8D%96%E5%BA%97%E6%92%A4%E5%BA%97%E8%A7%84%E5%88%99.html";
    public static final String OPEN_STORE_QJD_AGREEMENT = "https://agreement-bucket.example/test/%E6%97%97%E8%88%B0%E5%BA%97%E5%8D%8F%E8%AE%AE.html";
    public static final String OPEN_STORE_ZHD_AGREEMENT = "https://agreement-bucket.example/test/%E8%B5%84%E6%BA%90%E6%95%B4%E5%90%88%E5%BA%97%E5%8D%8F%E8%AE%AE.html";
    public static final String OPEN_STORE_YYZX_AGREEMENT = "https://agreement-bucket.example/test/%E8%BF%90%E8%90%A5%E4%B8%AD%E5%BF%83%E5%8D%8F%E8%AE%AE%20.html";

    /**
     * These two sit under a different path segment from the addresses above.
     */
    public static final String OPEN_STORE_ZMD_SUCCESS_AGREEMENT = "https://agreement-bucket.example/argeement/%E4%B8%93%E5%8D%96%E5%BA%97%E5%90%88%E4%BD%9C%E5%8D%8F%E8%AE%AE.html";
    public static final String OPEN_STORE_QJD_SUCCESS_AGREEMENT = "https://agreement-bucket.example/argeement/%E6%97%97%E8%88%B0%E5%BA%97%E5%90%88%E4%BD%9C%E5%8D%8F%E8%AE%AE.html";
    public static final String OPEN_STORE_ZHD_CD_AGREEMENT = "https://agreement-bucket.example/test/%E8%B5%84%E6%BA%90%E6%95%B4%E5%90%88%E5%BA%97%E6%92%A4%E5%BA%97%E8%A7%84%E5%88%99%E6%9C%AC.html";
    /**
     * Unlike the others, this address points to a numbered page on a different host rather than an
     * html file.
     */
    public static final String OPEN_STORE_XQD_AGREEMENT ="https://m.store.example/pages/agreement/1004";

    //开店/加盟资料提交部分
    public static final String SUBMIT_REMOVE_IMAGE_TYPE = "remove";//迁址图ID
    /**
     * These strings tag each uploaded image by kind; the values are short keys that don't always
     * match the constant name, as with the key gound for the background wall image.
     */
    public static final String SUBMIT_FRIEND_IMAGE_TYPE = "friend";//邻近门店名片ID
    public static final String SUBMIT_ZL_IMAGE_TYPE = "zulin";//房租缴费凭证
    public static final String SUBMIT_BACKGROUND_IMAGE_TYPE = "gound";//背景墙图
    public static final String SUBMIT_FOOD_IMAGE_TYPE = "food";//食品经营证
    public static final String SUBMIT_HEALTH_IMAGE_TYPE = "sanitory";//卫生许可证
    public static final String SUBMIT_SHOWROOM1_IMAGE_TYPE = "showroom1";//样板房照片1
    public static final String SUBMIT_SHOWROOM2_IMAGE_TYPE = "showroom2";//样板房照片2
    public static final String SUBMIT_CARD_IMAGE_TYPE = "card";//身份证
    public static final String SUBMIT_REMOVE_SHOP = "apply";//撤店申请
    public static final String SUBMIT_MEDICAL_IMAGE_TYPE = "medical";//医疗器械经营许可证
    //学历认证部分
    public static final String SUBMIT_BACK_IMAGE_TYPE = "back";//学历认证照片带背面
    public static final String SUBMIT_CERTIFICATION_IMAGE_TYPE = "certification";//学生证认证
    public static final String SUBMIT_DX_CERTIFICATION_IMAGE_TYPE = "university_certification";//大学生学生证专用


    /**
     * Result codes are 0x64, which is 100, plus a step: this one is 102, and the codes rise by one
     * up to 112 for SUMIT_FIXTURE, so each stays distinct.
     */
    public static final int SUBMIT_NEW_STORE_RESULT_CODE = 0x64 + 0x02;
    public static final int SUBMIT_ZL_IMAGE_RESULT_CODE = 0x64 + 0x03;
    public static final int SUBMIT_BACK_STORE_INFO_RESULT_CODE = 0x64 + 0x04;
    public static final int SUBMIT_PAY_SERVICE_FEE_RESULT_CODE = 0x64 + 0x05;
    public static final int SUBMIT_CHANGE_STORE_INFO_RESULT_CODE = 0x64 + 0x06;
    public static final int SUBMIT_Apply_Build_Store_RESULT_CODE = 0x64 + 0x07;
    public static final int SUBMIT_CERTIFICATION_IMAGE_RESULT_CODE = 0x64 + 0x08;
    public static final int SUBMIT_FIXTURE_DONE_RESULT_CODE = 0x64 + 0x09;
    public static final int SUBMIT_FIXTURE_DONE_IMAGE_IMAGE_RESULT_CODE = 0x64 + 0x0A;
    /**
     * PAY_FIXTURE is 0x64 + 0x0B, that is 100 + 11 = 111.
     */
    public static final int PAY_FIXTURE = 0x64 + 0x0B;
    public static final int SUMIT_FIXTURE = 0x64 + 0x0C;


    /**
     * Here "0" is the done state and "1" the none state.
     */
    public static final String SUBMIT_CERTIFICATION_DONE = "0";
    public static final String SUBMIT_CERTIFICATION_NONE = "1";
    //工作室升级标准版到旗舰店标准版标识
    public static final String BRANCH_TO_MAIN = "9";
    /**
     * The business type codes are strings: KD is 60, CD 61 and QZ 62, so they aren't declared in
     * numeric order.
     */
    public static final String CD_BUSINESS_TYPE = "61";
    public static final String KD_BUSINESS_TYPE = "60";
    public static final String QZ_BUSINESS_TYPE = "62";

}
