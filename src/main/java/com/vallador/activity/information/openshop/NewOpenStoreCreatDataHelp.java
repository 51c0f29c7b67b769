/*
 * Turns a store application's codes into the ordered list of step rows that a progress screen
 * shows, for opening, relocating and removing a store. creatOpenStoreData and creatChangeStoreData
 * pick a private builder by store type and application codes; creatRemoveStoreData and
 * creatZHDRemoveStoreData build their rows directly. Each builder makes fresh rows with
 * getDefaultListBean, gives each a title, subtitle and route path, and adds them in display order.
 * It then switches on one status code to set each row's state, tobeSub, subtitles and background
 * type. In several branches setAddrStatus then adjusts the site-review row from a second code. The
 * class keeps no mutable state, so every call returns a new list of new rows.
 */
package com.vallador.activity.information.openshop;

import android.content.Context;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开店创建资料助手类
 */
/**
 * 开店或者迁址的标准流程
 * */
/**
 * 新版开店步骤数据帮助类
 */
/**
 * 开店创建数据
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * String codes whose values equal their numeric suffix, from "1" to "35", with no entries for
     * 21, 27 or 28. The builders below compare status codes against string literals with these
     * same values, such as "10" or "31", rather than against these names. Changing a value here
     * therefore does not change what any builder matches, and a builder that needs a new code
     * needs its own literal case.
     */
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


    /**
     * A second group of codes, "1" to "4", with the same values as STORES_STATE_1 to
     * STORES_STATE_4. A bare string such as "2" cannot show which group it was meant for, so
     * callers have to know from context which group they are comparing against.
     */
    public static final String FITUP_STATE_1 = "1";
    public static final String FITUP_STATE_2 = "2";
    public static final String FITUP_STATE_3 = "3";
    public static final String FITUP_STATE_4 = "4";

    /**
     * Adjusts one row's subtitle, and in two cases its background type, from a second status code.
     * "9" and "11" give the same staff-contact subtitle and background type 3. "4" and "10" give
     * only a subtitle asking the user to tap and submit a consent form. Any other code, null
     * included, leaves the row unchanged, because each test calls equals on the literal. Every
     * caller in this class runs it after its own setters for that row, so its values win. For
     * example, a row the caller set to background 1 ends at 3 when the code is "9".
     */
    private static void setAddrStatus(NewStoreApplyProcessBean.ListBean listBean, String status) {
        if ("9".equals(status)) {
            listBean.setTitle2("审核组工作人员1个工作日内企业微信联系您");
            // Background 3 goes with a staff-contact subtitle here, the same pairing the builders
            // use on a row that waits for staff.
            listBean.setBackgroundType(3);
        } else if ("4".equals(status) || "10".equals(status)) {
            // No background type is set here, so the row keeps the one its caller gave it; every
            // caller in this class sets 1 on the row just before calling.
            listBean.setTitle2("点击提交同意书");
        } else if ("11".equals(status)) {
            listBean.setTitle2("审核组工作人员1个工作日内企业微信联系您");
            listBean.setBackgroundType(3);
        } else if ("3".equals(status)) {

        }
    }

    /**
     * Picks the step list for a store type. The type "2" builders get payMethods and
     * intentionStatus; most other builders get type instead. Null applyType, registerLevel or
     * intentionStatus never throw here, because each is compared literal-first.
     */
    public static List<NewStoreApplyProcessBean.ListBean> creatOpenStoreData(Context context,
                                                                             String type,
                                                                             String statues,
                                                                             boolean activeTreatment,
                                                                             NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,
                                                                             boolean payMethods,
                                                                             String applyType,
                                                                             String registerLevel,
                                                                             String intentionStatus) {
        // Starting with an empty list makes unhandled type and applyType combinations return an
        // empty list rather than null.
        List<NewStoreApplyProcessBean.ListBean> sourceDataList = new ArrayList<>();
        // A null type throws NullPointerException here, because a switch on a String calls
        // hashCode. A null statues throws only once a builder is reached, in that builder's own
        // switch.
        switch (type) {
            case "2":
                // registerLevel "32" is checked before applyType, so it wins whatever the applyType
                // value is.
                if ("32".equals(registerLevel)) {
                    // This builder has no submitted-application row: its first row is signing, so
                    // its codes mean different rows than in the builders below.
                    sourceDataList = creatOpenDirectZMDStoreData(statues, activeTreatment, fixtureProcess, payMethods, intentionStatus);
                } else if ("3".equals(applyType)) {
                    // applyType "3" builds seven rows whose second row is the catch-up payment of
                    // brand fee, deposit and training fee.
                    sourceDataList = creatOpenXQDTOZMDStoreData(statues, activeTreatment, fixtureProcess, payMethods, intentionStatus);
                } else if ("4".equals(applyType)) {
                    // applyType "4" and "9" build the same list.
                    sourceDataList = creatNewOpenZMDStoreData(statues, activeTreatment, fixtureProcess, payMethods, intentionStatus);
                } else if ("5".equals(applyType)) {
                    // applyType "5" builds seven rows whose second row is a package purchase, with
                    // signing placed before site review.
                    sourceDataList = creatOpenXWDTOZMDStoreData(statues, activeTreatment, fixtureProcess, payMethods, intentionStatus);
                } else if ("8".equals(applyType)) {
                    // applyType "8" builds seven rows with a catch-up fee row second and contract
                    // upload before signing.
                    sourceDataList = creatOpenZMDStoreReviveData(statues, activeTreatment, fixtureProcess, payMethods, intentionStatus);
                } else if ("9".equals(applyType)) {
                    sourceDataList = creatNewOpenZMDStoreData(statues, activeTreatment, fixtureProcess, payMethods, intentionStatus);
                } else {
                    // Any other applyType, including null, falls through to this builder.
                    sourceDataList = NewOpenStoreCreatDataHelp.creatOpenZMDStoreData(statues, activeTreatment, fixtureProcess, payMethods, intentionStatus);
                }
                break;
            case "3":
                // Types "3" and "4" reach the same five-row builder and differ only in the type
                // value passed along.
                sourceDataList = NewOpenStoreCreatDataHelp.creatOpenQJDStoreData(statues, activeTreatment, fixtureProcess, type);
                break;
            case "4":
                sourceDataList = NewOpenStoreCreatDataHelp.creatOpenQJDStoreData(statues, activeTreatment, fixtureProcess, type);
                break;
            case "5":
            case "7":
                // registerLevel "31" only changes the result when applyType is "1" or "8".
                if ("1".equals(applyType) || "8".equals(applyType)) {
                    if ("31".equals(registerLevel)) {
                        // The register variant puts signing straight after the fee row and before
                        // site review; the formal variant below has no signing row until after
                        // contract review. Both receive intentionStatus.
                        sourceDataList = NewOpenStoreCreatDataHelp.creatOpenXQDFormalRegisterStoreData(statues, activeTreatment, fixtureProcess, type, intentionStatus);
                    } else {
                        sourceDataList = NewOpenStoreCreatDataHelp.creatOpenXQDFormalStoreData(statues, activeTreatment, fixtureProcess, type, intentionStatus);
                    }
                } else if ("2".equals(applyType)) {
                    // Unlike the other builders in this branch, the eight-row builder is not given
                    // intentionStatus, so no second address code can change its rows.
                    sourceDataList = NewOpenStoreCreatDataHelp.creatOpenXQDStoreData(statues, activeTreatment, fixtureProcess, type);
                } else if ("6".equals(applyType)) {
                    // applyType "6" builds six rows with a package purchase second and signing
                    // third.
                    sourceDataList = NewOpenStoreCreatDataHelp.creatOpenXWDTOXQDStoreData(statues, activeTreatment, fixtureProcess, type, intentionStatus);
                } else if ("7".equals(applyType)) {
                    // type is passed as this builder's fourth argument, which it names mianQian.
                    sourceDataList = creatOpenZMDTOXQDStoreData(statues, activeTreatment, fixtureProcess, type, intentionStatus);
                }
                // If no applyType branch matched, the list stays empty for "5" and "7".
                break;
            case "6":
                // Type "6" builds only three rows: application, site review and fit-out check.
                sourceDataList = NewOpenStoreCreatDataHelp.creatOpenZHDStoreData(statues, activeTreatment, fixtureProcess, type);
                break;
            // Type "1" has no case, so it lands here with the empty list, as does any other
            // unlisted type.
            default:
                break;
        }
        // Each builder makes a new ArrayList per call, so a caller that edits the returned list
        // affects no other call's result.
        return sourceDataList;
    }

    /**
     * Always returns a new list of eight steps in display order. Only the status codes in the switch
     * change the rows; any other code returns them exactly as first built.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDStoreData(String status,
                                            boolean activeTreatment,
                                            NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean,String type) {
        //已提交申请
        ArrayList<NewStoreApplyProcessBean.ListBean> beanArrayList = new ArrayList<>();
        // Every row starts from getDefaultListBean(true) and only gets titles and a path here.
        // Each row keeps its own local so the switch can set state, tobeSub and background on it
        // after it is already in the list; the list holds references to the same beans.
        NewStoreApplyProcessBean.ListBean submitApplyListBean = getDefaultListBean(true);
        submitApplyListBean.setTitle1("已提交申请");
        submitApplyListBean.setTitle2("已完成");
        // The path is the route a row opens. Most open-store builders give their first row
        // "/fill", while the relocation builders use "/changestorefirst".
        submitApplyListBean.setPath("/fill");
        beanArrayList.add(submitApplyListBean);

        //支付预定金
        NewStoreApplyProcessBean.ListBean payOrderListBean = getDefaultListBean(true);
        payOrderListBean.setTitle1("支付预定金");
        payOrderListBean.setTitle2("已支付");
        payOrderListBean.setPath("/deposit");
        beanArrayList.add(payOrderListBean);

        //选址审核
        NewStoreApplyProcessBean.ListBean bookLocListBean = getDefaultListBean(true);
        // Only this builder starts the site-review row with a subtitle asking the user to submit a
        // reserved area; later codes replace it once the row is done.
        bookLocListBean.setTitle1("选址审核");
        bookLocListBean.setTitle2("点击提交预约区域");
        bookLocListBean.setPath("/uploadStore");
        beanArrayList.add(bookLocListBean);
        //业绩考核
        NewStoreApplyProcessBean.ListBean reviewListBean = getDefaultListBean(true);
        reviewListBean.setTitle1("业绩考核");
        reviewListBean.setTitle2("点击查看业绩进度");
        reviewListBean.setPath("/achievementProgress");
        beanArrayList.add(reviewListBean);
        //补缴品牌管理费和保证金
        NewStoreApplyProcessBean.ListBean backManageListBean = getDefaultListBean(true);
        backManageListBean.setTitle1("补缴品牌管理费和保证金");
        backManageListBean.setTitle2("点击立即支付");
        backManageListBean.setPath("/backExpense");
        beanArrayList.add(backManageListBean);
        //合同审核
        NewStoreApplyProcessBean.ListBean uploadLeaseListBean = getDefaultListBean(true);
        // Contract-review row that asks for the lease; codes "34", "13" and "23" each show a
        // different state of it.
        uploadLeaseListBean.setTitle1("合同审核");
        uploadLeaseListBean.setTitle2("点击上传租赁合同");
        uploadLeaseListBean.setPath("/uploadPact");
        beanArrayList.add(uploadLeaseListBean);
        //签署开店协议
        NewStoreApplyProcessBean.ListBean signListBean = getDefaultListBean(true);
        signListBean.setTitle1("签订开店协议");
        signListBean.setTitle2("点击签约");
        signListBean.setPath("/sign");
        beanArrayList.add(signListBean);
        //装修验收
        NewStoreApplyProcessBean.ListBean decorateListBean = getDefaultListBean(true);
        // The path is set before title2 here, unlike the rows above; the order of these setters
        // has no effect.
        decorateListBean.setTitle1("装修验收");
        decorateListBean.setPath("/uploadFixture");
        decorateListBean.setTitle2("点击上传装修照片");
        beanArrayList.add(decorateListBean);

        //根据进度状态设置各步骤的状态和样式
        switch (status) {
            // A String switch throws NullPointerException when status is null. An unlisted code
            // matches no case and leaves every step with only the values set above. Each case sets
            // every step it touches from scratch, because the beans are new on every call and
            // nothing carries over from another case.
            case "10":
                // Code "10": application done with a review-complete subtitle, deposit row active
                // with a pending-payment subtitle and background 1, rows 2 to 7 background 2. The
                // application row gets no background type in any case, so it keeps the
                // constructor's value for every code.
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("ready");
                payOrderListBean.setTobeSub("0");
                payOrderListBean.setTitle2("待支付");
                payOrderListBean.setBackgroundType(1);
                bookLocListBean.setBackgroundType(2);
                reviewListBean.setBackgroundType(2);
                backManageListBean.setBackgroundType(2);
                uploadLeaseListBean.setBackgroundType(2);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "31": the deposit row is done and keeps its built "paid" subtitle, its
            // background becomes 0, and site review turns active with background 1 while keeping
            // its reserved-area subtitle.
            case "31":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                bookLocListBean.setState("ready");
                bookLocListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(1);
                reviewListBean.setBackgroundType(2);
                backManageListBean.setBackgroundType(2);
                uploadLeaseListBean.setBackgroundType(2);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "32" finishes site review and makes the assessment row active. Walking the
            // codes 10, 31, 32, 33, 34, 14 and 35 moves the active row one place down each time,
            // from index 1 to index 7.
            case "32":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //业绩考核进度
                reviewListBean.setState("ready");
                reviewListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(1);
                backManageListBean.setBackgroundType(2);
                uploadLeaseListBean.setBackgroundType(2);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "33": rows 0 to 3 done, the catch-up fee row active with background 1, rows 5
            // to 7 at background 2.
            case "33":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //  业绩考核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("ready");
                backManageListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(1);
                uploadLeaseListBean.setBackgroundType(2);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "34" marks the fee row paid and leaves the lease row ready with tobeSub "0" and
            // background 1, the same row that "13" and "23" show in other states.
            case "34":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //  业绩考核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("ready");
                uploadLeaseListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(1);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "13" keeps the lease row ready but with tobeSub "1", the staff-contact subtitle
            // and background 3, where "34" gives tobeSub "0" and background 1.
            case "13":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //  业绩考核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("ready");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(3);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "23" fails the lease row with a resubmit label and background 1;
            // creatOpenXQDFormalStoreData gives its failed contract row background 2 instead.
            case "23":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("fail");
                uploadLeaseListBean.setTobeSub("0");
                uploadLeaseListBean.setTitleResubmit("重新提交");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(1);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "14": lease review done, signing row active with background 1, fit-out row at
            // 2.
            case "14":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                //签署开店协议
                signListBean.setState("ready");
                signListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(1);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "35": signing done, fit-out row active. Only this case gives site review the
            // "site review passed" subtitle; the other cases use the reviewed, tap-for-details
            // text.
            case "35":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                //选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址审核已通过");
                //业绩考核审核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                //签署开店协议
                signListBean.setState("done");
                signListBean.setTobeSub("1");
                signListBean.setTitle2("签约完成");
                decorateListBean.setState("ready");
                decorateListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(0);
                decorateListBean.setBackgroundType(1);
                break;
            // Code "9" keeps the fit-out row ready with tobeSub "1", the staff-contact subtitle
            // and background 3; every other row shows done.
            case "9":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                signListBean.setState("done");
                signListBean.setTobeSub("1");
                signListBean.setTitle2("签约完成");
                decorateListBean.setState("ready");
                decorateListBean.setTobeSub("1");
                decorateListBean.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");

                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(0);
                decorateListBean.setBackgroundType(3);
                break;
            // Code "26" fails the fit-out row with a re-upload label and background 2, with rows 1
            // to 6 at background 0.
            case "26":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                //选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //业绩考核审核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                //合同审核
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                //签署开店协议
                signListBean.setState("done");
                signListBean.setTobeSub("1");
                signListBean.setTitle2("签约完成");
                //装修验收未通过，需重新上传
                decorateListBean.setTobeSub("0");
                decorateListBean.setState("fail");
                decorateListBean.setTitleResubmit("重新上传");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(0);
                decorateListBean.setBackgroundType(2);
                break;
            // Code "19": all eight rows done, rows 1 to 7 at background 0, and the fit-out
            // subtitle says the check passed and awaits final review.
            case "19":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                signListBean.setState("done");
                signListBean.setTobeSub("1");
                signListBean.setTitle2("签约完成");
                decorateListBean.setTobeSub("1");
                decorateListBean.setState("done");
                decorateListBean.setTitle2("验收通过，需等待终审");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(0);
                decorateListBean.setBackgroundType(0);
                break;
        }

        // The list always has eight entries, whether or not status matched a case.
        return beanArrayList;
    }

    /**
     * Builds the list of open-store approval steps and sets each step's state, subtitle and
     * background type according to a status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDTOXQDStoreData(String status,
                                                                                           boolean activeTreatment,
                                                                                           NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,
                                                                                           String mianQian,
                                                                                           String addrstatus) {
        // Five rows: application, site review, contract review, signing and fit-out check, with no
        // fee row. Only creatOpenStoreData calls it, for store types "5" and "7" with applyType
        // "7"; addrstatus is that caller's intentionStatus and is read only in the "10"/"31"
        // branch.
        ArrayList<NewStoreApplyProcessBean.ListBean> mListBean = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean applyBean1 = getDefaultListBean(true);
        applyBean1.setTitle1("已提交申请");
        // Every code except "20" and unmatched codes replaces this success subtitle; "20" only
        // adds a resubmit label.
        applyBean1.setTitle2("审核成功");
        applyBean1.setPath("/fill");
        mListBean.add(applyBean1);
//        选址申请
        NewStoreApplyProcessBean.ListBean applyBean2 = getDefaultListBean(true);
        applyBean2.setTitle1("选址审核");
        // Site-review row; after "32" its subtitle becomes the reviewed, tap-for-details text.
        applyBean2.setTitle2("点击提交新店地址和实时定位");
        applyBean2.setPath("/uploadStore");
        mListBean.add(applyBean2);
//        合同上传
        NewStoreApplyProcessBean.ListBean applyBean3 = getDefaultListBean(true);
        applyBean3.setTitle1("合同审核");
        applyBean3.setTitle2("点击上传租赁合同");
        applyBean3.setPath("/uploadPact");
        mListBean.add(applyBean3);
//        签订合同
        NewStoreApplyProcessBean.ListBean applyBean4 = getDefaultListBean(true);
        applyBean4.setTitle1("签订开店协议");
        applyBean4.setTitle2("点击签约");
        applyBean4.setPath("/sign");
        mListBean.add(applyBean4);
//        装修验收
        NewStoreApplyProcessBean.ListBean applyBean5 = getDefaultListBean(true);
        applyBean5.setTitle1("装修验收");
        applyBean5.setPath("/uploadFixture");
        applyBean5.setTitle2("点击上传装修照片");
        mListBean.add(applyBean5);
        // A null status throws NullPointerException here; a code with no case reaches default and
        // returns the five rows as built.
        switch (status) {
            // Code "1": application row ready with tobeSub "1" and the three-working-day note,
            // rows 2 to 5 at background 2. The application row never gets a background type in
            // this builder.
            case "1":
                applyBean1.setState("ready");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("3个工作日将审核完成");
                applyBean2.setBackgroundType(2);
                applyBean3.setBackgroundType(2);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            // Code "20" fails the application row with a refill label. The site-review row gets no
            // background type here, so it keeps the constructor's value while rows 3 to 5 get 2.
            case "20":
                applyBean1.setState("fail");
                applyBean1.setTobeSub("0");
                applyBean1.setTitleResubmit("重新填写");
                applyBean3.setBackgroundType(2);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            // "10" and "31" share this branch: application done, site review active with
            // background 1, later rows at 2.
            case "10":
            case "31":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("ready");
                applyBean2.setTobeSub("0");
                applyBean2.setBackgroundType(1);
                applyBean3.setBackgroundType(2);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                // Runs after applyBean2 is made ready with background 1, so an address code of "9"
                // or "11" leaves it at background 3 with the staff-contact subtitle.
                setAddrStatus(applyBean2, addrstatus);
                break;
            // Code "32": site review done with the tap-for-details subtitle and contract review is
            // the row made ready, with signing and fit-out at background 2.
            case "32":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("ready");
                applyBean3.setTobeSub("0");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean3.setBackgroundType(1);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "13":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("ready");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(3);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            // Code "23": contract row failed with a resubmit label and background 2.
            case "23":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("fail");
                applyBean3.setTobeSub("0");
                applyBean3.setTitleResubmit("重新提交");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(2);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            // Code "14": contract review done, signing active with background 1, fit-out at 2.
            case "14":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean2.setTobeSub("1");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("ready");
                applyBean4.setTobeSub("0");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(1);
                applyBean5.setBackgroundType(2);
                break;
            // Code "35": signing done, fit-out row ready with tobeSub "0" and background 1.
            case "35":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("done");
                applyBean4.setTobeSub("1");
                applyBean4.setTitle2("签约完成");
                applyBean5.setState("ready");
                applyBean5.setTobeSub("0");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(0);
                applyBean5.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "9":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("done");
                applyBean4.setTobeSub("1");
                applyBean4.setTitle2("签约完成");
                applyBean5.setState("ready");
                applyBean5.setTobeSub("1");
                applyBean5.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(0);
                applyBean5.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed with a re-upload label and background 2.
            case "26":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("done");
                applyBean4.setTobeSub("1");
                applyBean4.setTitle2("签约完成");
                applyBean5.setState("fail");
                applyBean5.setTobeSub("0");
                applyBean5.setTitleResubmit("重新上传");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(0);
                applyBean5.setBackgroundType(2);
                break;
            // Code "19": all five rows done, rows 2 to 5 at background 0, fit-out subtitle showing
            // the check passed and awaits final review.
            case "19":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("done");
                applyBean4.setTobeSub("1");
                applyBean4.setTitle2("签约完成");
                applyBean5.setState("done");
                applyBean5.setTobeSub("1");
                applyBean5.setTitle2("验收通过，需等待终审");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(0);
                applyBean5.setBackgroundType(0);
                break;
            default:
                break;
        }
        // Always five rows, whatever the status matched.
        return mListBean;
    }

    /**
     * Builds the six store-opening steps and sets each step's state, subtitle and
     * background type from the status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDFormalStoreData(String status, boolean activeTreatment, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean, String type, String addrStatus) {
        // Six rows: application, brand-fee payment, site review, contract review, signing and
        // fit-out check. No case handles "1" or "20", so for those codes the rows keep only the
        // titles and paths set here. Reached for store types "5" and "7" with applyType "1" or "8"
        // when registerLevel is not "31".
        ArrayList<NewStoreApplyProcessBean.ListBean> listBeanArrayList = new ArrayList<>();//申请进度数据
        NewStoreApplyProcessBean.ListBean listDown1 = getDefaultListBean(true);
        listDown1.setTitle1("已提交申请");
        listDown1.setTitle2("审核成功");
        listDown1.setPath("/fill");
        listBeanArrayList.add(listDown1);

        NewStoreApplyProcessBean.ListBean listDown2 = getDefaultListBean(true);
        // The fee row starts with a "paid" subtitle; only code "10" replaces it, with a
        // pending-payment label.
        listDown2.setTitle1("支付品牌管理费");
        listDown2.setTitle2("已支付");
        listDown2.setPath("/payExpense");
        listBeanArrayList.add(listDown2);

        NewStoreApplyProcessBean.ListBean listDown3 = getDefaultListBean(true);
        listDown3.setTitle1("选址审核");
        listDown3.setTitle2("点击提交新店地址和实时定位");
        listDown3.setPath("/uploadStore");
        listBeanArrayList.add(listDown3);

        NewStoreApplyProcessBean.ListBean listDown4 = getDefaultListBean(true);
        listDown4.setTitle1("合同审核");
        listDown4.setTitle2("点击上传租赁合同");
        listDown4.setPath("/uploadPact");
        listBeanArrayList.add(listDown4);

        NewStoreApplyProcessBean.ListBean listDown5 = getDefaultListBean(true);
        listDown5.setTitle1("签订开店协议");
        listDown5.setTitle2("点击签约");
        listDown5.setPath("/sign");
        listBeanArrayList.add(listDown5);

        NewStoreApplyProcessBean.ListBean listDown6 = getDefaultListBean(true);
        listDown6.setTitle1("装修验收");
        listDown6.setPath("/uploadFixture");
        listDown6.setTitle2("点击上传装修照片");
        listBeanArrayList.add(listDown6);

        switch (status) {
            // The fee row becomes active with background 1; the application row never gets a
            // background type in this builder.
            case "10"://待支付品牌管理费
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("ready");
                listDown2.setTobeSub("0");
                listDown2.setTitle2("待支付");
                listDown2.setBackgroundType(1);

                listDown3.setBackgroundType(2);
                listDown4.setBackgroundType(2);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                break;
            // The fee row's subtitle is never set in done cases, so the built "paid" text is what
            // shows from here on.
            case "31"://待选址审核
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("ready");
                listDown3.setTobeSub("0");
                listDown3.setBackgroundType(1);
                listDown2.setBackgroundType(0);
                listDown4.setBackgroundType(2);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                // Called after listDown3 gets background 1, so address code "9" or "11" ends it at
                // background 3 with the staff-contact subtitle.
                setAddrStatus(listDown3, addrStatus);
                break;
            // Code "32": site review done with the tap-for-details subtitle, contract review
            // active with background 1.
            case "32"://待合同审核
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTobeSub("1");
                listDown3.setTitle2("选址已审核,点击查看详情");

                listDown4.setState("ready");
                listDown4.setTobeSub("0");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(1);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "13"://合同审核中
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTobeSub("1");
                listDown3.setTitle2("选址已审核,点击查看详情");

                listDown4.setState("ready");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(3);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                break;
            // Code "23": contract row failed with a resubmit label and background 2, later rows at
            // 2.
            case "23"://合同审核失败
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTobeSub("1");
                listDown3.setTitle2("选址已审核,点击查看详情");

                listDown4.setState("fail");
                listDown4.setTobeSub("0");
                listDown4.setTitleResubmit("重新提交");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(2);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                break;
            // Code "14": contract done, signing row active with background 1, fit-out at 2.
            case "14"://待签约
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTitle2("选址已审核,点击查看详情");
                listDown3.setTobeSub("1");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("ready");
                listDown5.setTobeSub("0");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(1);
                listDown6.setBackgroundType(2);
                break;
            // Code "35" here makes the fit-out row active; in creatOpenXQDFormalRegisterStoreData
            // the same code makes site review active instead.
            case "35"://待装修验收
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTitle2("选址已审核,点击查看详情");
                listDown3.setTobeSub("1");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("done");
                listDown5.setTobeSub("1");
                listDown5.setTitle2("签约完成");

                listDown6.setState("ready");
                listDown6.setTobeSub("0");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(0);
                listDown6.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "9"://装修验收审核中
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTobeSub("1");
                listDown3.setTitle2("选址已审核,点击查看详情");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("done");
                listDown5.setTobeSub("1");
                listDown5.setTitle2("签约完成");

                listDown6.setState("ready");
                listDown6.setTobeSub("1");
                listDown6.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(0);
                listDown6.setBackgroundType(3);
                break;
            // "19" and "15" share this branch, so both show every row done with the passed,
            // awaiting-final-review subtitle.
            case "19"://装修验收通过
            case "15":
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTitle2("选址已审核,点击查看详情");
                listDown3.setTobeSub("1");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("done");
                listDown5.setTobeSub("1");
                listDown5.setTitle2("签约完成");

                listDown6.setState("done");
                listDown6.setTobeSub("1");
                listDown6.setTitle2("验收通过，需等待终审");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(0);
                listDown6.setBackgroundType(0);
                break;

            // Code "26": fit-out row failed with a re-upload label and background 2.
            case "26"://装修验收失败
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTitle2("选址已审核,点击查看详情");
                listDown3.setTobeSub("1");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("done");
                listDown5.setTobeSub("1");
                listDown5.setTitle2("签约完成");

                listDown6.setState("fail");
                listDown6.setTobeSub("0");
                listDown6.setTitleResubmit("重新上传");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(0);
                listDown6.setBackgroundType(2);
                break;
        }
        // The list always holds six rows, matched or not.
        return listBeanArrayList;

    }

    /**
     * Six rows for applyType "6": application, package purchase, signing, site review, contract
     * review and fit-out check. One local, model, is reused for every row, so the switch reaches
     * rows by list index: 0 application, 1 package, 2 signing, 3 site review, 4 contract, 5
     * fit-out. Reordering the add calls would change which row each index hits. Rows a case marks
     * done never get a background type here, so they keep the constructor's value.
     * locationAuthStatus is the caller's intentionStatus.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXWDTOXQDStoreData(String status,boolean activeTreatment,NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,String type,String locationAuthStatus) {
        ArrayList<NewStoreApplyProcessBean.ListBean> list=new ArrayList<>();
        // Each bean is added before model is pointed at the next new one, so the list keeps every
        // earlier row.
        NewStoreApplyProcessBean.ListBean model=getDefaultListBean(true);
        model.setTitle1("已提交申请");
        model.setTitle2("审核成功");
        model.setPath("/fill");  //跳转页面路径
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("购买套餐");
        model.setTitle2("点击购买套餐");
        model.setPath("/buySetMeal");
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("签订开店协议");
        model.setTitle2("点击签约");
        model.setPath("/sign");
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("选址审核");
        model.setTitle2("点击提交新店地址和实时定位");
        model.setPath("/uploadStore");
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("合同审核");
        model.setTitle2("点击上传租赁合同");
        model.setPath("/uploadPact");
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("装修验收");
        model.setPath("/uploadFixture");
        model.setTitle2("点击上传装修照片");
        list.add(model);

        //按进度状态码设置各步骤的显示状态和背景
        switch (status){
            // Code "1": application row ready with the three-working-day note, rows 1 to 5 at
            // background 2.
            case "1":    //待审核
                model=list.get(0);   //已提交申请
                model.setState("ready");
                model.setTobeSub("1");
                model.setTitle2("3个工作日将审核完成");

                list.get(1).setBackgroundType(2);
                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);
                break;
            // Code "20" fails the application row with a refill label; row 1 gets no background
            // type, so it keeps the constructor's value while rows 2 to 5 get 2.
            case "20":  //审核驳回
                model=list.get(0);
                model.setState("fail");
                model.setTobeSub("0");
                model.setTitleResubmit("重新填写");

                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);
                break;
            // Code "10": application done, package row active with background 1; its subtitle is
            // set to the buy-package text it already had.
            case "10":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("ready");
                model.setTobeSub("0");
                model.setTitle2("点击购买套餐");
                model.setBackgroundType(1);

                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);
                break;
            // Code "8": package row done with a "bought" subtitle, signing row at index 2 active
            // with background 1.
            case "8":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("ready");
                model.setTobeSub("0");
                model.setBackgroundType(1);

                list.get(3).setBackgroundType(2);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);
                break;
            // "35" and "31" share this branch. model ends pointing at index 3, the site-review
            // row, and that is the bean setAddrStatus receives below.
            case "35":
            case "31":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("ready");
                model.setTobeSub("0");
                model.setBackgroundType(1);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);

                // Runs after model gets background 1, so address code "9" or "11" ends the
                // site-review row at background 3.
                setAddrStatus(model, locationAuthStatus);
                break;
            // Code "32": site review done with the tap-for-details subtitle, contract row at index
            // 4 active, fit-out at 2.
            case "32":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("ready");
                model.setTobeSub("0");
                model.setBackgroundType(1);

                list.get(5).setBackgroundType(2);

                break;
            // Code "13": contract row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "13":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("ready");
                model.setTobeSub("1");
                model.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                model.setBackgroundType(3);
                list.get(5).setBackgroundType(2);
                break;
            // Code "23": contract row failed with a resubmit label; no background type is set for
            // it.
            case "23":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("fail");
                model.setTobeSub("0");
                model.setTitleResubmit("重新提交");

                list.get(5).setBackgroundType(2);
                break;
            // Code "14": contract done, fit-out row at index 5 active with background 1.
            case "14":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核已完成");

                model=list.get(5);
                model.setState("ready");
                model.setTobeSub("0");
                model.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "9":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核已完成");

                model=list.get(5);
                model.setState("ready");
                model.setTobeSub("1");
                model.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                model.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核已完成");

                model=list.get(5);
                model.setState("fail");
                model.setTobeSub("0");
                model.setTitleResubmit("重新上传");
                break;

            // Code "19": all six rows done, fit-out subtitle showing the passed,
            // awaiting-final-review text.
            case "19":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核已完成");

                model=list.get(5);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("验收通过，需等待终审");
                break;
            default:
                break;
        }
        // Always six rows, in the order of the add calls above.
        return list;
    }

    /**
     * Builds the six-step process list and marks each step according to the status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDFormalRegisterStoreData(String status, boolean activeTreatment, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean, String type, String addrStatus) {

        // Six rows: application, brand fee and deposit payment, signing, site review, contract
        // review and fit-out check. Reached when registerLevel is "31" for applyType "1" or "8".
        // No "1" or "20" case exists. The active row moves down through codes 10, 31, 35, 32, 14,
        // so here "35" makes site review active, while creatOpenXQDFormalStoreData uses "35" for
        // the fit-out row.
        final ArrayList<NewStoreApplyProcessBean.ListBean> data = new ArrayList<>();

        NewStoreApplyProcessBean.ListBean step = getDefaultListBean(true);
        step.setTitle1("已提交申请");
        step.setTitle2("审核成功");
        step.setPath("/fill");
        data.add(step);

        NewStoreApplyProcessBean.ListBean step1 = getDefaultListBean(true);
        // Fee-and-deposit row; its built "paid" subtitle stays in every done case because none
        // sets it.
        step1.setTitle1("支付品牌管理费和保证金");
        step1.setTitle2("已支付");
        step1.setPath("/payExpense");
        data.add(step1);

        NewStoreApplyProcessBean.ListBean step2 = getDefaultListBean(true);
        // Signing sits third here, before site review.
        step2.setTitle1("签订开店协议");
        step2.setTitle2("点击签约");
        step2.setPath("/sign");
        data.add(step2);

        NewStoreApplyProcessBean.ListBean step3 = getDefaultListBean(true);
        // The locals are named step to step5 but step3 is the fourth row, site review; go by the
        // titles when reading the cases.
        step3.setTitle1("选址审核");
        step3.setTitle2("点击提交新店地址和实时定位");
        step3.setPath("/uploadStore");

        data.add(step3);

        NewStoreApplyProcessBean.ListBean step4 = getDefaultListBean(true);
        step4.setTitle1("合同审核");
        step4.setTitle2("点击上传租赁合同");
        step4.setPath("/uploadPact");
        data.add(step4);

        NewStoreApplyProcessBean.ListBean step5 = getDefaultListBean(true);
        step5.setTitle1("装修验收");
        step5.setPath("/uploadFixture");
        step5.setTitle2("点击上传装修照片");
        data.add(step5);

        // A null status throws NullPointerException; an unmatched code leaves every row as built.
        switch (status) {
            // Code "10": application done, fee row active with a pending-payment subtitle and
            // background 1, rows 2 to 5 at 2.
            case "10":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("ready");
                step1.setTobeSub("0");
                step1.setTitle2("待支付");
                step1.setBackgroundType(1);

                step2.setBackgroundType(2);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;

            // Code "31": fee row done, signing row active with background 1, site review still at
            // 2.
            case "31":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("ready");
                step2.setTobeSub("0");

                step1.setBackgroundType(0);
                step2.setBackgroundType(1);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);

                // The bean passed here is step2, the signing row, which is the row this case makes
                // ready; an address code of "9" or "11" therefore puts the staff-contact subtitle
                // and background 3 on the signing row.
                setAddrStatus(step2, addrStatus);
                break;
            // Code "35": signing done, site review active with background 1 and its built
            // subtitle; setAddrStatus is not called here.
            case "35":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("ready");
                step3.setTobeSub("0");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(1);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;

            // Code "32": site review done with the tap-for-details subtitle, contract row active
            // with background 1, fit-out at 2.
            case "32":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("ready");
                step4.setTobeSub("0");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(1);
                step5.setBackgroundType(2);
                break;

            // Code "13": contract row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "13":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("ready");
                step4.setTobeSub("1");
                step4.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(3);
                step5.setBackgroundType(2);
                break;

            // Code "23": contract row failed with a resubmit label and background 2.
            case "23":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("fail");
                step4.setTobeSub("0");
                step4.setTitleResubmit("重新提交");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;

            // Code "14": contract done, fit-out row active with background 1.
            case "14":

                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("审核已完成");

                step5.setState("ready");
                step5.setTobeSub("0");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(0);
                step5.setBackgroundType(1);

                break;


            // Code "9": fit-out row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "9":

                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("审核已完成");

                step5.setState("ready");
                step5.setTobeSub("1");
                step5.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(0);
                step5.setBackgroundType(3);
                break;

            // Code "26": fit-out row failed with a re-upload label and background 2.
            case "26":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("审核已完成");

                step5.setState("fail");
                step5.setTobeSub("0");
                step5.setTitleResubmit("重新上传");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(0);
                step5.setBackgroundType(2);
                break;

            // Code "19": all rows done. The fit-out subtitle is set twice; the second value,
            // passed and awaiting final review, is the one kept.
            case "19":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("审核已完成");

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("已完成");

                step5.setTitle2("验收通过，需等待终审");
                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(0);
                step5.setBackgroundType(0);
                break;

        }
        // Always six rows.
        return data;
    }

    /**
     * Builds the three-step process list and marks each step according to the status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZHDStoreData(String status, boolean activeTreatment, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean, String type) {

        // Three rows for store type "6": application, site review and fit-out check. Codes used by
        // the longer builders, such as "32" or "13", have no case here and no default, so they
        // leave the rows as built.
        final ArrayList<NewStoreApplyProcessBean.ListBean> data = new ArrayList<>();

        NewStoreApplyProcessBean.ListBean step = getDefaultListBean(true);
        step.setTitle1("已提交申请");
        // Code "1" keeps this three-working-day subtitle, since that case sets only state and
        // tobeSub.
        step.setTitle2("3个工作日将审核完毕");
        step.setPath("/fill");
        data.add(step);

        // The locals are step, step3 and step5, but the list holds only three rows; step3 is index
        // 1 and step5 is index 2.
        NewStoreApplyProcessBean.ListBean step3 = getDefaultListBean(true);
        step3.setTitle1("选址审核");
        step3.setTitle2("点击提交新店地址和实时定位");
        step3.setPath("/uploadStore");
        data.add(step3);

        NewStoreApplyProcessBean.ListBean step5 = getDefaultListBean(true);
        step5.setTitle1("装修验收");
        step5.setTitle2("点击上传装修照片");
        step5.setPath("/uploadFixture");
        data.add(step5);

        // A null status throws NullPointerException.
        switch (status) {
            // Code "1": application row ready with tobeSub "1", the two later rows at background
            // 2.
            case "1":
                step.setState("ready");
                step.setTobeSub("1");
                step3.setBackgroundType(2);
                step5.setBackgroundType(2);

                break;

            // Code "20": application failed with a refill label, later rows at 2.
            case "20":
                step.setState("fail");
                step.setTobeSub("0");
                step.setTitleResubmit("重新填写");

                step3.setBackgroundType(2);
                step5.setBackgroundType(2);

                break;
            // Code "10": application done, site review active with background 1, fit-out at 2.
            case "10":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("ready");
                step3.setTobeSub("0");
                step3.setBackgroundType(1);

                step5.setBackgroundType(2);
                break;

            // Code "16": site review ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "16":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");


                step3.setState("ready");
                step3.setTobeSub("1");
                step3.setTitle2("请等待企业微信工作人员联系");

                step3.setBackgroundType(3);
                step3.setBackgroundType(3);
                step5.setBackgroundType(2);

                break;


            // The braces only scope the statements; the break after them still ends this case.
            // Site review is failed with a resubmit label.
            case "24"://选址失败
            {
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("fail");
                step3.setTobeSub("0");
                step3.setTitleResubmit("重新提交");

                step5.setBackgroundType(2);
            }
            break;//选址成功
            // Code "17": site review done with a review-complete subtitle, fit-out row active with
            // background 1.
            case "17":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");

                step5.setState("ready");
                step5.setTobeSub("0");
                step5.setBackgroundType(1);
                break;

            // Code "9": site review done with title3 cleared, fit-out ready with tobeSub "1", a
            // wait-for-staff subtitle and background 3.
            case "9":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");
                step3.setTitle3("");

                step5.setState("ready");
                step5.setTobeSub("1");
                step5.setTitle2("请等待企业微信工作人员联系");
                step5.setBackgroundType(3);
                break;

            // Code "26": fit-out row failed with a re-upload label; no background type is set for
            // it.
            case "26":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");
                step3.setTitle3("");

                step5.setTobeSub("0");
                step5.setState("fail");
                step5.setTitleResubmit("重新上传");
                break;

            // Code "19": all three rows done; the fit-out row keeps its built upload subtitle
            // because this case does not set it.
            case "19":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");
                step3.setTitle3("");

                step5.setState("done");
                step5.setTobeSub("1");
                break;
        }
        // Always three rows.
        return data;
    }

    /**
     * 新开店进度
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenGZSStoreData(String executionState, boolean tobeSubmit, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess) {
        // Four rows: application, site review, contract upload and fit-out check. It has cases for
        // codes 1, 20, 10, 16, 24, 17, 13, 23, 14, 18, 8, 15, 30, 9, 26 and 19; any other code
        // reaches default and the rows keep their built values. A null executionState throws
        // NullPointerException.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        // step1
        NewStoreApplyProcessBean.ListBean normalDefault = getDefaultListBean(true);
        normalDefault.setTitle1("已提交申请");
        normalDefault.setTitle2("3个工作日将审核完毕");
        normalDefault.setPath("/fill");
        list.add(normalDefault);
        // step2
        NewStoreApplyProcessBean.ListBean normalDefault2 = getDefaultListBean(true);
        normalDefault2.setTitle1("选址审核");
        normalDefault2.setTitle2("点击提交新店地址和实时定位");
        normalDefault2.setPath("/uploadStore");
        list.add(normalDefault2);
        // step3
        NewStoreApplyProcessBean.ListBean normalImg = getDefaultListBean(true);
        // Contract row uses the path "/uploadPact", the same route as the contract rows in the
        // other builders.
        normalImg.setTitle1("上传合同");
        normalImg.setTitle2("点击上传合同");
        normalImg.setPath("/uploadPact");
        list.add(normalImg);
        // step4
        NewStoreApplyProcessBean.ListBean normalFixture = getDefaultListBean(true);
        normalFixture.setTitle1("装修验收");
        normalFixture.setTitle2("点击上传装修照片");
        normalFixture.setPath("/uploadFixture");
        list.add(normalFixture);

        switch (executionState) {
            // Code "1": application ready with tobeSub "1", the three other rows at background 2;
            // the three-working-day subtitle stays.
            case "1":
                normalDefault.setState("ready");
                normalDefault.setTobeSub("1");
                normalDefault2.setBackgroundType(2);
                normalImg.setBackgroundType(2);
                normalFixture.setBackgroundType(2);
                break;
            // Code "20": application failed with a refill label, the rest at 2.
            case "20":
                normalDefault.setState("fail");
                normalDefault.setTobeSub("0");
                normalDefault.setTitleResubmit("重新填写");
                normalDefault2.setBackgroundType(2);
                normalImg.setBackgroundType(2);
                normalFixture.setBackgroundType(2);
                break;
            // Code "10": application done, site review active with background 1.
            case "10":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("ready");
                normalDefault2.setTobeSub("0");
                // 选址审核
                normalDefault2.setBackgroundType(1);
                normalImg.setBackgroundType(2);
                normalFixture.setBackgroundType(2);
                break;
            // Code "16" differs from "10" only in giving site review a view-progress subtitle.
            case "16":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("ready");
                normalDefault2.setTobeSub("0");
                normalDefault2.setTitle2("查看选址进度");
                normalDefault2.setBackgroundType(1);
                normalImg.setBackgroundType(2);
                normalFixture.setBackgroundType(2);
                break;
            // Code "24": site review failed with a resubmit label; the failed row gets no
            // background type.
            case "24":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("fail");
                normalDefault2.setTobeSub("0");
                normalDefault2.setTitleResubmit("重新提交");
                normalImg.setBackgroundType(2);
                normalFixture.setBackgroundType(2);
                break;
            // Code "17": site review done, contract row active with background 1, fit-out at 2.
            case "17":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                normalImg.setState("ready");
                normalImg.setTobeSub("0");
                normalImg.setBackgroundType(1);
                normalFixture.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "13":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                // 选址审核
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                // 合同上传
                normalImg.setState("ready");
                normalImg.setTobeSub("1");
                normalImg.setTitle2("请等待企业微信工作人员联系");
                normalImg.setBackgroundType(3);
                // 装修验收
                normalFixture.setBackgroundType(2);
                break;
            // Code "23": site review done but only its title3 is cleared, so it keeps its built
            // submit-address subtitle; the contract row fails with a resubmit label.
            case "23":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                // 选址审核
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle3("");
                // 合同上传
                normalImg.setState("fail");
                normalImg.setTobeSub("0");
                normalImg.setTitleResubmit("重新提交");
                // 装修验收
                normalFixture.setBackgroundType(2);
                break;
            // "14" and "18" share this branch: contract done, fit-out row active with tobeSub "0"
            // and background 1.
            case "14":
            case "18":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                normalDefault2.setTitle3("");
                normalImg.setState("done");
                normalImg.setTobeSub("1");
                normalImg.setTitle2("审核完成");
                normalFixture.setState("ready");
                normalFixture.setTobeSub("0");
                normalFixture.setBackgroundType(1);
                break;
            // Code "8": contract done, but the fit-out row only gets background 2 and no state.
            case "8":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                normalDefault2.setTitle3("");
                normalImg.setState("done");
                normalImg.setTobeSub("1");
                normalImg.setTitle2("审核完成");
                normalFixture.setBackgroundType(2);
                break;
            // Code "15": fit-out row ready with tobeSub "1"; no subtitle or background is set for
            // it.
            case "15":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                normalDefault2.setTitle3("");
                normalImg.setState("done");
                normalImg.setTobeSub("1");
                normalImg.setTitle2("审核完成");
                normalFixture.setState("ready");
                normalFixture.setTobeSub("1");
                break;
            // Code "30" matches "14" and "18" except that no background type is set on the fit-out
            // row.
            case "30":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                normalDefault2.setTitle3("");
                normalImg.setState("done");
                normalImg.setTobeSub("1");
                normalImg.setTitle2("审核完成");
                normalFixture.setState("ready");
                normalFixture.setTobeSub("0");
                break;
            // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "9":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                // 选址审核
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                normalDefault2.setTitle3("");
                // 合同上传
                normalImg.setState("done");
                normalImg.setTobeSub("1");
                normalImg.setTitle2("审核完成");
                // 装修验收
                normalFixture.setState("ready");
                normalFixture.setTobeSub("1");
                normalFixture.setTitle2("请等待企业微信工作人员联系");
                normalFixture.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                normalDefault2.setTitle3("");
                normalImg.setState("done");
                normalImg.setTobeSub("1");
                normalImg.setTitle2("审核完成");
                normalFixture.setState("fail");
                normalFixture.setTobeSub("0");
                normalFixture.setTitleResubmit("重新上传");
                break;
            // Code "19": all four rows done; the fit-out row keeps its built subtitle.
            case "19":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("done");
                normalDefault2.setTobeSub("1");
                normalDefault2.setTitle2("选址审核完成");
                normalDefault2.setTitle3("");
                normalImg.setState("done");
                normalImg.setTobeSub("1");
                normalImg.setTitle2("审核完成");
                normalFixture.setState("done");
                normalFixture.setTobeSub("1");
                break;
            default:
                break;
        }
        // Always four rows.
        return list;
    }

    /**
     * 撤店进度
     */
    public static List<NewStoreApplyProcessBean.ListBean> creatRemoveStoreData(String status) {
        // Three rows: application, accounting-materials upload and a final removal review. A null
        // status throws NullPointerException; unmatched codes reach default and keep the built
        // rows.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        //Step1
        NewStoreApplyProcessBean.ListBean relocateStep1 = getDefaultListBean(true);
        relocateStep1.setTitle1("已提交申请");
        relocateStep1.setTitle2("3个工作日将审核完毕");
        // Both removal builders give their first row the path "/relocate"; creatZHDRemoveStoreData
        // later swaps it for some codes.
        relocateStep1.setPath("/relocate");
        list.add(relocateStep1);

        //Step2
        NewStoreApplyProcessBean.ListBean relocateStep2 = getDefaultListBean(true);
        // The accounting-materials row uses "/relostepTwo", the same route as the accounting rows
        // in the relocation builders.
        relocateStep2.setTitle1("上传核算资料");
        relocateStep2.setTitle2("点击上传核算资料");
        relocateStep2.setPath("/relostepTwo");
        list.add(relocateStep2);

        //Step3
        NewStoreApplyProcessBean.ListBean relocateStep3 = getDefaultListBean(false);
        // The final-review row comes from getDefaultListBean(false), starts with an empty subtitle
        // and is given no path.
        relocateStep3.setTitle1("撤除店铺终审");
        relocateStep3.setTitle2("");
        list.add(relocateStep3);


        // The finished first row gets background 1 in codes "10" to "15", where most builders give
        // a finished row 0.
        switch (status) {
            // Code "1": first row ready with tobeSub "1", second row at background 2; the third
            // row is not touched.
            case "1":
                relocateStep1.setState("ready");
                relocateStep1.setTobeSub("1");
                relocateStep2.setBackgroundType(2);
                break;
            // Code "20" writes its retry label, ending in '>', into title3 rather than
            // titleResubmit.
            case "20":
                relocateStep1.setState("fail");
                relocateStep1.setTobeSub("0");
                relocateStep1.setTitle3("重新申请>");
                relocateStep2.setBackgroundType(2);
                break;
            // Code "10": first row done with a "review passed" subtitle, accounting row active
            // with tobeSub "0" and background 1.
            case "10":
                relocateStep1.setState("done");
                relocateStep1.setTobeSub("1");
                relocateStep1.setTitle2("审核通过");
                relocateStep1.setBackgroundType(1);
                relocateStep2.setState("ready");
                relocateStep2.setTobeSub("0");
                relocateStep2.setBackgroundType(1);
                break;
            // Code "11": accounting row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "11":
                relocateStep1.setState("done");
                relocateStep1.setTobeSub("1");
                relocateStep1.setTitle2("审核通过");
                relocateStep1.setBackgroundType(1);
                relocateStep2.setState("ready");
                relocateStep2.setTobeSub("1");
                relocateStep2.setTitle2("请等待企业微信工作人员联系");
                relocateStep2.setBackgroundType(3);
                break;
            // Code "22": accounting row failed with a re-upload label.
            case "22":
                relocateStep1.setState("done");
                relocateStep1.setTobeSub("1");
                relocateStep1.setTitle2("审核通过");
                relocateStep1.setBackgroundType(1);
                relocateStep2.setState("fail");
                relocateStep2.setTobeSub("0");
                relocateStep2.setTitleResubmit("重新上传");
                break;
            // Code "12": accounting done, final-review row ready with tobeSub "0" and background
            // 3.
            case "12":
                relocateStep1.setState("done");
                relocateStep1.setTobeSub("1");
                relocateStep1.setTitle2("审核通过");
                relocateStep1.setBackgroundType(1);
                relocateStep2.setState("done");
                relocateStep2.setTobeSub("1");
                relocateStep2.setTitle2("核算资料审核完成");
                relocateStep3.setState("ready");
                relocateStep3.setTobeSub("0");
                relocateStep3.setBackgroundType(3);
                break;
            // Code "15" keeps the final-review row ready but with tobeSub "1" and no background
            // type.
            case "15":
                relocateStep1.setState("done");
                relocateStep1.setTobeSub("1");
                relocateStep1.setTitle2("审核通过");
                relocateStep1.setBackgroundType(1);
                relocateStep2.setState("done");
                relocateStep2.setTobeSub("1");
                relocateStep2.setTitle2("核算资料审核完成");
                relocateStep3.setState("ready");
                relocateStep3.setTobeSub("1");
                break;
            // Code "19": all three rows done. The first row keeps its built three-working-day
            // subtitle, the final row gets a removal-complete subtitle, and its tobeSub is not
            // set.
            case "19":
                relocateStep1.setState("done");
                relocateStep1.setTobeSub("1");
                relocateStep2.setState("done");
                relocateStep2.setTobeSub("1");
                relocateStep3.setState("done");
                relocateStep3.setTitle2("撤店完成");
                break;
            default:
                break;
        }
        // Always three rows.
        return list;
    }

    /**
     * 撤店流程列表数据
     *
     * @param changeType 流程状态
     * @return 返回的列表
     **/
    public static List<NewStoreApplyProcessBean.ListBean> creatZHDRemoveStoreData(String changeType) {
        // Two rows, the same first two as creatRemoveStoreData, without the final-review row. The
        // bean local is reused, so the switch reaches the rows as list.get(0) and list.get(1). A
        // null changeType throws NullPointerException.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        //申请提交
        NewStoreApplyProcessBean.ListBean bean = getDefaultListBean(true);
        bean.setTitle1("已提交申请");
        bean.setTitle2("3个工作日将审核完毕");
        bean.setPath("/relocate");
        list.add(bean);
        //核算资料
        bean = getDefaultListBean(true);
        bean.setTitle1("上传核算资料");
        bean.setTitle2("点击上传核算资料");
        bean.setPath("/relostepTwo");
        list.add(bean);
        // Unmatched codes reach default and return both rows as built.
        switch (changeType) {
            // Code "1": first row ready with tobeSub "1", second at background 2.
            case "1":
                list.get(0).setState("ready");
                list.get(0).setTobeSub("1");
                list.get(1).setBackgroundType(2);
                break;
            // Code "20" puts a retry label ending in '>' into title3 of the first row.
            case "20":
                list.get(0).setState("fail");
                list.get(0).setTobeSub("0");
                list.get(0).setTitle3("重新申请>");
                list.get(1).setBackgroundType(2);
                break;
            // For "10", "11", "22", "12" and "15" the first row's path changes to "/download" and
            // its background to 2; "19" keeps "/relocate". So the same row opens a different route
            // depending on status.
            case "10":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setPath("/download");
                list.get(0).setBackgroundType(2);
                list.get(1).setState("ready");
                list.get(1).setTobeSub("0");
                list.get(1).setBackgroundType(1);
                break;
            // Code "11": second row ready with tobeSub "1" and a wait-for-staff subtitle, but
            // background 1, where creatRemoveStoreData uses 3 for the same code.
            case "11":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setPath("/download");
                list.get(0).setBackgroundType(2);
                list.get(1).setState("ready");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("请等待企业微信工作人员联系");
                list.get(1).setBackgroundType(1);
                break;
            // Code "22": second row failed with a re-upload label.
            case "22":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setPath("/download");
                list.get(0).setBackgroundType(2);
                list.get(1).setState("fail");
                list.get(1).setTobeSub("0");
                list.get(1).setTitleResubmit("重新上传");
                break;
            // "12" and "15" share this branch: both rows done, second row with an
            // accounting-review-complete subtitle.
            case "12":
            case "15":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setPath("/download");
                list.get(0).setBackgroundType(2);
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("核算资料审核完成");
                break;
            // Code "19": both rows done with their built subtitles and the first row's path left
            // at "/relocate".
            case "19":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * 获取过程列表数据
     *
     * @param storeType  门店类型
     * @param startType  流程状态
     * @param hasCancel  是否可以取消
     * @param fp         装修数据
     * @param bean       返回的数据
     * @param addrStatus 选址状态
     * @return 返回的列表
     **/
    public static List<NewStoreApplyProcessBean.ListBean> creatChangeStoreData(String storeType, String startType
            , boolean hasCancel, NewStoreApplyProcessBean.FixtureProcessBean fp
            , NewStoreApplyProcessBean.EntityBean bean, String addrStatus) {
        // An empty list is returned when storeType has no case, including "6".
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        // A null storeType throws NullPointerException.
        switch (storeType) {
            // Store type "5" passes startType, hasCancel and fp, but not storeType.
            case "5":
                //根据状态添加数据
                list = creatOpenGZSChangeStoreData(startType, hasCancel, fp);
                break;
            // Types "3" and "4" reach the same six-row relocation builder.
            case "3":
                //根据状态添加数据
                list = creatOpenQJDStoreChangeData(startType, hasCancel, fp, storeType);
                break;
            case "4":
                //根据状态添加数据
                list = creatOpenQJDStoreChangeData(startType, hasCancel, fp, storeType);
                break;
            // Type "7" is the only branch here besides "2" that forwards addrStatus.
            case "7":
                //根据状态添加数据
                list = creatOpenXQDStoreChangeData(startType, hasCancel, fp, storeType, addrStatus);
                break;
            // Type "2" is the only branch that forwards bean.
            case "2":
                list = creatOpenNewZMDChangeStoreData(startType, hasCancel, fp, bean, addrStatus);
                break;
        }
        // The list comes from the chosen builder and is new for each call.
        return list;
    }

    /**
     * 变更流程列表数据填充
     * changeType 流程状态
     **/
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDStoreChangeData(String changeType
            , boolean hasCancel, NewStoreApplyProcessBean.FixtureProcessBean fp, String shopType, String addrStatus) {
        // Four rows: application, site review, contract review and fit-out check. Reached from
        // creatChangeStoreData for store type "7". A null changeType throws NullPointerException;
        // unmatched codes leave the rows as built.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean bean = getDefaultListBean(true);
        bean.setTitle1("已提交申请");
        bean.setTitle2("审核成功");
        // The first row opens "/changestorefirst", the route every relocation builder uses for its
        // first row.
        bean.setPath("/changestorefirst");
        list.add(bean);
        //选址审核
        bean = getDefaultListBean(true);
        bean.setTitle1("选址审核");
        bean.setTitle2("点击提交新店地址和实时定位");
        bean.setPath("/uploadStore");
        list.add(bean);
        //上传合同
        bean = getDefaultListBean(true);
        bean.setTitle1("合同审核");
        bean.setTitle2("点击上传租赁合同");
        bean.setPath("/uploadPact");
        list.add(bean);
        bean = getDefaultListBean(true);
        bean.setTitle1("装修验收");
        bean.setPath("/uploadFixture");
        bean.setTitle2("点击上传装修照片");
        list.add(bean);
        // Rows are reached by index: 0 application, 1 site review, 2 contract, 3 fit-out.
        switch (changeType) {
            // Code "1": application ready with the three-working-day subtitle, rows 1 to 3 at
            // background 2.
            case "1":
                list.get(0).setState("ready");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("3个工作日将审核完成");
                list.get(1).setBackgroundType(2);
                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                break;
            // Code "20" fails the application row with a refill label; row 1 gets no background
            // type, rows 2 and 3 get 2.
            case "20": {
                list.get(0).setState("fail");
                list.get(0).setTobeSub("0");
                list.get(0).setTitleResubmit("重新填写");
                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                break;
            }
            // "10" and "31" share this branch; row 1 is made ready with background 1 before
            // setAddrStatus, so codes "9" and "11" move it to 3.
            case "10":
            case "31": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("ready");
                list.get(1).setTobeSub("0");
                list.get(1).setBackgroundType(1);
                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                setAddrStatus(list.get(1), addrStatus);
                break;
            }
            // Code "32": site review done, contract row active with background 1.
            case "32": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("ready");
                list.get(2).setTobeSub("0");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(1);
                list.get(3).setBackgroundType(2);
                break;
            }
            // Code "13": contract row ready with tobeSub "1" and the staff-contact subtitle, but
            // background 0 here, where the open-store builders use 3.
            case "13": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("ready");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(2);
                break;
            }
            // Code "23": contract row failed with a resubmit label and background 0.
            case "23": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("fail");
                list.get(2).setTobeSub("0");
                list.get(2).setTitleResubmit("重新提交");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(2);
                break;
            }
            // Code "14": contract done, fit-out row active with background 1.
            case "14": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(1).setTobeSub("1");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("ready");
                list.get(3).setTobeSub("0");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(1);
                break;
            }
            // Code "9": fit-out row ready with tobeSub "1", the staff-contact subtitle and
            // background 3.
            case "9": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("ready");
                list.get(3).setTobeSub("1");
                list.get(3).setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(3);
                break;
            }
            // Code "26": fit-out row failed with a re-upload label and background 2.
            case "26": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("fail");
                list.get(3).setTobeSub("0");
                list.get(3).setTitleResubmit("重新上传");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(2);
                break;
            }
            // Code "19": every row done, fit-out subtitle "completed".
            case "19": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("done");
                list.get(3).setTobeSub("1");
                list.get(3).setTitle2("已完成");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(0);
                break;
            }
            // Code "15" also shows every row done but with the passed, awaiting-final-review
            // subtitle on the fit-out row.
            case "15": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("done");
                list.get(3).setTobeSub("1");
                list.get(3).setTitle2("验收通过，需等待终审");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(0);
                break;
            }
            default:
                break;
        }
        // Always four rows.
        return list;
    }

    /**
     * Builds the six-step progress list for a store relocation. changeType is a status code
     * that picks the current step; each case marks the steps before it "done", sets the current
     * one, and greys the ones after it.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenQJDStoreChangeData(String changeType, boolean hasCancel, NewStoreApplyProcessBean.FixtureProcessBean process, String storeType) {
        // Reached from creatChangeStoreData for store types "3" and "4". The case order does not
        // follow the flow; Java picks a case by value, so reordering cases changes nothing.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();

        //迁址申请
        NewStoreApplyProcessBean.ListBean applyStore = getDefaultListBean(true);
        // The first row's title says a relocation request was submitted, and its path is
        // "/changestorefirst".
        applyStore.setTitle1("已提交迁址申请");
        applyStore.setTitle2("3个工作日将审核完毕");
        applyStore.setPath("/changestorefirst");
        list.add(applyStore);


        //选址审核
        NewStoreApplyProcessBean.ListBean uploadFireProcess = getDefaultListBean(true);
        uploadFireProcess.setTitle1("选址审核");
        uploadFireProcess.setTitle2("点击提交新店地址和实时定位");
        uploadFireProcess.setPath("/uploadStore");
        list.add(uploadFireProcess);

        //上传核算资料
        NewStoreApplyProcessBean.ListBean uploadPropertyTenancyContract = getDefaultListBean(true);
        // uploadPropertyTenancyContract is the accounting-materials row at index 2; go by the
        // titles, since the next two locals also have names that do not match their rows.
        uploadPropertyTenancyContract.setTitle1("上传核算资料");
        uploadPropertyTenancyContract.setTitle2("点击上传核算资料");
        uploadPropertyTenancyContract.setPath("/relostepTwo");
        list.add(uploadPropertyTenancyContract);

        //上传合同
        NewStoreApplyProcessBean.ListBean uploadBusinessLicence = getDefaultListBean(true);
        // uploadBusinessLicence carries the contract title and path "/uploadPact".
        uploadBusinessLicence.setTitle1("上传合同");
        uploadBusinessLicence.setTitle2("点击上传合同");
        uploadBusinessLicence.setPath("/uploadPact");
        list.add(uploadBusinessLicence);

        //上传营业执照
        NewStoreApplyProcessBean.ListBean uploadTaxidNumber = getDefaultListBean(true);
        // uploadTaxidNumber carries the business-licence title and path "/uploadCertification".
        uploadTaxidNumber.setTitle1("上传营业执照");
        uploadTaxidNumber.setTitle2("点击上传营业执照");
        uploadTaxidNumber.setPath("/uploadCertification");
        list.add(uploadTaxidNumber);

        //上传装修照片
        NewStoreApplyProcessBean.ListBean uploadFixturePics = getDefaultListBean(true);
        uploadFixturePics.setTitle1("装修验收");
        uploadFixturePics.setTitle2("点击上传装修照片");
        uploadFixturePics.setPath("/uploadFixture");
        list.add(uploadFixturePics);

        // A null changeType throws NullPointerException, because a switch on String calls
        // hashCode. A code no case matches adds no state, so the list is returned with only the
        // titles and paths set above. The cases share one pattern: finished steps get "done",
        // tobeSub "1" and a finished title2; steps not yet reached get background type 2.
        switch (changeType) {
            // Code "1": application ready with tobeSub "1", all later rows at background 2.
            case "1":
                //       1申请人还没提交申请
                applyStore.setState("ready");
                applyStore.setTobeSub("1");
                uploadFireProcess.setBackgroundType(2);
                uploadPropertyTenancyContract.setBackgroundType(2);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;

            // Code "16": site review ready with background 1 and a view-progress subtitle.
            case "16"://提交申请
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("ready");
                uploadFireProcess.setTobeSub("0");
                uploadFireProcess.setBackgroundType(1);
                uploadFireProcess.setTitle2("查看选址进度");
                uploadPropertyTenancyContract.setBackgroundType(2);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;

            // Code "19": every row done; the fit-out row keeps its built subtitle and no
            // background is set on any row.
            case "19": // 所有流程完成
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadFireProcess.setTitle3("");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setTitle2("合同审核完成");
                uploadTaxidNumber.setState("done");
                uploadTaxidNumber.setTobeSub("1");
                uploadTaxidNumber.setTitle2("审核完成");
                uploadFixturePics.setState("done");
                uploadFixturePics.setTobeSub("1");
                break;

            // Code "20": application failed with a reapply label, later rows at 2.
            case "20": //提交申请不通过 提示申请人
                applyStore.setState("fail");
                applyStore.setTobeSub("0");
                applyStore.setTitleResubmit("重新申请");
                uploadFireProcess.setBackgroundType(2);
                uploadPropertyTenancyContract.setBackgroundType(2);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;

            // Code "22": accounting row failed with a re-upload label, the contract, licence and
            // fit-out rows at 2.
            case "22": // 核算资料审核不通过
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadPropertyTenancyContract.setState("fail");
                uploadPropertyTenancyContract.setTobeSub("0");
                uploadPropertyTenancyContract.setTitleResubmit("重新上传");
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;

            // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "6": // 营业执照 等待企业微信工作人员联系
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadFireProcess.setTitle3("");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setTitle2("合同审核完成");
                uploadTaxidNumber.setState("ready");
                uploadTaxidNumber.setTobeSub("1");
                uploadTaxidNumber.setTitle2("请等待企业微信工作人员联系");
                uploadTaxidNumber.setBackgroundType(3);
                uploadFixturePics.setBackgroundType(2);
                break;

            // Code "23": contract row failed; the accounting row also gets title3 cleared.
            case "23":  // 合同审核不通过
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadPropertyTenancyContract.setTitle3("");
                uploadBusinessLicence.setState("fail");
                uploadBusinessLicence.setTobeSub("0");
                uploadBusinessLicence.setTitleResubmit("重新上传");
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;


            // Code "25": licence row failed with a re-upload label.
            case "25":  // 营业执照审核不通过
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadFireProcess.setTitle3("");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setTitle2("合同审核完成");
                uploadTaxidNumber.setState("fail");
                uploadTaxidNumber.setTobeSub("0");
                uploadTaxidNumber.setTitleResubmit("重新上传");
                uploadFixturePics.setBackgroundType(2);

                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":  // 装修验收不通过
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadFireProcess.setTitle3("");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTitle2("合同审核完成");
                uploadTaxidNumber.setState("done");
                uploadTaxidNumber.setTobeSub("1");
                uploadTaxidNumber.setTitle2("审核完成");
                uploadFixturePics.setState("fail");
                uploadFixturePics.setTobeSub("0");
                uploadFixturePics.setTitleResubmit("重新上传");

                break;

            // Code "17": accounting row active with background 1.
            case "17": // 选址审核通过  等待上传核算资料
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadPropertyTenancyContract.setState("ready");
                uploadPropertyTenancyContract.setTobeSub("0");
                uploadPropertyTenancyContract.setBackgroundType(1);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;

            // Code "18" sets exactly the same values as "14" below: licence row active with
            // background 1.
            case "18":  //合同审核通过  等待上传营业执照
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadFireProcess.setTitle3("");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setTitle2("合同审核完成");
                uploadTaxidNumber.setState("ready");
                uploadTaxidNumber.setTobeSub("0");
                uploadTaxidNumber.setBackgroundType(1);
                uploadFixturePics.setBackgroundType(2);
                break;

            // Code "9": fit-out row ready with tobeSub "1" and a wait-for-staff subtitle; no
            // background type is set for it.
            case "9":     // 装修验收 等待企业微信工作人员联系
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadFireProcess.setTitle3("");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setTitle2("合同审核完成");
                uploadTaxidNumber.setState("done");
                uploadTaxidNumber.setTobeSub("1");
                uploadTaxidNumber.setTitle2("审核完成");
                uploadFixturePics.setState("ready");
                uploadFixturePics.setTobeSub("1");
                uploadFixturePics.setTitle2("请等待企业微信工作人员联系");
                break;

            // Code "24": site review failed with a re-upload label, later rows at 2.
            case "24": // 选址审核不通过
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("fail");
                uploadFireProcess.setTobeSub("0");
                uploadFireProcess.setTitleResubmit("重新上传");
                uploadPropertyTenancyContract.setBackgroundType(2);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;

            // Code "30": licence done, fit-out row active with background 1.
            case "30": // 营业执照审核通过  等待装修验收
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadFireProcess.setTitle3("");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setTitle2("合同审核完成");
                uploadTaxidNumber.setState("done");
                uploadTaxidNumber.setTobeSub("1");
                uploadTaxidNumber.setTitle2("审核完成");
                uploadFixturePics.setState("ready");
                uploadFixturePics.setTobeSub("0");
                uploadFixturePics.setBackgroundType(1);
                break;

            // Code "10": application done, site review active with background 1 and its built
            // subtitle.
            case "10":  // 迁址申请审核通过  等待选址审核
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("ready");
                uploadFireProcess.setTobeSub("0");
                uploadFireProcess.setBackgroundType(1);
                uploadPropertyTenancyContract.setBackgroundType(2);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "13":  // 合同 等待企业微信工作人员联系

                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("ready");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setTitle2("请等待企业微信工作人员联系");
                uploadBusinessLicence.setBackgroundType(3);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);

                break;
            // Code "11": accounting row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "11":  // 核算资料 等待企业微信工作人员联系
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadPropertyTenancyContract.setState("ready");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("请等待企业微信工作人员联系");
                uploadPropertyTenancyContract.setBackgroundType(3);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);

                break;
            // Code "12": accounting done, contract row active with background 1.
            case "12":  // 核算资料审核通过  等待上传合同
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("ready");
                uploadBusinessLicence.setTobeSub("0");
                uploadBusinessLicence.setBackgroundType(1);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;
            // Code "14": licence row active with background 1, the same result as "18".
            case "14":  // 合同审核通过  等待上传营业执照
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                uploadFireProcess.setState("done");
                uploadFireProcess.setTobeSub("1");
                uploadFireProcess.setTitle2("选址审核完成");
                uploadFireProcess.setTitle3("");
                uploadPropertyTenancyContract.setState("done");
                uploadPropertyTenancyContract.setTobeSub("1");
                uploadPropertyTenancyContract.setTitle2("核算资料审核完成");
                uploadBusinessLicence.setState("done");
                uploadBusinessLicence.setTobeSub("1");
                uploadBusinessLicence.setTitle2("合同审核完成");
                uploadTaxidNumber.setState("ready");
                uploadTaxidNumber.setTobeSub("0");
                uploadTaxidNumber.setBackgroundType(1);
                uploadFixturePics.setBackgroundType(2);
                break;
        }
        // Always six rows.
        return list;

    }

    /**
     * Builds the five steps of a store relocation request and marks each one
     * according to the given flow status.
     *
     * @param flowStatus flow status code
     * @param addrStatus status passed on to the address review step
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenNewZMDChangeStoreData(
            String flowStatus, boolean hasCancel
            , NewStoreApplyProcessBean.FixtureProcessBean fixture
            , NewStoreApplyProcessBean.EntityBean bean
            , String addrStatus) {

        // Five rows: relocation request, site review, contract upload, business licence and
        // fit-out check. Reached from creatChangeStoreData for store type "2". A null flowStatus
        // throws NullPointerException; unmatched codes reach default.
        ArrayList<NewStoreApplyProcessBean.ListBean> data = new ArrayList<>();

        NewStoreApplyProcessBean.ListBean data1 = getDefaultListBean(true);
        // The request row starts with the three-working-day subtitle, which code "1" keeps.
        data1.setTitle1("已提交迁址申请");
        data1.setTitle2("3个工作日将审核完毕");
        data1.setPath("/changestorefirst");
        data.add(data1);

        NewStoreApplyProcessBean.ListBean data2 = getDefaultListBean(true);
        data2.setTitle1("选址审核");
        data2.setTitle2("点击提交新店地址和实时定位");
        data2.setPath("/uploadStore");
        data.add(data2);

        NewStoreApplyProcessBean.ListBean data3 = getDefaultListBean(true);
        // data3 is the contract row; from code "14" on it shows done with a subtitle pointing the
        // user to download an authorisation letter for the licence, at background 3.
        data3.setTitle1("上传合同");
        data3.setTitle2("点击上传合同");
        data3.setPath("/uploadPact");
        data.add(data3);

        NewStoreApplyProcessBean.ListBean data4 = getDefaultListBean(true);
        data4.setTitle1("上传营业执照");
        data4.setTitle2("点击上传营业执照");
        data4.setPath("/uploadCertification");
        data.add(data4);


        NewStoreApplyProcessBean.ListBean data5 = getDefaultListBean(true);
        data5.setTitle1("装修验收");
        data5.setTitle2("点击上传装修照片");
        data5.setPath("/uploadFixture");
        data.add(data5);

        // The codes move the active row from data1 to data5; for example "10" makes data2 active
        // and "30" makes data5 active.
        switch (flowStatus) {
            // Code "1": request ready with tobeSub "1", rows 2 to 5 at background 2.
            case "1":
                data1.setState("ready");
                data1.setTobeSub("1");

                data2.setBackgroundType(2);
                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // Code "20": request failed with a reapply label, rows 2 to 5 at 2.
            case "20":
                data1.setState("fail");
                data1.setTobeSub("0");
                data1.setTitleResubmit("重新申请");

                data2.setBackgroundType(2);
                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // "10" and "31" share this branch: site review active with background 1.
            case "10":
            case "31":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("ready");
                data2.setTobeSub("0");
                data2.setBackgroundType(1);

                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                // Called last, so address code "9" or "11" moves data2 from background 1 to 3 with
                // the staff-contact subtitle.
                setAddrStatus(data2, addrStatus);
                break;
            // Code "16": site review active with a view-progress subtitle.
            case "16":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("ready");
                data2.setTobeSub("0");
                data2.setTitle2("查看选址进度");
                data2.setBackgroundType(1);

                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // Code "24": site review failed with a re-upload label.
            case "24":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("fail");
                data2.setTobeSub("0");
                data2.setTitleResubmit("重新上传");

                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // "17" and "32" share this branch: site review done, contract row active with
            // background 1.
            case "17":
            case "32":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");

                data3.setState("ready");
                data3.setTobeSub("0");
                data3.setBackgroundType(1);

                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "13":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");

                data3.setState("ready");
                data3.setTobeSub("1");
                data3.setTitle2("请等待企业微信工作人员联系");
                data3.setBackgroundType(3);

                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // Code "23": contract row failed with a re-upload label.
            case "23":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");

                data3.setState("fail");
                data3.setTobeSub("0");
                data3.setTitleResubmit("重新上传");

                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // Code "14": contract done with the licence hint, licence row active with background
            // 1.
            case "14":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("ready");
                data4.setTobeSub("0");
                data4.setBackgroundType(1);

                data5.setBackgroundType(2);
                break;
            // Code "18" sets exactly the same values as "14".
            case "18":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("ready");
                data4.setTobeSub("0");
                data4.setBackgroundType(1);

                data5.setBackgroundType(2);
                break;
            // Code "6": licence row ready with tobeSub "1" and a wait-for-staff subtitle.
            case "6":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setBackgroundType(2);
                data4.setState("ready");
                data4.setTobeSub("1");
                data4.setTitle2("请等待企业微信工作人员联系");
                data4.setBackgroundType(3);
                break;
            // Code "25": licence row failed with a re-upload label.
            case "25":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("fail");
                data4.setTobeSub("0");
                data4.setTitleResubmit("重新上传");

                data5.setBackgroundType(2);
                break;
            // Code "30": licence done, fit-out row active with background 1.
            case "30":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("ready");
                data5.setTobeSub("0");
                data5.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "9":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("ready");
                data5.setTobeSub("1");
                data5.setTitle2("请等待企业微信工作人员联系");
                data5.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setState("done");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("fail");
                data5.setTobeSub("0");
                data5.setTitleResubmit("重新上传");
                break;
            // Code "19": all rows done; the fit-out row keeps its built subtitle.
            case "19":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("done");
                data5.setTobeSub("1");
                break;
            // Code "15": all rows done, fit-out subtitle showing the passed, awaiting-final-review
            // text.
            case "15":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("done");
                data5.setTobeSub("1");
                data5.setTitle2("验收通过，需等待终审");
                break;
            default:
                break;
        }
        // Always five rows.
        return data;
    }

    /**
    * @describe 迁址开店的流程步骤
    */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDChangeStoreData(String state, boolean isLandMark,
                                                                                            NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean,
                                                                                            NewStoreApplyProcessBean.EntityBean preEntity) {
        // Seven rows: relocation request, site review, accounting materials, contract, fit-out
        // preparation, business licence and fit-out check. preEntity is read before the switch, so
        // a null preEntity throws NullPointerException even when the status matches no case.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();

        //已提交迁址申请
        NewStoreApplyProcessBean.ListBean step0 = getDefaultListBean(true);
        // Same request title and path as the other relocation builders.
        step0.setTitle1("已提交迁址申请");
        step0.setTitle2("3个工作日将审核完毕");
        step0.setPath("/changestorefirst");
        list.add(step0);

        //选址审核
        NewStoreApplyProcessBean.ListBean step1 = getDefaultListBean(true);
        step1.setTitle1("选址审核");
        step1.setTitle2("点击提交新店地址和实时定位");
        step1.setPath("/uploadStore");
        list.add(step1);

        //上传核算资料
        NewStoreApplyProcessBean.ListBean step2 = getDefaultListBean(true);
        step2.setTitle1("上传核算资料");
        step2.setTitle2("点击上传核算资料");
        step2.setPath("/relostepTwo");
        list.add(step2);

        //上传合同
        NewStoreApplyProcessBean.ListBean step3 = getDefaultListBean(true);
        step3.setTitle1("上传合同");
        step3.setTitle2("点击上传合同");
        step3.setPath("/uploadPact");
        list.add(step3);

        //装修筹备
        NewStoreApplyProcessBean.ListBean step4 = getDefaultListBean(false);
        // The fixture bean is stored on the row as given; this builder reads nothing from it.
        step4.setFitUpProcess(fixtureProcessBean);
        step4.setTitle1("装修筹备");
        // fitUpPayStatus picks this row's subtitle and title5 before the status switch runs.
        String fitUpPayStatus = preEntity.getFitUpPayStatus();
        // "0" gives a self fit-out subtitle and an upgrade label in title5; "1", "2" and "3" give
        // a go-to-stock subtitle and an empty title5; any other value, null included, leaves both
        // as the constructor set them.
        if ("0".equals(fitUpPayStatus)){
            step4.setTitle2("自行装修");
            step4.setTitle5("装修升级");
        }else if("1".equals(fitUpPayStatus)){
            step4.setTitle2("点击去进货");
            step4.setTitle5("");
        }else if("2".equals(fitUpPayStatus)){
            step4.setTitle2("点击去进货");
            step4.setTitle5("");
        }else if("3".equals(fitUpPayStatus)){
            step4.setTitle2("点击去进货");
            step4.setTitle5("");
        }


        // The path is set after the pay-status branch, so every value of fitUpPayStatus gets
        // "/pachaseGoods".
        step4.setPath("/pachaseGoods");
        list.add(step4);

        // step5 is the licence row and step6 the fit-out check, at indexes 5 and 6.
        NewStoreApplyProcessBean.ListBean step5 = getDefaultListBean(true);
        step5.setTitle1("上传营业执照");
        step5.setTitle2("点击上传营业执照");
        step5.setPath("/uploadCertification");
        list.add(step5);

        NewStoreApplyProcessBean.ListBean step6 = getDefaultListBean(true);
        step6.setTitle1("装修验收");
        step6.setTitle2("点击上传装修照片");
        step6.setPath("/uploadFixture");
        list.add(step6);

        //根据状态码设置各步骤的状态、提示文字和背景
        switch (state){
            // Code "1": request ready, rows 1 to 6 at background 2.
            case "1":
                step0.setState("ready");
                step0.setTobeSub("1");
                step1.setBackgroundType(2);
                step2.setBackgroundType(2);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                break;
            // Code "20": request failed with a reapply label; rows 1 to 5 get 2 but step6 does
            // not.
            case "20":
                step0.setState("fail");
                step0.setTobeSub("0");
                step0.setTitleResubmit("重新申请");
                step1.setBackgroundType(2);
                step2.setBackgroundType(2);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "10": site review active with background 1, rows 2 to 5 at 2.
            case "10":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("ready");
                step1.setTobeSub("0");
                step1.setBackgroundType(1);
                step2.setBackgroundType(2);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "16": site review active with a view-progress subtitle.
            case "16":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("ready");
                step1.setTobeSub("0");
                step1.setTitle2("查看选址进度");
                step1.setBackgroundType(1);
                step2.setBackgroundType(2);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "24": site review failed with a re-upload label.
            case "24":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("fail");
                step1.setTobeSub("0");
                step1.setTitleResubmit("重新上传");
                step2.setBackgroundType(2);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "17": site review done, accounting row active with background 1.
            case "17":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step2.setState("ready");
                step2.setTobeSub("0");
                step2.setBackgroundType(1);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "11": accounting row ready with tobeSub "1" and a wait-for-staff subtitle; no
            // background type is set for it.
            case "11":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step2.setState("ready");
                step2.setTobeSub("1");
                step2.setTitle2("请等待企业微信工作人员联系");
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "22": accounting row failed with a re-upload label.
            case "22":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step2.setState("fail");
                step2.setTobeSub("0");
                step2.setTitleResubmit("重新上传");
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "12": accounting done, contract row active with background 1.
            case "12":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("ready");
                step3.setTobeSub("0");
                step3.setBackgroundType(1);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "13":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("ready");
                step3.setTobeSub("1");
                step3.setTitle2("请等待企业微信工作人员联系");
                step3.setBackgroundType(3);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "23": contract row failed; the accounting row's title3 is cleared.
            case "23":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step2.setTitle3("");
                step3.setState("fail");
                step3.setTobeSub("0");
                step3.setTitleResubmit("重新上传");
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;
            // Code "14": contract done with the licence hint at background 3, fit-out preparation
            // active with background 1.
            case "14":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step1.setTitle3("");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step3.setBackgroundType(3);
                step4.setState("ready");
                step4.setTobeSub("0");
                step4.setBackgroundType(1);
                step5.setBackgroundType(2);
                break;
            // Code "18": fit-out preparation done with title5 cleared, licence row active with
            // background 1.
            case "18":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step1.setTitle3("");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step3.setBackgroundType(3);
                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle5("");
                step4.setTitle2("装修完成");
                step5.setBackgroundType(1);
                step5.setState("ready");
                step5.setTobeSub("0");
                break;
            // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "6":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step1.setTitle3("");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step3.setBackgroundType(3);
                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle5("");
                step4.setTitle2("装修完成");
                step5.setBackgroundType(2);
                step5.setState("ready");
                step5.setTobeSub("1");
                step5.setTitle2("请等待企业微信工作人员联系");
                step5.setBackgroundType(3);
                break;
            // Code "25": licence row failed, fit-out check at background 2.
            case "25":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step1.setTitle3("");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step3.setBackgroundType(3);
                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle5("");
                step4.setTitle2("装修完成");
                step5.setState("fail");
                step5.setTobeSub("0");
                step5.setTitleResubmit("重新上传");
                step6.setBackgroundType(2);
                break;
            // Code "30": licence done, fit-out check active with background 1.
            case "30":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step1.setTitle3("");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step3.setBackgroundType(3);
                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle5("");
                step4.setTitle2("装修完成");
                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("审核完成");
                step6.setState("ready");
                step6.setTobeSub("0");
                step6.setBackgroundType(1);
                break;
            // Code "9": fit-out check ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3; step4 gets background 2.
            case "9":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step1.setTitle3("");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step3.setBackgroundType(3);
                step4.setState("done");
                step4.setTobeSub("1");
                step4.setBackgroundType(2);
                step4.setTitle5("");
                step4.setTitle2("装修完成");
                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("审核完成");
                step6.setState("ready");
                step6.setTobeSub("1");
                step6.setTitle2("请等待企业微信工作人员联系");
                step6.setBackgroundType(3);
                break;
            // Code "26": fit-out check failed with a re-upload label.
            case "26":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step1.setTitle3("");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("done");
                step3.setTobeSub("1");
                step3.setState("done");
                step3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step3.setBackgroundType(3);
                step4.setState("done");
                step4.setTobeSub("1");
                step4.setBackgroundType(2);
                step4.setTitle5("");
                step4.setTitle2("装修完成");
                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("审核完成");
                step6.setState("fail");
                step6.setTobeSub("0");
                step6.setTitleResubmit("重新上传");
                break;
            // Code "19": every row done; the fit-out check keeps its built subtitle.
            case "19":
                step0.setState("done");
                step0.setTobeSub("1");
                step0.setTitle2("审核完成");
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("选址审核完成");
                step1.setTitle3("");
                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("核算资料审核完成");
                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step3.setBackgroundType(3);
                step4.setState("done");
                step4.setTobeSub("1");
                step4.setBackgroundType(2);
                step4.setTitle5("");
                step4.setTitle2("装修完成");
                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("审核完成");
                step6.setState("done");
                step6.setTobeSub("1");
                break;
            default:
                break;
        }

        // Always seven rows.
        return list;
    }

    /**
     * Builds the five steps of a store relocation application and sets each step's state,
     * subtitles and background type according to the given status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenGZSChangeStoreData(String state, boolean hasCancel, NewStoreApplyProcessBean.FixtureProcessBean bean) {
        // Reached from creatChangeStoreData for store type "5". There is no default case, so an
        // unmatched code leaves the rows as built; a null state throws NullPointerException.
        ArrayList<NewStoreApplyProcessBean.ListBean> dataList = new ArrayList<>();
        // 1、已提交迁址申请
        NewStoreApplyProcessBean.ListBean listBean11 = getDefaultListBean(true);
        listBean11.setTitle1("已提交迁址申请");
        listBean11.setTitle2("3个工作日将审核完毕");
        listBean11.setPath("/changestorefirst");
        dataList.add(listBean11);
        // 2、选址审核
        NewStoreApplyProcessBean.ListBean listBean12 = getDefaultListBean(true);
        listBean12.setTitle1("选址审核");
        listBean12.setTitle2("点击提交新店地址和实时定位");
        listBean12.setPath("/uploadStore");
        dataList.add(listBean12);
        // 3、上传核算资料
        NewStoreApplyProcessBean.ListBean listBean13 = getDefaultListBean(true);
        listBean13.setTitle1("上传核算资料");
        listBean13.setTitle2("点击上传核算资料");
        listBean13.setPath("/relostepTwo");
        dataList.add(listBean13);
        // 4、上传合同
        NewStoreApplyProcessBean.ListBean listBean14 = getDefaultListBean(true);
        listBean14.setTitle1("上传合同");
        listBean14.setTitle2("点击上传合同");
        listBean14.setPath("/uploadPact");
        dataList.add(listBean14);
        // 5、装修验收
        NewStoreApplyProcessBean.ListBean listBean15 = getDefaultListBean(true);
        listBean15.setTitle1("装修验收");
        listBean15.setTitle2("点击上传装修照片");
        listBean15.setPath("/uploadFixture");
        dataList.add(listBean15);

        // The active row moves from index 0 to index 4 through codes 1, 10, 17, 12 and 14 or 30.
        switch (state) {
            // Code "1": request ready with tobeSub "1", later rows at background 2.
            case "1"://已提交迁址申请，等待审核
                listBean11.setState("ready");
                listBean11.setTobeSub("1");
                listBean12.setBackgroundType(2);
                listBean13.setBackgroundType(2);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Code "20": request failed with a reapply label.
            case "20":
                listBean11.setState("fail");
                listBean11.setTobeSub("0");
                listBean11.setTitleResubmit("重新申请");
                listBean12.setBackgroundType(2);
                listBean13.setBackgroundType(2);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Code "10": site review active with background 1.
            case "10":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("ready");
                listBean12.setTobeSub("0");
                listBean12.setBackgroundType(1);
                listBean13.setBackgroundType(2);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Code "16": site review active with a view-progress subtitle.
            case "16":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("ready");
                listBean12.setTobeSub("0");
                listBean12.setTitle2("查看选址进度");
                listBean12.setBackgroundType(1);
                listBean13.setBackgroundType(2);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Code "24": site review failed with a re-upload label.
            case "24":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("fail");
                listBean12.setTobeSub("0");
                listBean12.setTitleResubmit("重新上传");
                listBean13.setBackgroundType(2);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Code "17": accounting row active with background 1; its subtitle is set to the text
            // it already had.
            case "17":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean13.setState("ready");
                listBean13.setTobeSub("0");
                listBean13.setTitle2("点击上传核算资料");
                listBean13.setBackgroundType(1);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Code "11": accounting row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "11":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean13.setState("ready");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("请等待企业微信工作人员联系");
                listBean13.setBackgroundType(3);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Code "22": accounting row failed with a re-upload label.
            case "22":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean13.setState("fail");
                listBean13.setTobeSub("0");
                listBean13.setTitleResubmit("重新上传");
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Code "12": accounting done, contract row active with background 1.
            case "12":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean13.setState("done");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("核算资料审核完成");
                listBean14.setState("ready");
                listBean14.setTobeSub("0");
                listBean14.setBackgroundType(1);
                listBean15.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "13":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean13.setState("done");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("核算资料审核完成");
                listBean14.setState("ready");
                listBean14.setTobeSub("1");
                listBean14.setTitle2("请等待企业微信工作人员联系");
                listBean14.setBackgroundType(3);
                listBean15.setBackgroundType(2);
                break;
            // Code "23": contract row failed; the accounting row's title3 is cleared.
            case "23":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean13.setState("done");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("核算资料审核完成");
                listBean13.setTitle3("");
                listBean14.setState("fail");
                listBean14.setTobeSub("0");
                listBean14.setTitleResubmit("重新上传");
                listBean15.setBackgroundType(2);
                break;
            // Code "14": contract done, fit-out row ready with tobeSub "0"; no background type is
            // set for it.
            case "14":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean12.setTitle3("");
                listBean13.setState("done");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("核算资料审核完成");
                listBean14.setState("done");
                listBean14.setTobeSub("1");
                listBean14.setTitle2("合同审核完成");
                listBean15.setState("ready");
                listBean15.setTobeSub("0");
                break;
            // Code "30" sets exactly the same values as "14".
            case "30":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean12.setTitle3("");
                listBean13.setState("done");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("核算资料审核完成");
                listBean14.setState("done");
                listBean14.setTobeSub("1");
                listBean14.setTitle2("合同审核完成");
                listBean15.setState("ready");
                listBean15.setTobeSub("0");
                break;
            // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "9":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean12.setTitle3("");
                listBean13.setState("done");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("核算资料审核完成");
                listBean14.setState("done");
                listBean14.setTobeSub("1");
                listBean14.setTitle2("合同审核完成");
                listBean15.setState("ready");
                listBean15.setTobeSub("1");
                listBean15.setTitle2("请等待企业微信工作人员联系");
                listBean15.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean12.setTitle3("");
                listBean13.setState("done");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("核算资料审核完成");
                listBean14.setState("done");
                listBean14.setTobeSub("1");
                listBean14.setTitle2("合同审核完成");
                listBean15.setState("fail");
                listBean15.setTobeSub("0");
                listBean15.setTitleResubmit("重新上传");
                break;
            // Code "19": every row done; the fit-out row keeps its built subtitle.
            case "19":
                listBean11.setState("done");
                listBean11.setTobeSub("1");
                listBean11.setTitle2("审核完成");
                listBean12.setState("done");
                listBean12.setTobeSub("1");
                listBean12.setTitle2("选址审核完成");
                listBean12.setTitle3("");
                listBean13.setState("done");
                listBean13.setTobeSub("1");
                listBean13.setTitle2("核算资料审核完成");
                listBean14.setState("done");
                listBean14.setTobeSub("1");
                listBean14.setTitle2("合同审核完成");
                listBean15.setState("done");
                listBean15.setTobeSub("1");
                break;
        }

        // Always five rows.
        return dataList;
    }

    /**
     * Five rows for open-store types "3" and "4": application, site review, contract upload,
     * business licence and fit-out check. A null step throws NullPointerException; unmatched codes
     * reach default and keep the built rows.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenQJDStoreData(String step,boolean activeTreatment
            , NewStoreApplyProcessBean.FixtureProcessBean bean,String type) {
        ArrayList<NewStoreApplyProcessBean.ListBean> data = new ArrayList<>();
        // Each row gets its own local, and the rows are added in the order they are built.
        NewStoreApplyProcessBean.ListBean fillData = getDefaultListBean(true);
        fillData.setTitle1("已提交申请");
        fillData.setTitle2("3个工作日将审核完毕");
        fillData.setPath("/fill");
        data.add(fillData);
        NewStoreApplyProcessBean.ListBean uploadAddressData = getDefaultListBean(true);
        uploadAddressData.setTitle1("选址审核");
        uploadAddressData.setTitle2("点击提交新店地址和实时定位");
        uploadAddressData.setPath("/uploadStore");
        data.add(uploadAddressData);
        NewStoreApplyProcessBean.ListBean uploadContractData = getDefaultListBean(true);
        uploadContractData.setTitle1("上传合同");
        uploadContractData.setTitle2("点击上传合同");
        uploadContractData.setPath("/uploadPact");
        data.add(uploadContractData);
        NewStoreApplyProcessBean.ListBean uploadBussData = getDefaultListBean(true);
        uploadBussData.setTitle1("上传营业执照");
        uploadBussData.setTitle2("点击上传营业执照");
        uploadBussData.setPath("/uploadCertification");
        data.add(uploadBussData);
        NewStoreApplyProcessBean.ListBean uploadFixtureData = getDefaultListBean(true);
        uploadFixtureData.setTitle1("装修验收");
        uploadFixtureData.setTitle2("点击上传装修照片");
        uploadFixtureData.setPath("/uploadFixture");
        data.add(uploadFixtureData);
        // The active row moves down through codes 1, 10, 17, 14 or 8 or 18, and 30.
        switch (step) {
            // Code "1": application ready with tobeSub "1", later rows at background 2.
            case "1":
                fillData.setState("ready");
                fillData.setTobeSub("1");

                uploadAddressData.setBackgroundType(2);
                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "20": application failed with a refill label.
            case "20":
                fillData.setState("fail");
                fillData.setTobeSub("0");
                fillData.setTitleResubmit("重新填写");

                uploadAddressData.setBackgroundType(2);
                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "10": site review active with background 1.
            case "10":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("ready");
                uploadAddressData.setTobeSub("0");
                uploadAddressData.setBackgroundType(1);

                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "16": site review active with a view-progress subtitle.
            case "16":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("ready");
                uploadAddressData.setTobeSub("0");
                uploadAddressData.setTitle2("查看选址进度");
                uploadAddressData.setBackgroundType(1);

                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "24": site review failed with a resubmit label.
            case "24":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("fail");
                uploadAddressData.setTobeSub("0");
                uploadAddressData.setTitleResubmit("重新提交");

                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "17": site review done, contract row active with background 1.
            case "17":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadContractData.setState("ready");
                uploadContractData.setTobeSub("0");
                uploadContractData.setBackgroundType(1);

                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "13":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadContractData.setState("ready");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("请等待企业微信工作人员联系");
                uploadContractData.setBackgroundType(3);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "23": contract row failed; site review gets title3 cleared.
            case "23":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("fail");
                uploadContractData.setTobeSub("0");
                uploadContractData.setTitleResubmit("重新上传");
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "14" differs from "8" and "18" only in not setting background 1 on the licence
            // row.
            case "14":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("ready");
                uploadBussData.setTobeSub("0");
                uploadFixtureData.setBackgroundType(2);
                break;
            // "8" and "18" share this branch: contract done, licence row active with background 1.
            case "8":
            case "18":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("ready");
                uploadBussData.setTobeSub("0");
                uploadBussData.setBackgroundType(1);

                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle, background
            // 3 and title3 cleared.
            case "6":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("ready");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("请等待企业微信工作人员联系");
                uploadBussData.setBackgroundType(3);
                uploadBussData.setTitle3("");
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "25": licence row failed with a re-upload label.
            case "25":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("fail");
                uploadBussData.setTobeSub("0");
                uploadBussData.setTitleResubmit("重新上传");
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "15": licence row ready with tobeSub "1"; no subtitle or background is set for
            // it.
            case "15":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("ready");
                uploadBussData.setTobeSub("1");
                uploadFixtureData.setBackgroundType(2);
                break;
            // Code "30": licence done, fit-out row active with background 1.
            case "30":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("done");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("审核完成");
                uploadBussData.setTitle3("");
                uploadFixtureData.setState("ready");
                uploadFixtureData.setTobeSub("0");
                uploadFixtureData.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "9":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("done");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("审核完成");
                uploadBussData.setTitle3("");
                uploadFixtureData.setState("ready");
                uploadFixtureData.setTobeSub("1");
                uploadFixtureData.setTitle2("请等待企业微信工作人员联系");
                uploadFixtureData.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("done");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("审核完成");
                uploadBussData.setTitle3("");
                uploadFixtureData.setState("fail");
                uploadFixtureData.setTobeSub("0");
                uploadFixtureData.setTitleResubmit("重新上传");
                break;
            // Code "19": every row done; the fit-out row keeps its built subtitle.
            case "19":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("done");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("审核完成");
                uploadBussData.setTitle3("");
                uploadFixtureData.setState("done");
                uploadFixtureData.setTobeSub("1");
                break;
            default:
                break;
        }
        // Always five rows.
        return data;
    }

    /**
     * 创建直营ZMD开店步骤数据
     * @param statusCode 状态码，决定各步骤的状态
     * @param activeTreatment 未使用
     * @param fixtureProcess 未使用
     * @param payMethods 未使用
     * @param addrStatus 选址步骤的地址状态
     * @return 开店步骤列表
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenDirectZMDStoreData(
            String statusCode, boolean activeTreatment, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,
            boolean payMethods, String addrStatus) {
        // Five rows with signing first, then site review, contract, licence and fit-out check.
        // Reached when registerLevel is "32" for store type "2", whatever applyType is. There is
        // no case for "1" or "20", and "10" here makes the signing row active rather than
        // finishing an application row.
        ArrayList<NewStoreApplyProcessBean.ListBean> newStoreBeanList = new ArrayList<>();

        // 申请步骤1：签订开店协议
        NewStoreApplyProcessBean.ListBean stepFirst = getDefaultListBean(true);
        // The signing row's built subtitle reads "tap to sign"; every code from "35" on replaces
        // it with signing complete.
        stepFirst.setTitle1("签订开店协议");
        stepFirst.setTitle2("点击去签约");
        stepFirst.setPath("/sign");
        newStoreBeanList.add(stepFirst);

        // 申请步骤2：选址审核
        NewStoreApplyProcessBean.ListBean stepSec = getDefaultListBean(true);
        stepSec.setTitle1("选址审核");
        stepSec.setTitle2("点击提交新店地址和实时定位");
        stepSec.setPath("/uploadStore");
        newStoreBeanList.add(stepSec);

        // 申请步骤3：上传合同
        NewStoreApplyProcessBean.ListBean stepThi = getDefaultListBean(true);
        stepThi.setTitle1("上传合同");
        stepThi.setTitle2("点击上传合同");
        stepThi.setPath("/uploadPact");
        newStoreBeanList.add(stepThi);

        // 申请步骤4：上传营业执照
        NewStoreApplyProcessBean.ListBean stepFour = getDefaultListBean(true);
        stepFour.setTitle1("上传营业执照");
        stepFour.setTitle2("点击上传营业执照");
        stepFour.setPath("/uploadCertification");
        newStoreBeanList.add(stepFour);

        // 申请步骤5：装修验收
        NewStoreApplyProcessBean.ListBean stepFive = getDefaultListBean(true);
        stepFive.setTitle1("装修验收");
        stepFive.setTitle2("点击上传装修照片");
        stepFive.setPath("/uploadFixture");
        newStoreBeanList.add(stepFive);

        // 按状态码设置各步骤的状态
        switch (statusCode) {
            // Code "10": signing row ready with tobeSub "0" and background 1, later rows at 2.
            case "10":
                stepFirst.setState("ready");
                stepFirst.setTobeSub("0");
                stepFirst.setBackgroundType(1);
                stepSec.setBackgroundType(2);
                stepThi.setBackgroundType(2);
                stepFour.setBackgroundType(2);
                stepFive.setBackgroundType(2);
                break;

            // "35" and "31" share this branch: signing done, site review active with background 1,
            // later rows at 2.
            case "35":
            case "31":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("ready");
                stepSec.setTobeSub("0");
                stepSec.setBackgroundType(1);
                stepThi.setBackgroundType(2);
                stepFour.setBackgroundType(2);
                stepFive.setBackgroundType(2);
                // Runs after stepSec gets background 1, so address code "9" or "11" moves it to 3.
                setAddrStatus(stepSec, addrStatus);
                break;

            // Code "32": site review done, contract row active with background 1.
            case "32":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("ready");
                stepThi.setTobeSub("0");
                stepThi.setBackgroundType(1);
                stepFour.setBackgroundType(2);
                stepFive.setBackgroundType(2);
                break;

            // Code "13": contract row ready with tobeSub "1" and a wait-for-staff contract
            // subtitle; no background type is set for it.
            case "13":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("ready");
                stepThi.setTobeSub("1");
                stepThi.setTitle2("请等待企业微信工作人员联系审核合同");
                stepFour.setBackgroundType(2);
                stepFive.setBackgroundType(2);
                break;

            // Code "23": contract row failed with a re-upload label.
            case "23":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("fail");
                stepThi.setTobeSub("0");
                stepThi.setTitleResubmit("重新上传");
                stepFour.setBackgroundType(2);
                stepFive.setBackgroundType(2);
                break;

            // Code "14": contract done with the licence hint, licence row active with background
            // 1.
            case "14":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("done");
                stepThi.setTobeSub("1");
                stepThi.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                stepFour.setState("ready");
                stepFour.setTobeSub("0");
                stepFour.setBackgroundType(1);
                stepFive.setBackgroundType(2);
                break;

            // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "6":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("done");
                stepThi.setTobeSub("1");
                stepThi.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                stepFour.setState("ready");
                stepFour.setTobeSub("1");
                stepFour.setTitle2("请等待企业微信工作人员联系");
                stepFour.setBackgroundType(3);
                stepFive.setBackgroundType(2);
                break;

            // Code "25": licence row failed with a re-upload label.
            case "25":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("done");
                stepThi.setTobeSub("1");
                stepThi.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                stepFour.setState("fail");
                stepFour.setTobeSub("0");
                stepFour.setTitleResubmit("重新上传");
                stepFive.setBackgroundType(2);
                break;

            // Code "30": licence done, fit-out row active with background 1.
            case "30":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("done");
                stepThi.setTobeSub("1");
                stepThi.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                stepFour.setState("done");
                stepFour.setTobeSub("1");
                stepFour.setTitle2("审核完成");
                stepFive.setState("ready");
                stepFive.setTobeSub("0");
                stepFive.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "9":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("done");
                stepThi.setTobeSub("1");
                stepThi.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                stepFour.setState("done");
                stepFour.setTobeSub("1");
                stepFour.setTitle2("审核完成");
                stepFive.setState("ready");
                stepFive.setTobeSub("1");
                stepFive.setTitle2("请等待企业微信工作人员联系");
                stepFive.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed. The contract row is done but keeps its built upload
            // subtitle, because this case sets no title2 on it.
            case "26":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("done");
                stepThi.setTobeSub("1");
                stepFour.setState("done");
                stepFour.setTobeSub("1");
                stepFour.setTitle2("审核完成");
                stepFive.setState("fail");
                stepFive.setTobeSub("0");
                stepFive.setTitleResubmit("重新上传");
                break;
            // "19" and "15" share this branch: every row done, fit-out subtitle passed and
            // awaiting final review; the contract row keeps its built subtitle here too.
            case "19":
            case "15":
                stepFirst.setState("done");
                stepFirst.setTobeSub("1");
                stepFirst.setTitle2("签约完成");
                stepSec.setState("done");
                stepSec.setTobeSub("1");
                stepSec.setTitle2("选址已审核,点击查看详情");
                stepThi.setState("done");
                stepThi.setTobeSub("1");
                stepFour.setState("done");
                stepFour.setTobeSub("1");
                stepFour.setTitle2("审核完成");
                stepFive.setState("done");
                stepFive.setTobeSub("1");
                stepFive.setTitle2("验收通过，需等待终审");
                break;
        }
        // Always five rows.
        return newStoreBeanList;
    }

    /**
     * Builds the progress steps of the store-opening flow and marks them according to the status code.
     *
     * @param status 申请状态
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXWDTOZMDStoreData(String status, boolean activeTreatment,
        NewStoreApplyProcessBean.FixtureProcessBean fixture, boolean payMethods, String addrStatus) {
        // Seven rows for applyType "5" under store type "2": application, package purchase,
        // signing, site review, contract, licence and fit-out check. A null status throws
        // NullPointerException; with no default, unmatched codes leave the rows as built.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        // All seven rows are built first and added together below.
        NewStoreApplyProcessBean.ListBean process1 = getDefaultListBean(true);
        process1.setTitle1("已提交申请");
        process1.setTitle2("3个工作日将审核完毕");
        process1.setPath("/fill");

        NewStoreApplyProcessBean.ListBean process2 = getDefaultListBean(true);
        process2.setTitle1("购买套餐");
        process2.setTitle2("点击购买套餐");
        process2.setPath("/buySetMeal");

        NewStoreApplyProcessBean.ListBean process3 = getDefaultListBean(true);
        process3.setTitle1("签订开店协议");
        process3.setTitle2("点击去签约");
        process3.setPath("/sign");

        NewStoreApplyProcessBean.ListBean process4 = getDefaultListBean(true);
        process4.setTitle1("选址审核");
        process4.setTitle2("点击提交新店地址和实时定位");
        process4.setPath("/uploadStore");

        NewStoreApplyProcessBean.ListBean process5 = getDefaultListBean(true);
        process5.setTitle1("上传合同");
        process5.setTitle2("点击上传合同");
        process5.setPath("/uploadPact");

        NewStoreApplyProcessBean.ListBean process6 = getDefaultListBean(true);
        process6.setTitle1("上传营业执照");
        process6.setTitle2("点击上传营业执照");
        process6.setPath("/uploadCertification");

        NewStoreApplyProcessBean.ListBean process7 = getDefaultListBean(true);
        process7.setTitle1("装修验收");
        process7.setTitle2("点击上传装修照片");
        process7.setPath("/uploadFixture");


        // The display order comes from these add calls, not from the order the beans were built
        // in.
        list.add(process1);
        list.add(process2);
        list.add(process3);
        list.add(process4);
        list.add(process5);
        list.add(process6);
        list.add(process7);

        // The active row moves down through codes 1, 10, 8, 35 or 31, 32, 14 and 30.
        switch (status) {
            // Code "1": application ready with the three-working-day subtitle, rows 2 to 7 at
            // background 2.
            case "1":
                process1.setState("ready");
                process1.setTobeSub("1");
                process1.setTitle2("3个工作日将审核完成");
                process2.setBackgroundType(2);
                process3.setBackgroundType(2);
                process4.setBackgroundType(2);
                process5.setBackgroundType(2);
                process6.setBackgroundType(2);
                process7.setBackgroundType(2);
                break;
            // Code "20": application failed with a refill label; process2 gets no background type
            // while rows 3 to 7 get 2.
            case "20":
                process1.setState("fail");
                process1.setTobeSub("0");
                process1.setTitleResubmit("重新填写");
                process3.setBackgroundType(2);
                process4.setBackgroundType(2);
                process5.setBackgroundType(2);
                process6.setBackgroundType(2);
                process7.setBackgroundType(2);
                break;
            // Code "10": package row active with background 1.
            case "10":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("ready");
                process2.setTobeSub("0");
                process2.setBackgroundType(1);
                process3.setBackgroundType(2);
                process4.setBackgroundType(2);
                process5.setBackgroundType(2);
                process6.setBackgroundType(2);
                process7.setBackgroundType(2);
                break;
            // Code "8": package row done with payment complete, signing row active with background
            // 1.
            case "8":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("ready");
                process3.setTobeSub("0");
                process3.setBackgroundType(1);
                process4.setBackgroundType(2);
                process5.setBackgroundType(2);
                process6.setBackgroundType(2);
                process7.setBackgroundType(2);
                break;
            // "35" and "31" share this branch: signing done, site review active with background 1.
            case "35":
            case "31":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle2("已签约");
                process4.setState("ready");
                process4.setTobeSub("0");
                process4.setBackgroundType(1);
                process5.setBackgroundType(2);
                process6.setBackgroundType(2);
                process7.setBackgroundType(2);
                // Runs after process4 gets background 1, so address code "9" or "11" moves it to
                // 3.
                setAddrStatus(process4, addrStatus);
                break;
            // Code "32": site review done, contract row active with background 1.
            case "32":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("ready");
                process5.setTobeSub("0");
                process5.setBackgroundType(1);
                process6.setBackgroundType(2);
                process7.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff contract subtitle
            // and background 3.
            case "13":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("ready");
                process5.setTobeSub("1");
                process5.setTitle2("请等待企业微信工作人员联系审核合同");
                process5.setBackgroundType(3);
                process6.setBackgroundType(2);
                process7.setBackgroundType(2);
                break;
            // Code "23": contract row failed with a re-upload label; the signing row's title3 is
            // cleared.
            case "23":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("fail");
                process5.setTobeSub("0");
                process5.setTitleResubmit("重新上传");
                process6.setBackgroundType(2);
                process7.setBackgroundType(2);
                break;
            // Code "14": contract done, licence row active with background 1.
            case "14":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("done");
                process5.setTobeSub("1");
                process5.setTitle2("审核完成");
                process6.setState("ready");
                process6.setTobeSub("0");
                process6.setBackgroundType(1);
                process7.setBackgroundType(2);
                break;
            // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "6":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("done");
                process5.setTobeSub("1");
                process5.setTitle2("审核完成");
                process6.setState("ready");
                process6.setTobeSub("1");
                process6.setTitle2("请等待企业微信工作人员联系");
                process6.setBackgroundType(3);
                process6.setTitle3("");
                process7.setBackgroundType(2);
                break;
            // Code "25": licence row failed with a re-upload label.
            case "25":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("done");
                process5.setTobeSub("1");
                process5.setTitle2("审核完成");
                process6.setState("fail");
                process6.setTobeSub("0");
                process6.setTitleResubmit("重新上传");
                process7.setBackgroundType(2);
                break;
            // Code "15": licence row ready with tobeSub "1"; no subtitle or background is set for
            // it.
            case "15":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("done");
                process5.setTobeSub("1");
                process5.setTitle2("审核完成");
                process6.setState("ready");
                process6.setTobeSub("1");
                process7.setBackgroundType(2);
                break;
            // Code "30": licence done with the authorisation-letter hint, fit-out row active with
            // background 1.
            case "30":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("done");
                process5.setTobeSub("1");
                process5.setTitle2("审核完成");
                process6.setState("done");
                process6.setTobeSub("1");
                process6.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                process6.setTitle3("");
                process7.setState("ready");
                process7.setTobeSub("0");
                process7.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "9":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("done");
                process5.setTobeSub("1");
                process5.setTitle2("审核完成");
                process6.setState("done");
                process6.setTobeSub("1");
                process6.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                process6.setTitle3("");
                process7.setState("ready");
                process7.setTobeSub("1");
                process7.setTitle2("请等待企业微信工作人员联系");
                process7.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("done");
                process5.setTobeSub("1");
                process5.setTitle2("审核完成");
                process6.setState("done");
                process6.setTobeSub("1");
                process6.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                process6.setTitle3("");
                process7.setState("fail");
                process7.setTobeSub("0");
                process7.setTitleResubmit("重新上传");
                break;
            // Code "19": every row done, fit-out subtitle passed and awaiting final review.
            case "19":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");

                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                process3.setTitle3("");
                process3.setTitle2("已签约");
                process4.setState("done");
                process4.setTobeSub("1");
                process4.setTitle2("选址审核完成");
                process5.setState("done");
                process5.setTobeSub("1");
                process5.setTitle2("审核完成");
                process6.setState("done");
                process6.setTobeSub("1");
                process6.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                process6.setTitle3("");
                process7.setState("done");
                process7.setTobeSub("1");
                process7.setTitle2("验收通过，需等待终审");
                break;
        }
        // Always seven rows.
        return list;
    }

    /**
     * 根据状态码生成开店流程各步骤的展示数据（view只需要获取这里的数据并渲染）
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDTOZMDStoreData(String status,
                                                                                           boolean activeTreatment,
                                                                                           NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,
                                                                                           boolean payMethods,
                                                                                           String addrStatus) {
        // Seven rows for applyType "3" under store type "2": application, catch-up fees, site
        // review, contract, signing, licence and fit-out check. Signing comes after the contract
        // here, unlike creatOpenXWDTOZMDStoreData.
        ArrayList<NewStoreApplyProcessBean.ListBean> mData = new ArrayList<>();
        //-------------------------------------第一步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData1 = getDefaultListBean(true);
        listData1.setTitle1("已提交申请");
        listData1.setTitle2("3个工作日将审核完毕");
        listData1.setPath("/fill");
        mData.add(listData1);

        //-------------------------------------第二步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData2 = getDefaultListBean(true);
        // The catch-up fee row's title lists brand management fee, deposit and training fee.
        listData2.setTitle1("补缴品牌管理费、保证金、培训费");
        listData2.setTitle2("点击立即支付");
        listData2.setPath("/backExpense");
        mData.add(listData2);

        //-------------------------------------第三步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData3 = getDefaultListBean(true);
        listData3.setTitle1("选址审核");
        listData3.setTitle2("点击提交新店地址和实时定位");
        listData3.setPath("/uploadStore");
        mData.add(listData3);

        //-------------------------------------第四步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData5 = getDefaultListBean(true);
        // This fourth row is held in listData5; there is no listData4, so the local numbers do not
        // match positions.
        listData5.setTitle1("合同审核");
        listData5.setTitle2("点击上传合同");
        listData5.setPath("/uploadPact");
        mData.add(listData5);

        //-------------------------------------第五步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData6 = getDefaultListBean(true);
        listData6.setTitle1("签订开店协议");
        listData6.setTitle2("点击去签约");
        listData6.setPath("/sign");
        mData.add(listData6);

        //-------------------------------------第六步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData7 = getDefaultListBean(true);
        listData7.setTitle1("上传营业执照");
        listData7.setTitle2("点击上传营业执照");
        listData7.setPath("/uploadCertification");
        mData.add(listData7);

        //-------------------------------------第七步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData8 = getDefaultListBean(true);
        listData8.setTitle1("装修验收");
        listData8.setTitle2("点击上传装修照片");
        listData8.setPath("/uploadFixture");
        // After this add, all seven beans are already in mData. The switch changes them in place,
        // so the returned list carries those changes. A null status makes the String switch throw
        // NullPointerException.
        mData.add(listData8);

        //根据状态码设置各步骤的状态
        switch (status) {
            //第一步待审核
            case "1":
                // Code "1": application ready with the three-working-day subtitle; rows 2 to 6 get
                // background 2, while listData8 gets none.
                listData1.setState("ready");
                listData1.setTobeSub("1");
                listData1.setTitle2("3个工作日将审核完成");

                listData2.setBackgroundType(2);

                listData3.setBackgroundType(2);

                listData5.setBackgroundType(2);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                break;
            //第一步审核未通过
            case "20":
                // Code "20": application failed with a refill label; listData2 and listData8 get
                // no background type.
                listData1.setState("fail");
                listData1.setTobeSub("0");
                listData1.setTitleResubmit("重新填写");

                listData3.setBackgroundType(2);

                listData5.setBackgroundType(2);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                break;
            //第二步待支付
            case "10":
                // Code "10": fee row active with background 1, every later row at 2.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("ready");
                listData2.setTobeSub("0");
                listData2.setBackgroundType(1);

                listData3.setBackgroundType(2);

                listData5.setBackgroundType(2);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);

                break;
            //第三步选址
            case "34":
            case "31":
                // "34" and "31" share this branch: fee row done with payment complete, site review
                // active with background 1.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("ready");
                listData3.setTobeSub("0");
                listData3.setBackgroundType(1);

                listData5.setBackgroundType(2);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                // This runs after the listData3 setters above, so any field it sets wins over
                // them. addrStatus is read only in this branch.
                setAddrStatus(listData3, addrStatus);

                break;
            //第四步待上传合同
            case "32":
                // Code "32": site review done, contract row active with background 1.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("ready");
                listData5.setTobeSub("0");
                listData5.setBackgroundType(1);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                break;
            //第四步合同审核中
            case "13":
                // Code "13": contract row ready with tobeSub "1", a wait-for-staff contract
                // subtitle and background 3.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("ready");
                listData5.setTobeSub("1");
                listData5.setTitle2("请等待企业微信工作人员联系审核合同");
                listData5.setBackgroundType(3);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                break;
            //第四步合同审核失败
            case "23":
                // Code "23": contract row failed with a re-upload label; site review's title3 is
                // cleared.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("fail");
                listData5.setTobeSub("0");
                listData5.setTitleResubmit("重新上传");

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                break;
            //第五步待签约
            case "14":
                // Code "14": contract done with the licence hint at background 3, signing row
                // active with background 1.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("ready");
                listData6.setTobeSub("0");
                listData6.setBackgroundType(1);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                break;
            //第六步待上传营业执照
            case "7":
            case "35":
            case "8":
                // "7", "35" and "8" share this branch: signing done, licence row active with
                // background 1, fit-out at 2.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("ready");
                listData7.setTobeSub("0");
                listData7.setBackgroundType(1);

                listData8.setBackgroundType(2);
                break;
            //第六步营业执照审核中
            case "6":
                // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle and
                // background 3.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("ready");
                listData7.setTobeSub("1");
                listData7.setTitle2("请等待企业微信工作人员联系");
                listData7.setBackgroundType(3);
                listData7.setTitle3("");

                listData8.setBackgroundType(2);
                break;
            //第六步营业执照审核失败
            case "25":
                // Code "25": licence row failed with a re-upload label.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("fail");
                listData7.setTobeSub("0");
                listData7.setTitleResubmit("重新上传");

                listData8.setBackgroundType(2);
                break;
            //第七步待上传装修照片
            case "30":
                // Code "30": licence done, fit-out row active with background 1.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("done");
                listData7.setTobeSub("1");
                listData7.setTitle2("审核完成");
                listData7.setTitle3("");

                listData8.setState("ready");
                listData8.setTobeSub("0");
                listData8.setBackgroundType(1);
                break;
            //第七步装修验收审核中
            case "9":
                // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
                // background 3.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("done");
                listData7.setTobeSub("1");
                listData7.setTitle2("审核完成");
                listData7.setTitle3("");

                listData8.setState("ready");
                listData8.setTobeSub("1");
                listData8.setTitle2("请等待企业微信工作人员联系");
                listData8.setBackgroundType(3);
                break;
            //第七步装修验收失败
            case "26":
                // Code "26": fit-out row failed with a re-upload label.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("done");
                listData7.setTobeSub("1");
                listData7.setTitle2("审核完成");
                listData7.setTitle3("");

                listData8.setState("fail");
                listData8.setTobeSub("0");
                listData8.setTitleResubmit("重新上传");
                break;
            //装修验收通过，等待终审
            case "19":
            case "15":
                // "19" and "15" share this branch: every row done, fit-out subtitle passed and
                // awaiting final review.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("done");
                listData7.setTobeSub("1");
                listData7.setTitle2("审核完成");
                listData7.setTitle3("");

                listData8.setState("done");
                listData8.setTobeSub("1");
                listData8.setTitle2("验收通过，需等待终审");
                break;

            default:
                break;
        }
        // Always seven rows.
        return mData;
    }

    /**
     * Seven rows for store type "2" when applyType matches no other branch, null included:
     * application, brand-fee payment, site review, contract, image and stock, licence and fit-out
     * check. A null status throws NullPointerException; unmatched codes reach default and keep the
     * built rows.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDStoreData(String status, boolean activeTreatment, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess, boolean payMethods, String addrStatus) {
        // Rows are added in the same order as they are built below.
        ArrayList<NewStoreApplyProcessBean.ListBean> listList = new ArrayList<>();

        //提交申请
        NewStoreApplyProcessBean.ListBean defaultListBean = NewOpenStoreCreatDataHelp.getDefaultListBean(true);
        defaultListBean.setTitle1("已提交申请");
        defaultListBean.setTitle2("3个工作日将审核完毕");
        defaultListBean.setPath("/fill");
        listList.add(defaultListBean);
        //支付管理费
        NewStoreApplyProcessBean.ListBean defaultListBean1 = NewOpenStoreCreatDataHelp.getDefaultListBean(true);
        defaultListBean1.setTitle1("支付门店品牌管理费");
        defaultListBean1.setTitle2("点击立即支付");
        // The fee row opens "/uploadImg"; creatNewOpenZMDStoreData uses the same route for its fee
        // row.
        defaultListBean1.setPath("/uploadImg");
        listList.add(defaultListBean1);
        //选址审核
        NewStoreApplyProcessBean.ListBean defaultListBean2 = NewOpenStoreCreatDataHelp.getDefaultListBean(true);
        defaultListBean2.setTitle1("选址审核");
        defaultListBean2.setTitle2("点击提交新店地址和实时定位");
        defaultListBean2.setPath("/uploadStore");
        listList.add(defaultListBean2);
        //上传合同
        NewStoreApplyProcessBean.ListBean defaultListBean3 = NewOpenStoreCreatDataHelp.getDefaultListBean(true);
        defaultListBean3.setTitle1("上传合同");
        defaultListBean3.setTitle2("点击上传合同");
        defaultListBean3.setPath("/uploadPact");
        listList.add(defaultListBean3);
        //形象定制与备货
        NewStoreApplyProcessBean.ListBean defaultListBean4 = NewOpenStoreCreatDataHelp.getDefaultListBean(false);
        defaultListBean4.setTitle1("形象定制与备货");
        defaultListBean4.setTitle2("");
        defaultListBean4.setPath("/pachaseGoods");
        listList.add(defaultListBean4);

        //上传营业执照
        NewStoreApplyProcessBean.ListBean defaultListBean5 = NewOpenStoreCreatDataHelp.getDefaultListBean(true);
        defaultListBean5.setTitle1("上传营业执照");
        defaultListBean5.setTitle2("点击上传营业执照");
        defaultListBean5.setPath("/uploadCertification");
        listList.add(defaultListBean5);
        //装修照片
        NewStoreApplyProcessBean.ListBean defaultListBean6 = NewOpenStoreCreatDataHelp.getDefaultListBean(true);
        defaultListBean6.setTitle1("装修验收");
        defaultListBean6.setTitle2("点击上传装修照片");
        defaultListBean6.setPath("/uploadFixture");
        listList.add(defaultListBean6);

        //状态1：提交完成
        switch (status) {
            // Code "1": application ready with the three-working-day subtitle; every row except
            // the image-and-stock row gets background 2.
            case "1":
                defaultListBean.setState("ready");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("3个工作日将审核完成");
                defaultListBean1.setBackgroundType(2);
                defaultListBean2.setBackgroundType(2);
                defaultListBean3.setBackgroundType(2);
                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "20": application failed with a refill label; the fee row gets no background
            // type.
            case "20":
                defaultListBean.setState("fail");
                defaultListBean.setTobeSub("0");
                defaultListBean.setTitleResubmit("重新填写");
                defaultListBean2.setBackgroundType(2);
                defaultListBean3.setBackgroundType(2);
                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "10": fee row active with background 1.
            case "10":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("ready");
                defaultListBean1.setTobeSub("0");
                defaultListBean1.setBackgroundType(1);
                defaultListBean2.setBackgroundType(2);
                defaultListBean3.setBackgroundType(2);
                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "11": fee row ready with tobeSub "1".
            case "11":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("ready");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setBackgroundType(3);
                defaultListBean1.setBackgroundType(1);
                defaultListBean2.setBackgroundType(2);
                defaultListBean3.setBackgroundType(2);
                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "22" changes only two rows: the fee row fails with tobeSub "1" and no resubmit
            // label, and every later row keeps its built values.
            case "22":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("fail");
                defaultListBean1.setTobeSub("1");
                break;
            // "12" and "31" share this branch: fee row done, site review active with background 1
            // before setAddrStatus runs on it.
            case "12":
            case "31":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");
                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");
                defaultListBean2.setState("ready");
                defaultListBean2.setTobeSub("0");
                defaultListBean2.setBackgroundType(1);
                setAddrStatus(defaultListBean2, addrStatus);
                defaultListBean3.setBackgroundType(2);
                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "16": site review active with a view-progress subtitle.
            case "16":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");


                defaultListBean2.setState("ready");
                defaultListBean2.setTobeSub("0");
                defaultListBean2.setTitle2("查看选址进度");
                defaultListBean2.setBackgroundType(1);

                defaultListBean3.setBackgroundType(2);
                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);

                break;
            // Code "24": site review failed with a resubmit label.
            case "24":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("fail");
                defaultListBean2.setTobeSub("0");
                defaultListBean2.setTitleResubmit("重新提交");

                defaultListBean3.setBackgroundType(2);
                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // "32" and "17" share this branch: site review done, contract row active with
            // background 1.
            case "32":
            case "17":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle2("选址审核完成");

                defaultListBean3.setState("ready");
                defaultListBean3.setTobeSub("0");
                defaultListBean3.setBackgroundType(1);

                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff contract subtitle
            // and background 3.
            case "13":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle2("选址审核完成");

                defaultListBean3.setState("ready");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请等待企业微信工作人员联系审核合同");
                defaultListBean3.setBackgroundType(3);

                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "23": contract row failed with a re-upload label.
            case "23":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");


                defaultListBean3.setState("fail");
                defaultListBean3.setTobeSub("0");
                defaultListBean3.setTitleResubmit("重新上传");

                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "14": image-and-stock row ready with an awaiting-review subtitle and no
            // background; the contract row shows the licence hint without background 3.
            case "14":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");

                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");

                defaultListBean4.setState("ready");
                defaultListBean4.setTobeSub("0");
                defaultListBean4.setTitle2("等待审核");

                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // Code "7": the same row is ready with background 1 and its empty subtitle, and the
            // contract row gets background 3.
            case "7":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");

                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("ready");
                defaultListBean4.setTobeSub("0");
                defaultListBean4.setBackgroundType(1);

                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // "8" and "18" share this branch: stock step done, licence row active with background
            // 1.
            case "8":
            case "18":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");

                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("done");
                defaultListBean4.setTobeSub("1");
                defaultListBean4.setTitle2("进货完成");

                defaultListBean5.setState("ready");
                defaultListBean5.setTobeSub("0");
                defaultListBean5.setBackgroundType(1);

                defaultListBean6.setBackgroundType(2);
                break;
            // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "6":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");

                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("done");
                defaultListBean4.setTobeSub("1");
                defaultListBean4.setTitle2("进货完成");

                defaultListBean5.setState("ready");
                defaultListBean5.setTobeSub("1");
                defaultListBean5.setTitle2("请等待企业微信工作人员联系");
                defaultListBean5.setBackgroundType(3);
                defaultListBean5.setTitle3("");

                defaultListBean6.setBackgroundType(2);

                break;
            // Code "25": licence row failed with a re-upload label.
            case "25":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");

                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("done");
                defaultListBean4.setTobeSub("1");
                defaultListBean4.setTitle2("进货完成");

                defaultListBean5.setState("fail");
                defaultListBean5.setTobeSub("0");
                defaultListBean5.setTitleResubmit("重新上传");

                defaultListBean6.setBackgroundType(2);
                break;
            // Code "15": licence row ready with tobeSub "1"; no subtitle or background is set for
            // it.
            case "15":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");

                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("done");
                defaultListBean4.setTobeSub("1");
                defaultListBean4.setTitle2("进货完成");


                defaultListBean5.setState("ready");
                defaultListBean5.setTobeSub("1");

                defaultListBean6.setBackgroundType(2);

                break;
            // Code "30": licence done, fit-out row active with background 1.
            case "30":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");


                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");


                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("done");
                defaultListBean4.setTobeSub("1");
                defaultListBean4.setTitle2("进货完成");


                defaultListBean5.setState("done");
                defaultListBean5.setTobeSub("1");
                defaultListBean5.setTitle2("审核完成");
                defaultListBean5.setTitle3("");

                defaultListBean6.setState("ready");
                defaultListBean6.setTobeSub("0");
                defaultListBean6.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "9":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");


                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");


                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("done");
                defaultListBean4.setTobeSub("1");
                defaultListBean4.setTitle2("进货完成");


                defaultListBean5.setState("done");
                defaultListBean5.setTobeSub("1");
                defaultListBean5.setTitle2("审核完成");
                defaultListBean5.setTitle3("");

                defaultListBean6.setState("ready");
                defaultListBean6.setTobeSub("1");
                defaultListBean6.setTitle2("请等待企业微信工作人员联系");
                defaultListBean6.setBackgroundType(3);

                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");


                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");


                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("done");
                defaultListBean4.setTobeSub("1");
                defaultListBean4.setTitle2("进货完成");


                defaultListBean5.setState("done");
                defaultListBean5.setTobeSub("1");
                defaultListBean5.setTitle2("审核完成");
                defaultListBean5.setTitle3("");

                defaultListBean6.setState("fail");
                defaultListBean6.setTobeSub("0");
                defaultListBean6.setTitleResubmit("重新上传");

                break;
            // Code "19": every row done, fit-out subtitle passed and awaiting final review.
            case "19":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");


                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");


                defaultListBean3.setState("done");
                defaultListBean3.setTobeSub("1");
                defaultListBean3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                defaultListBean3.setBackgroundType(3);

                defaultListBean4.setState("done");
                defaultListBean4.setTobeSub("1");
                defaultListBean4.setTitle2("进货完成");


                defaultListBean5.setState("done");
                defaultListBean5.setTobeSub("1");
                defaultListBean5.setTitle2("审核完成");
                defaultListBean5.setTitle3("");

                defaultListBean6.setState("done");
                defaultListBean6.setTobeSub("1");
                defaultListBean6.setTitle2("验收通过，需等待终审");

                break;
            default:
                break;
        }
        // Always seven rows.
        return listList;
    }

    /**
     * Seven rows for applyType "8" under store type "2": application, catch-up fee and deposit,
     * site review, contract, signing, licence and fit-out check. A null status throws
     * NullPointerException; unmatched codes reach default. addrProcessStatus is read only in the
     * "12"/"31"/"34" branch.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDStoreReviveData(
            String status, boolean activeTreatment, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess, boolean payMethods, String addrProcessStatus) {

        // Rows are added in the same order they are built below.
        ArrayList<NewStoreApplyProcessBean.ListBean> listBeans = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean step1 = getDefaultListBean(true);
        step1.setTitle1("已提交申请");
        step1.setTitle2("3个工作日将审核完毕");
        step1.setPath("/fill");
        listBeans.add(step1);


        NewStoreApplyProcessBean.ListBean step2 = getDefaultListBean(true);
        // Catch-up fee row with the "/backExpense" route, the same one creatOpenXQDTOZMDStoreData
        // uses.
        step2.setTitle1("补缴品牌管理费和保证金");
        step2.setTitle2("点击立即支付");
        step2.setPath("/backExpense");
        listBeans.add(step2);

        NewStoreApplyProcessBean.ListBean step3 = getDefaultListBean(true);
        step3.setTitle1("选址审核");
        step3.setTitle2("点击提交新店地址和实时定位");
        step3.setPath("/uploadStore");
        listBeans.add(step3);

        NewStoreApplyProcessBean.ListBean step4 = getDefaultListBean(true);
        step4.setTitle1("上传合同");
        step4.setTitle2("点击上传合同");
        step4.setPath("/uploadPact");
        listBeans.add(step4);

        NewStoreApplyProcessBean.ListBean step5 = getDefaultListBean(true);
        step5.setTitle1("签订开店协议");
        step5.setTitle2("点击去签约");
        step5.setPath("/sign");
        listBeans.add(step5);

        NewStoreApplyProcessBean.ListBean step6 = getDefaultListBean(true);
        step6.setTitle1("上传营业执照");
        step6.setTitle2("点击上传营业执照");
        step6.setPath("/uploadCertification");
        listBeans.add(step6);

        NewStoreApplyProcessBean.ListBean step7 = getDefaultListBean(true);
        step7.setTitle1("装修验收");
        step7.setTitle2("点击上传装修照片");
        step7.setPath("/uploadFixture");
        listBeans.add(step7);

        // the status code decides how far the seven steps have progressed
        switch (status) {
            // Code "1": application ready with the three-working-day subtitle, rows 2 to 7 at
            // background 2.
            case "1":
                step1.setState("ready");
                step1.setTobeSub("1");
                step1.setTitle2("3个工作日将审核完成");

                step2.setBackgroundType(2);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Code "20": application failed with a refill label; step2 gets no background type.
            case "20":
                step1.setState("fail");
                step1.setTobeSub("0");
                step1.setTitleResubmit("重新填写");

                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Code "10": fee row active with background 1.
            case "10":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("ready");
                step2.setTobeSub("0");
                step2.setBackgroundType(1);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Code "11": fee row ready with tobeSub "1"; rows 3 to 6 get background 2 but step7
            // gets none.
            case "11":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("ready");
                step2.setTobeSub("1");
                step2.setBackgroundType(3);
                step2.setBackgroundType(1);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                break;
            // Code "22" changes only two rows: the fee row fails with tobeSub "1" and no resubmit
            // label.
            case "22":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("fail");
                step2.setTobeSub("1");
                break;
            // "12", "31" and "34" share this branch: fee row done, site review active with
            // background 1.
            case "12":
            case "31":
            case "34":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("ready");
                step3.setTobeSub("0");
                step3.setBackgroundType(1);
                // setAddrStatus touches only step3, so the step4 to step7 setters that follow it
                // do not affect its result.
                setAddrStatus(step3, addrProcessStatus);

                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Code "16": site review active with a view-progress subtitle.
            case "16":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("ready");
                step3.setTobeSub("0");
                step3.setTitle2("查看选址进度");
                step3.setBackgroundType(1);

                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Code "24": site review failed with a resubmit label.
            case "24":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("fail");
                step3.setTobeSub("0");
                step3.setTitleResubmit("重新提交");

                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // "32" and "17" share this branch: site review done, contract row active with
            // background 1.
            case "32":
            case "17":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");

                step4.setState("ready");
                step4.setTobeSub("0");
                step4.setBackgroundType(1);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff contract subtitle
            // and background 3.
            case "13":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");

                step4.setState("ready");
                step4.setTobeSub("1");
                step4.setTitle2("请等待企业微信工作人员联系审核合同");
                step4.setBackgroundType(3);

                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Code "23": contract row failed with a re-upload label.
            case "23":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("fail");
                step4.setTobeSub("0");
                step4.setTitleResubmit("重新上传");
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Code "14": contract done with the licence hint at background 3, signing row active
            // with background 1.
            case "14":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step4.setBackgroundType(3);

                step5.setState("ready");
                step5.setTobeSub("0");
                step5.setBackgroundType(1);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // "7" and "8" share this branch: signing done, licence row active with background 1.
            case "7":
            case "8":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step4.setBackgroundType(3);

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("签约完成");

                step6.setState("ready");
                step6.setTobeSub("0");
                step6.setBackgroundType(1);
                step7.setBackgroundType(2);
                break;
            // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "6":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step4.setBackgroundType(3);

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("签约完成");

                step6.setState("ready");
                step6.setTobeSub("1");
                step6.setTitle2("请等待企业微信工作人员联系");
                step6.setBackgroundType(3);
                step6.setTitle3("");

                step7.setBackgroundType(2);
                break;
            // Code "25": licence row failed with a re-upload label.
            case "25":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step4.setBackgroundType(3);

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("签约完成");

                step6.setState("fail");
                step6.setTobeSub("0");
                step6.setTitleResubmit("重新上传");
                step7.setBackgroundType(2);
                break;
            // Code "30": licence done, fit-out row active with background 1.
            case "30":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step4.setBackgroundType(3);

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("签约完成");

                step6.setState("done");
                step6.setTobeSub("1");
                step6.setTitle2("审核完成");

                step7.setState("ready");
                step7.setTobeSub("0");
                step7.setBackgroundType(1);
                break;
            // Code "9": fit-out row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3; signing gets title3 cleared.
            case "9":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step4.setBackgroundType(3);

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("签约完成");
                step5.setTitle3("");

                step6.setState("done");
                step6.setTobeSub("1");
                step6.setTitle2("审核完成");

                step7.setState("ready");
                step7.setTobeSub("1");
                step7.setTitle2("请等待企业微信工作人员联系");
                step7.setBackgroundType(3);
                break;
            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step4.setBackgroundType(3);

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("签约完成");
                step5.setTitle3("");

                step6.setState("done");
                step6.setTobeSub("1");
                step6.setTitle2("审核完成");

                step7.setState("fail");
                step7.setTobeSub("0");
                step7.setTitleResubmit("重新上传");
                break;
            // "19" and "15" share this branch: every row done, fit-out subtitle passed and
            // awaiting final review.
            case "19":
            case "15":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("付款完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle3("");
                step3.setTitle2("选址审核完成");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                step4.setBackgroundType(3);

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("签约完成");
                step5.setTitle3("");

                step6.setState("done");
                step6.setTobeSub("1");
                step6.setTitle2("审核完成");

                step7.setState("done");
                step7.setTobeSub("1");
                step7.setTitle2("验收通过，需等待终审");
                break;
            default:
                break;
        }

        // Always seven rows.
        return listBeans;
    }

    /**
     * Seven rows for applyType "4" or "9" under store type "2": application, fee and deposit, site
     * review, contract, signing, licence and fit-out check. A null status_zmd throws
     * NullPointerException; unmatched codes reach default.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatNewOpenZMDStoreData(String status_zmd, boolean activeTreatment, NewStoreApplyProcessBean.FixtureProcessBean fixture_process
            , boolean payMethods, String addrProcess) {
        // Rows are added in the same order they are built below.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        //新开店申请
        NewStoreApplyProcessBean.ListBean listBean_apply = getDefaultListBean(true);
        listBean_apply.setTitle1("已提交申请");
        listBean_apply.setTitle2("3个工作日将审核完毕");
        listBean_apply.setPath("/fill");
        list.add(listBean_apply);
        //支付门店管理费和保证金
        NewStoreApplyProcessBean.ListBean listBean_bond = getDefaultListBean(true);
        // Fee and deposit row, opened through "/uploadImg".
        listBean_bond.setTitle1("支付门店品牌管理费和保证金");
        listBean_bond.setTitle2("点击立即支付");
        listBean_bond.setPath("/uploadImg");
        list.add(listBean_bond);
        //选址审核
        NewStoreApplyProcessBean.ListBean listBean_address = getDefaultListBean(true);
        listBean_address.setTitle1("选址审核");
        listBean_address.setTitle2("点击提交新店地址和实时定位");
        listBean_address.setPath("/uploadStore");
        list.add(listBean_address);
        //上传合同
        NewStoreApplyProcessBean.ListBean listBean_contract = getDefaultListBean(true);
        listBean_contract.setTitle1("上传合同");
        listBean_contract.setTitle2("点击上传合同");
        listBean_contract.setPath("/uploadPact");
        list.add(listBean_contract);
        //签订开店协议
        NewStoreApplyProcessBean.ListBean listBean_sign = getDefaultListBean(true);
        listBean_sign.setTitle1("签订开店协议");
        listBean_sign.setTitle2("点击去签约");
        listBean_sign.setPath("/sign");
        list.add(listBean_sign);
        //上传营业执照
        NewStoreApplyProcessBean.ListBean listBean_certification = getDefaultListBean(true);
        listBean_certification.setTitle1("上传营业执照");
        listBean_certification.setTitle2("点击上传营业执照");
        listBean_certification.setPath("/uploadCertification");
        list.add(listBean_certification);
        //装修验收
        NewStoreApplyProcessBean.ListBean listBean_fixture = getDefaultListBean(true);
        listBean_fixture.setTitle1("装修验收");
        listBean_fixture.setTitle2("点击上传装修照片");
        listBean_fixture.setPath("/uploadFixture");
        list.add(listBean_fixture);

        // The active row moves down through codes 1, 10, 12 or 31, 32, 14, 8 or 35 or 7, and 30.
        switch (status_zmd) {
            // Code "1": application ready with the three-working-day subtitle, every later row at
            // background 2.
            case "1":
                //申请中
                listBean_apply.setState("ready");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("3个工作日将审核完成");

                listBean_bond.setBackgroundType(2);
                listBean_address.setBackgroundType(2);
                listBean_contract.setBackgroundType(2);
                listBean_sign.setBackgroundType(2);
                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                break;
            // Code "20": application failed with a refill label; the fee row gets no background
            // type.
            case "20":
                listBean_apply.setState("fail");
                listBean_apply.setTobeSub("0");
                listBean_apply.setTitleResubmit("重新填写");

                listBean_address.setBackgroundType(2);
                listBean_contract.setBackgroundType(2);
                listBean_sign.setBackgroundType(2);
                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                break;
            // Code "10": fee row active with background 1.
            case "10":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("ready");
                listBean_bond.setTobeSub("0");
                listBean_bond.setBackgroundType(1);

                listBean_address.setBackgroundType(2);
                listBean_contract.setBackgroundType(2);
                listBean_sign.setBackgroundType(2);
                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                break;
            // Code "11": fee row ready with tobeSub "1".
            case "11":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("ready");
                listBean_bond.setTobeSub("1");
                listBean_bond.setBackgroundType(3);
                listBean_bond.setBackgroundType(1);

                listBean_address.setBackgroundType(2);
                listBean_contract.setBackgroundType(2);
                listBean_sign.setBackgroundType(2);
                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                break;
            // Code "22" changes only two rows: the fee row fails with tobeSub "1" and no resubmit
            // label.
            case "22":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("fail");
                listBean_bond.setTobeSub("1");
                break;
            // "12" and "31" share this branch: fee row done, site review active with background 1.
            case "12":
            case "31":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("ready");
                listBean_address.setTobeSub("0");
                listBean_address.setBackgroundType(1);

                listBean_contract.setBackgroundType(2);
                listBean_sign.setBackgroundType(2);
                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                // Runs last, so address code "9" or "11" moves the site-review row from background
                // 1 to 3.
                setAddrStatus(listBean_address, addrProcess);
                break;
            // Code "32": site review done, contract row active with background 1.
            case "32":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("ready");
                listBean_contract.setTobeSub("0");
                listBean_contract.setBackgroundType(1);

                listBean_sign.setBackgroundType(2);
                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                break;
            // Code "13": contract row ready with tobeSub "1", a wait-for-staff contract subtitle
            // and background 3.
            case "13":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("ready");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请等待企业微信工作人员联系审核合同");
                listBean_contract.setBackgroundType(3);

                listBean_sign.setBackgroundType(2);
                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                break;
            // Code "23": contract row failed with a re-upload label.
            case "23":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("fail");
                listBean_contract.setTobeSub("0");
                listBean_contract.setTitleResubmit("重新上传");

                listBean_sign.setBackgroundType(2);
                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                break;
            // Code "14": contract done with the licence hint but no background, signing row active
            // with background 1.
            case "14":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("done");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请至“店铺管理”下载授权书办理营业执照");

                listBean_sign.setState("ready");
                listBean_sign.setTobeSub("0");
                listBean_sign.setBackgroundType(1);

                listBean_certification.setBackgroundType(2);
                listBean_fixture.setBackgroundType(2);
                break;

            // "8", "35" and "7" share this branch: signing done, licence row active with
            // background 1.
            case "8":
            case "35":
            case "7":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("done");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listBean_contract.setBackgroundType(3);

                listBean_sign.setState("done");
                listBean_sign.setTobeSub("1");
                listBean_sign.setTitle2("签约完成");

                listBean_certification.setState("ready");
                listBean_certification.setTobeSub("0");
                listBean_certification.setBackgroundType(1);

                listBean_fixture.setBackgroundType(2);
                break;

            // Code "6": licence row ready with tobeSub "1", a wait-for-staff subtitle and
            // background 3.
            case "6":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("done");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listBean_contract.setBackgroundType(3);

                listBean_sign.setState("done");
                listBean_sign.setTobeSub("1");
                listBean_sign.setTitle2("签约完成");

                listBean_certification.setState("ready");
                listBean_certification.setTobeSub("1");
                listBean_certification.setTitle2("请等待企业微信工作人员联系");
                listBean_certification.setBackgroundType(3);

                listBean_fixture.setBackgroundType(2);
                break;

            // Code "25": licence row failed with a re-upload label.
            case "25":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("done");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listBean_contract.setBackgroundType(3);

                listBean_sign.setState("done");
                listBean_sign.setTobeSub("1");
                listBean_sign.setTitle2("签约完成");

                listBean_certification.setState("fail");
                listBean_certification.setTobeSub("0");
                listBean_certification.setTitleResubmit("重新上传");

                listBean_fixture.setBackgroundType(2);
                break;

            // Code "30": licence done, fit-out row active with background 1.
            case "30":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("done");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listBean_contract.setBackgroundType(3);

                listBean_sign.setState("done");
                listBean_sign.setTobeSub("1");
                listBean_sign.setTitle2("签约完成");

                listBean_certification.setState("done");
                listBean_certification.setTobeSub("1");
                listBean_certification.setTitle2("审核完成");

                listBean_fixture.setState("ready");
                listBean_fixture.setTobeSub("0");
                listBean_fixture.setBackgroundType(1);
                break;

            // Code "9": licence row shows licence uploaded, fit-out row ready with tobeSub "1", a
            // wait-for-staff subtitle and background 3.
            case "9":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("done");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listBean_contract.setBackgroundType(3);

                listBean_sign.setState("done");
                listBean_sign.setTobeSub("1");
                listBean_sign.setTitle2("签约完成");

                listBean_certification.setState("done");
                listBean_certification.setTobeSub("1");
                listBean_certification.setTitle2("营业执照已上传");

                listBean_fixture.setState("ready");
                listBean_fixture.setTobeSub("1");
                listBean_fixture.setTitle2("请等待企业微信工作人员联系");
                listBean_fixture.setBackgroundType(3);
                break;

            // Code "26": fit-out row failed with a re-upload label.
            case "26":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("done");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listBean_contract.setBackgroundType(3);

                listBean_sign.setState("done");
                listBean_sign.setTobeSub("1");
                listBean_sign.setTitle2("签约完成");

                listBean_certification.setState("done");
                listBean_certification.setTobeSub("1");
                listBean_certification.setTitle2("营业执照已上传");

                listBean_fixture.setState("fail");
                listBean_fixture.setTobeSub("0");
                listBean_fixture.setTitleResubmit("重新上传");
                break;

            // "19" and "15" share this branch: every row done, fit-out subtitle passed and
            // awaiting final review.
            case "19":
            case "15":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("done");
                listBean_bond.setTobeSub("1");
                listBean_bond.setTitle2("付款完成");

                listBean_address.setState("done");
                listBean_address.setTobeSub("1");
                listBean_address.setTitle3("");
                listBean_address.setTitle2("选址已审核,点击查看详情");

                listBean_contract.setState("done");
                listBean_contract.setTobeSub("1");
                listBean_contract.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listBean_contract.setBackgroundType(3);

                listBean_sign.setState("done");
                listBean_sign.setTobeSub("1");
                listBean_sign.setTitle2("签约完成");

                listBean_certification.setState("done");
                listBean_certification.setTobeSub("1");
                listBean_certification.setTitle2("营业执照已上传");

                listBean_fixture.setState("done");
                listBean_fixture.setTobeSub("1");
                listBean_fixture.setTitle2("验收通过，需等待终审");
                break;

            default:
                break;
        }

        // Always seven rows.
        return list;
    }

    /**
     * 广州授权---勤加电---运营中心
     * @param approval_status 审批状态
     * @return 开店流程各步骤
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenGZSAndQJDAndYYZXStoreData(String approval_status) {
        // Five rows: application, site review, shop contract, fit-out preparation and store
        // opened. Apart from code "16", no case sets a background type, and there is no default,
        // so an unmatched code leaves the rows as built. A null approval_status throws
        // NullPointerException.
        ArrayList<NewStoreApplyProcessBean.ListBean> listBeans = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean listBean1 = getDefaultListBean(true);
        listBean1.setTitle1("已提交申请");
        listBean1.setTitle2("3个工作日将审核完毕");
        listBean1.setPath("/fill");
        listBeans.add(listBean1);

        NewStoreApplyProcessBean.ListBean listBean2 = getDefaultListBean(true);
        listBean2.setTitle1("选址审核");
        // Subtitles here end in '>' and differ from the tap-to-submit texts the other builders
        // use.
        listBean2.setTitle2("提交新店地址>");
        listBean2.setPath("/uploadStore");
        listBeans.add(listBean2);

        NewStoreApplyProcessBean.ListBean listBean3 = getDefaultListBean(true);
        listBean3.setTitle1("提交店面合同");
        listBean3.setTitle2("拍照上传租赁合同>");
        listBean3.setPath("/uploadPact");
        listBeans.add(listBean3);

        // The last two rows come from getDefaultListBean(false).
        NewStoreApplyProcessBean.ListBean listBean4 = getDefaultListBean(false);
        listBean4.setTitle1("装修筹备");
        listBean4.setTitle2("请等待企业微信工作人员联系");
        listBean4.setPath("/uploadCertification");
        // This row keeps a licence-upload label in title3 unless a case clears it; no case here
        // clears it on this row.
        listBean4.setTitle3("上传营业执照>");
        listBeans.add(listBean4);

        // The store-opened row gets no path, unlike the four rows above.
        NewStoreApplyProcessBean.ListBean listBean5 = getDefaultListBean(false);
        listBean5.setTitle1("开店成功");
        listBean5.setTitle2("请在店铺管理界面查看开店协议");
        listBeans.add(listBean5);

        // Cases only set state and tobeSub, except "16", "14", "6", "23" and "25", which also
        // clear the site-review row's title3 or set a background.
        switch (approval_status) {
            // Code "1": application ready with tobeSub "1"; nothing else changes.
            case "1":
//                完全未提交申请
                listBean1.setState("ready");
                listBean1.setTobeSub("1");
                break;
            // Code "20": application failed with tobeSub "1" and no resubmit label.
            case "20":
                listBean1.setState("fail");
                listBean1.setTobeSub("1");
                break;
            // Code "10": application done, site review ready with tobeSub "0".
            case "10":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("ready");
                listBean2.setTobeSub("0");
                break;
            // Code "13": contract row ready with tobeSub "1".
            case "13":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean3.setState("ready");
                listBean3.setTobeSub("1");
                break;
            // Code "14": contract done, fit-out preparation ready with tobeSub "0"; site review's
            // title3 is cleared.
            case "14":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setTitle3("");

                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("ready");
                listBean4.setTobeSub("0");//可点击
                break;
            // Code "6" matches "14" except that fit-out preparation gets tobeSub "1".
            case "6":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setTitle3("");
                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("ready");
                listBean4.setTobeSub("1");
                break;
            // Code "15": the first four rows done, store-opened row ready with tobeSub "1".
            case "15":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("done");
                listBean4.setTobeSub("1");//不可点击
                listBean5.setState("ready");
                listBean5.setTobeSub("1");
                break;
            // Code "16": site review ready with tobeSub "1" and background 3, the only background
            // set in this builder.
            case "16":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("ready");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setBackgroundType(3);
                break;
            // Code "17": site review done, contract row ready with tobeSub "0".
            case "17":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean3.setState("ready");
                listBean3.setTobeSub("0");//可点击
                break;
            // Code "19": every row done; the store-opened row gets no tobeSub.
            case "19":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("done");
                listBean4.setTobeSub("1");//不可点击
                listBean5.setState("done");
                break;
            // Code "23": contract row failed with tobeSub "1".
            case "23":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setTitle3("");
                listBean3.setState("fail");
                listBean3.setTobeSub("1");
                break;
            // Code "24": site review failed with tobeSub "1".
            case "24":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("fail");
                listBean2.setTobeSub("1");
                break;
            // Code "25": fit-out preparation failed with tobeSub "1".
            case "25":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setTitle3("");
                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("fail");
                listBean4.setTobeSub("1");
                break;
        }
        // Always five rows.
        return listBeans;
    }

    /**
     * Makes one blank row; every builder starts each row here. Each call creates a new bean, so
     * builders can change rows without affecting any other list. Which field each constructor
     * argument fills is decided by ListBean's constructors.
     */
    public static NewStoreApplyProcessBean.ListBean getDefaultListBean(boolean isNeedTitle3) {
        if (isNeedTitle3) {
            // true calls the seven-argument constructor with "no", two empty strings, false, an
            // empty string, "0" and an empty string, in that order.
            return new NewStoreApplyProcessBean.ListBean("no", "", "", false, "", "0", "");
        } else {
            // false calls the three-argument constructor with "no" and two empty strings.
            return new NewStoreApplyProcessBean.ListBean("no", "", "");
        }

    }

}
