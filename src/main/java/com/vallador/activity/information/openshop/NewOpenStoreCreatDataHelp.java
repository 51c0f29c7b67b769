package com.vallador.activity.information.openshop;

import android.content.Context;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开店创建数据
 */
public class NewOpenStoreCreatDataHelp {

    public static final String STORES_STATE_1 = "1";
    public static final String STORES_STATE_2 = "2";
    public static final String STORES_STATE_3 = "3";
    public static final String STORES_STATE_4 = "4";
    public static final String STORES_STATE_5 = "5";
    public static final String STORES_STATE_6 = "6";
    public static final String STORES_STATE_7 = "7";
    public static final String STORES_STATE_8 = "8";
    public static final String STORES_STATE_9 = "9";
    public static final String STORES_STATE_10 = "10";
    public static final String STORES_STATE_11 = "11";
    public static final String STORES_STATE_12 = "12";
    public static final String STORES_STATE_13 = "13";
    public static final String STORES_STATE_14 = "14";
    public static final String STORES_STATE_15 = "15";
    public static final String STORES_STATE_16 = "16";
    public static final String STORES_STATE_17 = "17";
    public static final String STORES_STATE_18 = "18";
    public static final String STORES_STATE_19 = "19";
    public static final String STORES_STATE_20 = "20";
    public static final String STORES_STATE_22 = "22";
    public static final String STORES_STATE_23 = "23";
    public static final String STORES_STATE_24 = "24";
    public static final String STORES_STATE_25 = "25";
    public static final String STORES_STATE_26 = "26";
    public static final String STORES_STATE_29 = "29";
    public static final String STORES_STATE_30 = "30";
    public static final String STORES_STATE_31 = "31";
    public static final String STORES_STATE_32 = "32";
    public static final String STORES_STATE_33 = "33";
    public static final String STORES_STATE_34 = "34";
    public static final String STORES_STATE_35 = "35";


    public static final String FITUP_STATE_1 = "1";
    public static final String FITUP_STATE_2 = "2";
    public static final String FITUP_STATE_3 = "3";
    public static final String FITUP_STATE_4 = "4";

    /**
     * "9" and "11" set the same title and background type 3. "4" and "10" set only the title, so
     * the background stays as it was. Putting the literal first means a null status matches
     * nothing and leaves the bean unchanged.
     */
    private static void setAddrStatus(NewStoreApplyProcessBean.ListBean listBean, String status) {
        if ("9".equals(status)) {
            listBean.setTitle2("审核组工作人员1个工作日内企业微信联系您");
            listBean.setBackgroundType(3);
        } else if ("4".equals(status) || "10".equals(status)) {
            listBean.setTitle2("点击提交同意书");
        } else if ("11".equals(status)) {
            listBean.setTitle2("审核组工作人员1个工作日内企业微信联系您");
            listBean.setBackgroundType(3);
        } else if ("3".equals(status)) {

        }
    }

    /**
     * Picks the step list for a store type. The type "2" builders get isHasContract and
     * auditingFeeStatus; most other builders get type instead. Null bannerText, processing or
     * auditingFeeStatus never throw here, because each is compared literal-first.
     */
    public static List<NewStoreApplyProcessBean.ListBean> creatOpenStoreData(Context context,
                                                                             String type,
                                                                             String statues,
                                                                             boolean atwStore,
                                                                             NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,
                                                                             boolean isHasContract,
                                                                             String bannerText,
                                                                             String processing,
                                                                             String auditingFeeStatus) {
        List<NewStoreApplyProcessBean.ListBean> sourceDataList = new ArrayList<>();
        // A String switch calls type.hashCode(), so a null type throws NullPointerException. A
        // type outside "2" to "7" returns the empty list created above.
        switch (type) {
            case "2":
                // processing "32" is checked before bannerText, so it wins whatever the banner
                // value is.
                if ("32".equals(processing)) {
                    sourceDataList = creatOpenDirectZMDStoreData(statues, atwStore, fixtureProcess, isHasContract, auditingFeeStatus);
                } else if ("3".equals(bannerText)) {
                    sourceDataList = creatOpenXQDTOZMDStoreData(statues, atwStore, fixtureProcess, isHasContract, auditingFeeStatus);
                } else if ("4".equals(bannerText)) {
                    // bannerText "4" and "9" build the same list.
                    sourceDataList = creatNewOpenZMDStoreData(statues, atwStore, fixtureProcess, isHasContract, auditingFeeStatus);
                } else if ("5".equals(bannerText)) {
                    sourceDataList = creatOpenXWDTOZMDStoreData(statues, atwStore, fixtureProcess, isHasContract, auditingFeeStatus);
                } else if ("8".equals(bannerText)) {
                    sourceDataList = creatOpenZMDStoreReviveData(statues, atwStore, fixtureProcess, isHasContract, auditingFeeStatus);
                } else if ("9".equals(bannerText)) {
                    sourceDataList = creatNewOpenZMDStoreData(statues, atwStore, fixtureProcess, isHasContract, auditingFeeStatus);
                } else {
                    // Any other bannerText, including null, falls through to this builder.
                    sourceDataList = NewOpenStoreCreatDataHelp.creatOpenZMDStoreData(statues, atwStore, fixtureProcess, isHasContract, auditingFeeStatus);
                }
                break;
            case "3":
                // "3" and "4" share one builder, and type is passed so it can tell them apart.
                sourceDataList = NewOpenStoreCreatDataHelp.creatOpenQJDStoreData(statues, atwStore, fixtureProcess, type);
                break;
            case "4":
                sourceDataList = NewOpenStoreCreatDataHelp.creatOpenQJDStoreData(statues, atwStore, fixtureProcess, type);
                break;
            case "5":
            case "7":
                // processing "31" only changes the result when bannerText is "1" or "8".
                if ("1".equals(bannerText) || "8".equals(bannerText)) {
                    if ("31".equals(processing)) {
                        sourceDataList = NewOpenStoreCreatDataHelp.creatOpenXQDFormalRegisterStoreData(statues, atwStore, fixtureProcess, type, auditingFeeStatus);
                    } else {
                        sourceDataList = NewOpenStoreCreatDataHelp.creatOpenXQDFormalStoreData(statues, atwStore, fixtureProcess, type, auditingFeeStatus);
                    }
                } else if ("2".equals(bannerText)) {
                    sourceDataList = NewOpenStoreCreatDataHelp.creatOpenXQDStoreData(statues, atwStore, fixtureProcess, type);
                } else if ("6".equals(bannerText)) {
                    sourceDataList = NewOpenStoreCreatDataHelp.creatOpenXWDTOXQDStoreData(statues, atwStore, fixtureProcess, type, auditingFeeStatus);
                } else if ("7".equals(bannerText)) {
                    sourceDataList = creatOpenZMDTOXQDStoreData(statues, atwStore, fixtureProcess, type, auditingFeeStatus);
                }
                // If no bannerText branch matched, the list stays empty for "5" and "7".
                break;
            case "6":
                sourceDataList = NewOpenStoreCreatDataHelp.creatOpenZHDStoreData(statues, atwStore, fixtureProcess, type);
                break;
            default:
                break;
        }
        return sourceDataList;
    }

}
