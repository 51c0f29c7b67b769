/*
 * Builds the ordered list of step beans that a progress screen shows for opening, removing or
 * relocating a store. Each public builder creates fresh step beans with titles and route paths,
 * then switches on the storesProgress code to set each step's state ("done", "ready" or "fail")
 * and tobeSub flag. Steps before the current one are marked done, and steps after it keep the
 * defaults from getDefaultListBean. Opening dispatches on storeType, and one opening variant can
 * insert an extra gift step; that variant marks steps by list position through contorlState
 * instead of per bean. No state is kept between calls, so every call returns new, independent
 * beans.
 */
package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;
import com.melvetix.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 开店、撤店、迁址流程的步骤数据
 */
public class NewOpenStoreCreatDataHelp2 {
    /**
     * Progress codes that the builders compare storesProgress against in their switch statements.
     * The numbers are not in order, and a code that matches no case in a builder leaves every step
     * of that list at its default state.
     */
    public static final String STORES_STATE_1 = "1";
    public static final String STORES_STATE_2 = "2";
    public static final String STORES_STATE_3 = "3";
    public static final String STORES_STATE_4 = "4";
    public static final String STORES_STATE_5 = "5";
    public static final String STORES_STATE_6 = "6";
    public static final String STORES_STATE_7 = "7";
    public static final String STORES_STATE_10 = "10";
    public static final String STORES_STATE_11 = "11";
    public static final String STORES_STATE_12 = "12";
    public static final String STORES_STATE_13 = "13";
    public static final String STORES_STATE_14 = "14";
    public static final String STORES_STATE_15 = "15";
    public static final String STORES_STATE_16 = "16";
    public static final String STORES_STATE_17 = "17";
    public static final String STORES_STATE_19 = "19";
    public static final String STORES_STATE_18 = "18";

    /**
     * Codes from this group are mostly the "fail" outcomes in the builders below: "20" fails the
     * first step, and "22", "24", "23" and "25" fail later steps. "19" marks every step done.
     */
    public static final String STORES_STATE_20 = "20";
    public static final String STORES_STATE_22 = "22";
    public static final String STORES_STATE_23 = "23";
    public static final String STORES_STATE_24 = "24";
    public static final String STORES_STATE_25 = "25";
    public static final String STORES_STATE_29 = "29";

    //按店铺类型生成开店流程数据，未知类型返回空列表
    public static List<NewStoreApplyProcessBean.ListBean> creatOpenStoreData(String storeType, String storesProgress, String type) {
        // Starts as an empty list, so a storeType other than "2", "3", "4" or "5" returns an empty
        // list instead of null. A null storeType makes the String switch throw
        // NullPointerException.
        List<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        switch (storeType) {
            case "2":
                // Only this branch uses type. It decides whether the gift step is inserted, so "3"
                // to "5" ignore it.
                list = creatOpenZMDStoreData(storesProgress, type);
                break;
            case "3":
            case "4":
            case "5":
                // Types "3", "4" and "5" share one five-step list that has no 支付门店服务费 step.
                list = creatOpenGZSAndQJDAndYYZXStoreData(storesProgress);
                break;
        }
        return list;
    }

    //传入storesProgress字段
    public static List<NewStoreApplyProcessBean.ListBean> creatRemoveStoreData(String storesProgress) {
        // The removal flow has three steps. The first two get paths for navigation, and the last
        // is built with show false and is given no path.
        List<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean bean1 = getDefaultListBean(true);
        bean1.setTitle1("已提交申请");
        bean1.setTitle2("3个工作日将审核完毕");
        bean1.setPath("/relocate");
        list.add(bean1);
        NewStoreApplyProcessBean.ListBean bean2 = getDefaultListBean(true);
        bean2.setTitle1("上传核算资料");
        bean2.setTitle2("去填写授权牌寄回信息及核算资料");
        bean2.setPath("/relostepTwo");
        list.add(bean2);
        NewStoreApplyProcessBean.ListBean bean3 = getDefaultListBean(false);
        bean3.setTitle1("撤除店铺已审核");
        list.add(bean3);
        // Each code marks the steps before the current one done with tobeSub "1". The current step
        // is set to "ready" or "fail". For example, "12" gives steps 1 and 2 done and step 3 ready
        // with tobeSub "0", while "15" is the same except that step 3 gets tobeSub "1". A null
        // storesProgress throws NullPointerException.
        switch (storesProgress) {
            case STORES_STATE_1:
                bean1.setState("done");
                bean1.setTobeSub("1");
                break;
            // "20" fails the very first step, so no later step changes.
            case STORES_STATE_20:
                bean1.setState("fail");
                bean1.setTobeSub("1");
                break;
            // "10" and "11" differ only in the second step's tobeSub, "0" versus "1". The same
            // pairing of "0" and "1" appears for each ready step in the other builders.
            case STORES_STATE_10:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("ready");
                bean2.setTobeSub("0");
                break;
            case STORES_STATE_11:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("ready");
                bean2.setTobeSub("1");
                break;
            case STORES_STATE_12:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("ready");
                bean3.setTobeSub("0");
                break;
            case STORES_STATE_15:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("ready");
                bean3.setTobeSub("1");
                break;
            case STORES_STATE_19:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                // For "19" the last step is set to done, but its tobeSub is left at the value from
                // getDefaultListBean.
                bean3.setState("done");
                break;
            case STORES_STATE_22:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("fail");
                bean2.setTobeSub("1");
                break;
        }
        return list;
    }

    //传入storesProgress字段
    public static List<NewStoreApplyProcessBean.ListBean> creatChangeStoreData(String storesProgress) {
        // The relocation flow has six steps. Its first two steps match the removal flow, with the
        // same titles and paths, and its last four follow the opening flow.
        List<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean bean1 = getDefaultListBean(true);
        bean1.setTitle1("已提交申请");
        bean1.setTitle2("3个工作日将审核完毕");
        bean1.setPath("/relocate");
        list.add(bean1);
        NewStoreApplyProcessBean.ListBean bean2 = getDefaultListBean(true);
        bean2.setTitle1("上传核算资料");
        bean2.setTitle2("去填写授权牌寄回信息及核算资料");
        bean2.setPath("/relostepTwo");
        list.add(bean2);
        NewStoreApplyProcessBean.ListBean bean3 = getDefaultListBean(true);
        bean3.setTitle1("选址审核");
        bean3.setTitle2("提交新店地址>");
        bean3.setPath("/uploadStore");
        list.add(bean3);
        NewStoreApplyProcessBean.ListBean bean4 = getDefaultListBean(true);
        bean4.setTitle1("提交店面合同");
        bean4.setTitle2("拍照上传租赁合同>");
        bean4.setPath("/uploadPact");
        list.add(bean4);
        NewStoreApplyProcessBean.ListBean bean5 = getDefaultListBean(false);
        bean5.setTitle1("装修筹备");
        bean5.setTitle2("请点击右上角联系客服进行设计装修");
        bean5.setTitle3("上传营业执照>");
        bean5.setPath("/uploadCertification");
        list.add(bean5);
        NewStoreApplyProcessBean.ListBean bean6 = getDefaultListBean(false);
        bean6.setTitle1("迁址成功");
        bean6.setTitle2("请在店铺管理界面查看开店协议");
        list.add(bean6);
        // The codes advance through the steps in order. "1", "20", "10", "11" and "22" cover the
        // first two steps; "12", "16" and "24" cover 选址审核; "17", "13" and "23" cover the contract;
        // "14", "6" and "25" cover 装修筹备; "15" and "19" cover the final step.
        switch (storesProgress) {
            case STORES_STATE_1:
                bean1.setState("done");
                bean1.setTobeSub("1");
                break;
            case STORES_STATE_20:
                bean1.setState("fail");
                bean1.setTobeSub("1");
                break;
            case STORES_STATE_10:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("ready");
                bean2.setTobeSub("0");
                break;
            case STORES_STATE_11:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("ready");
                bean2.setTobeSub("1");
                break;
            case STORES_STATE_22:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("fail");
                bean2.setTobeSub("1");
                break;
            case STORES_STATE_12:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("ready");
                bean3.setTobeSub("0");
                break;
            // "16" is the tobeSub "1" variant of "12": 选址审核 is ready, and the first two steps are
            // done.
            case STORES_STATE_16:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("ready");
                bean3.setTobeSub("1");
                break;
            case STORES_STATE_24:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("fail");
                bean3.setTobeSub("1");
                break;
            case STORES_STATE_17:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean4.setState("ready");
                bean4.setTobeSub("0");
                break;
            case STORES_STATE_13:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean4.setState("ready");
                bean4.setTobeSub("1");
                break;
            case STORES_STATE_23:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                // From "23" on, the cases also set the 选址审核 step's title3 to an empty string. That
                // step never gets a non-empty title3 here, and the title3 of 装修筹备 is left as it
                // is.
                bean3.setTitle3("");
                bean4.setState("fail");
                bean4.setTobeSub("1");
                break;
            case STORES_STATE_14:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean3.setTitle3("");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("ready");
                bean5.setTobeSub("0");
                break;
            case STORES_STATE_6:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean3.setTitle3("");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("ready");
                bean5.setTobeSub("1");
                break;
            case STORES_STATE_25:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean3.setTitle3("");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("fail");
                bean5.setTobeSub("1");
                break;
            case STORES_STATE_15:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean3.setTitle3("");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("done");
                bean5.setTobeSub("1");
                // "15" makes 迁址成功 ready with tobeSub "1". There is no tobeSub "0" case for the
                // last step.
                bean6.setState("ready");
                bean6.setTobeSub("1");
                break;
            case STORES_STATE_19:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean2.setState("done");
                bean2.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean3.setTitle3("");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("done");
                bean5.setTobeSub("1");
                // "19" marks every step done, and the last step keeps its default tobeSub.
                bean6.setState("done");
                break;
        }
        return list;
    }

    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenQJDStoreData(String storesProgress) {
        return new ArrayList<>();
    }

    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDStoreData(String storesProgress, String type) {
        // The gift step is shown only when type is exactly "0". The StringHelper.isNull check
        // comes first, so equals is never called on a null type.
        boolean isShowGift = false;
        if (!StringHelper.isNull(type) && type.equals("0")) {
            isShowGift = true;
        }
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        // Unlike the relocation flow, the first step here routes to "/fill". The second step is
        // the 支付门店服务费 payment step, which the other opening list does not have.
        NewStoreApplyProcessBean.ListBean bean1 = getDefaultListBean(true);
        bean1.setTitle1("已提交申请");
        bean1.setTitle2("3个工作日将审核完毕");
        bean1.setPath("/fill");
        list.add(bean1);
        NewStoreApplyProcessBean.ListBean bean2 = getDefaultListBean(true);
        bean2.setTitle1("支付门店服务费");
        bean2.setTitle2("支付门店服务费，付款后,请耐心等待审核>");
        bean2.setPath("/uploadImg");
        list.add(bean2);
        NewStoreApplyProcessBean.ListBean bean3 = getDefaultListBean(true);
        bean3.setTitle1("选址审核");
        bean3.setTitle2("提交新店地址>");
        bean3.setPath("/uploadStore");
        list.add(bean3);
        NewStoreApplyProcessBean.ListBean bean4 = getDefaultListBean(true);
        bean4.setTitle1("提交店面合同");
        bean4.setTitle2("拍照上传租赁合同>");
        bean4.setPath("/uploadPact");
        list.add(bean4);
        // The gift step is added only when isShowGift is true, that is, when type is "0". Every
        // later step then moves down one position, which changes what the counts passed to
        // contorlState point at.
        if (isShowGift) {
            // The gift step is built with show false, like 装修筹备 and 开店成功, so the steps from here
            // on start from the three-argument defaults.
            NewStoreApplyProcessBean.ListBean bean45 = getDefaultListBean(false);
            bean45.setTitle1("购买商城大礼包");
            bean45.setTitle2("去购买大礼包>");
            bean45.setPath("/pachaseGoods");
            list.add(bean45);
        }
        NewStoreApplyProcessBean.ListBean bean5 = getDefaultListBean(false);
        bean5.setTitle1("装修筹备");
        bean5.setTitle2("请点击右上角联系客服进行设计装修");
        bean5.setPath("/uploadCertification");
        bean5.setTitle3("上传营业执照>");
        list.add(bean5);
        NewStoreApplyProcessBean.ListBean bean6 = getDefaultListBean(false);
        bean6.setTitle1("开店成功");
        bean6.setTitle2("请在店铺管理界面查看开店协议");
        list.add(bean6);
        // 6 is the position of 装修筹备 when the gift step is shown.
        int fullCount = 6;
        switch (storesProgress) {
            // "1" sets only the first step directly. That gives the same result as
            // contorlState(list, "done", "1", 1).
            case STORES_STATE_1:
                bean1.setState("done");
                bean1.setTobeSub("1");
                break;
            case STORES_STATE_20:
                // With count 1, only the first step is changed, and it is set to fail.
                contorlState(list, "fail","1",1);
                break;
            case STORES_STATE_10:
                // From here on each case passes a count that marks the earlier steps done and
                // gives the step at that position the passed state. For example, count 2 makes
                // 已提交申请 done and 支付门店服务费 ready with tobeSub "0".
                contorlState(list, "ready","0",2);
                break;
            case STORES_STATE_11:
                contorlState(list, "ready","1",2);
                break;
            case STORES_STATE_22:
                contorlState(list, "fail","1",2);
                break;
            case STORES_STATE_12:
                contorlState(list, "ready","0",3);
                break;
            case STORES_STATE_16:
                contorlState(list, "ready","1",3);
                break;
            case STORES_STATE_24:
                contorlState(list, "fail","1",3);
                break;
            case STORES_STATE_17:
                contorlState(list, "ready","0",4);
                break;
            case STORES_STATE_13:
                contorlState(list, "ready","1",4);
                break;
            case STORES_STATE_23:
                contorlState(list, "fail","1",4);
                break;
            case STORES_STATE_14:
                // Count 5 marks the first four steps done and sets position 5. When type is "0",
                // position 5 is the gift step 购买商城大礼包; for any other type it is 装修筹备.
                contorlState(list, "ready","0",5);
                break;
            case STORES_STATE_7:
                contorlState(list, "ready","1",5);
                break;
            case STORES_STATE_18:
                // "18" passes the same arguments as "14", and "6" below passes the same as "7", so
                // each pair gives the same list.
                contorlState(list, "ready","0",5);
                break;
            case STORES_STATE_6:
                contorlState(list, "ready","1",5);
                break;
            case STORES_STATE_25:
                // The count is a list position, not a step name. With type "0" the gift step is
                // shown, so the list has 7 entries and 6 reaches 装修筹备. For any other type there
                // is no gift step, the list has 6 entries and 5 reaches 装修筹备.
                contorlState(list, "fail","1",isShowGift?fullCount:5);
                break;
            case STORES_STATE_15:
                // list.size() is 7 with the gift step and 6 without it, so in both cases every
                // step before the last is done and 开店成功 is ready.
                contorlState(list, "ready","1",list.size());
                break;
            case STORES_STATE_19:
                // Unlike the per-bean builders, "19" here also sets the last step's tobeSub to
                // "1", because contorlState writes both fields at every position it touches.
                contorlState(list, "done","1",list.size());
                break;
        }
        return list;
    }

    //前fullCount-1步置为完成，第fullCount步使用传入的状态
    private static void contorlState(ArrayList<NewStoreApplyProcessBean.ListBean> list,String state,String tobes,int fullCount){
        // Walks positions 0 to fullCount-1. Each position before the last is set to done with
        // tobeSub "1", and the last one gets the passed state and tobes. Example: fullCount 3 with
        // "fail" and "1" gives done, done, fail, and later entries are left unchanged. A fullCount
        // larger than list.size() makes ArrayList.get throw IndexOutOfBoundsException, and 0 or
        // less changes nothing.
        for (int i = 0; i < fullCount; i++) {
            if (i == fullCount - 1) {
                list.get(i).setState(state);
                list.get(i).setTobeSub(tobes);
            } else {
                list.get(i).setState("done");
                list.get(i).setTobeSub("1");
            }
        }
    }
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenGZSAndQJDAndYYZXStoreData(String storesProgress) {
        // This five-step list has no payment step, so "10" readies 选址审核 here, while in the other
        // opening list it readies 支付门店服务费. Codes "11", "12", "22", "7" and "18" have no case in
        // this builder and leave every step at its default.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean bean1 = getDefaultListBean(true);
        bean1.setTitle1("已提交申请");
        bean1.setTitle2("3个工作日将审核完毕");
        bean1.setPath("/fill");
        list.add(bean1);
        NewStoreApplyProcessBean.ListBean bean3 = getDefaultListBean(true);
        bean3.setTitle1("选址审核");
        bean3.setTitle2("提交新店地址>");
        bean3.setPath("/uploadStore");
        list.add(bean3);
        NewStoreApplyProcessBean.ListBean bean4 = getDefaultListBean(true);
        bean4.setTitle1("提交店面合同");
        bean4.setTitle2("拍照上传租赁合同>");
        bean4.setPath("/uploadPact");
        list.add(bean4);
        NewStoreApplyProcessBean.ListBean bean5 = getDefaultListBean(false);
        bean5.setTitle1("装修筹备");
        bean5.setTitle2("请点击右上角联系客服进行设计装修");
        bean5.setPath("/uploadCertification");
        bean5.setTitle3("上传营业执照>");
        list.add(bean5);
        NewStoreApplyProcessBean.ListBean bean6 = getDefaultListBean(false);
        bean6.setTitle1("开店成功");
        bean6.setTitle2("请在店铺管理界面查看开店协议");
        list.add(bean6);
        switch (storesProgress) {
            case STORES_STATE_1:
                bean1.setState("done");
                bean1.setTobeSub("1");
                break;
            case STORES_STATE_20:
                // "20" fails the first step and leaves the other four untouched.
                bean1.setState("fail");
                bean1.setTobeSub("1");
                break;
            case STORES_STATE_10:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("ready");
                bean3.setTobeSub("0");
                break;
            // "16" is the tobeSub "1" form of "10". "24" below fails the same 选址审核 step.
            case STORES_STATE_16:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("ready");
                bean3.setTobeSub("1");
                break;
            case STORES_STATE_24:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("fail");
                bean3.setTobeSub("1");
                break;
            case STORES_STATE_17:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean4.setState("ready");
                bean4.setTobeSub("0");
                break;
            case STORES_STATE_13:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean4.setState("ready");
                bean4.setTobeSub("1");
                break;
            case STORES_STATE_23:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                // From "23" to "25" the 选址审核 step's title3 is set to an empty string. The "15" and
                // "19" cases do not do this.
                bean3.setTitle3("");
                bean4.setState("fail");
                bean4.setTobeSub("1");
                break;
            case STORES_STATE_14:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean3.setTitle3("");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("ready");
                bean5.setTobeSub("0");
                break;
            case STORES_STATE_6:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean3.setTitle3("");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("ready");
                bean5.setTobeSub("1");
                break;
            case STORES_STATE_25:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean3.setTitle3("");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("fail");
                bean5.setTobeSub("1");
                break;
            case STORES_STATE_15:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("done");
                bean5.setTobeSub("1");
                // "15" makes 开店成功 ready with tobeSub "1". "19" below marks it done and leaves its
                // tobeSub at the default.
                bean6.setState("ready");
                bean6.setTobeSub("1");
                break;
            case STORES_STATE_19:
                bean1.setState("done");
                bean1.setTobeSub("1");
                bean3.setState("done");
                bean3.setTobeSub("1");
                bean4.setState("done");
                bean4.setTobeSub("1");
                bean5.setState("done");
                bean5.setTobeSub("1");
                bean6.setState("done");
                break;
        }
        return list;
    }

    public static NewStoreApplyProcessBean.ListBean getDefaultListBean(boolean show) {
        // Both branches pass "no" as the first constructor argument. The true branch uses the
        // seven-argument constructor with false and "0" among its defaults, and the false branch
        // uses the three-argument one. The builders then set titles, path, state and tobeSub on
        // the result.
        if (show) {
            return new NewStoreApplyProcessBean.ListBean("no", "", "", false, "", "0", "");
        } else {
            return new NewStoreApplyProcessBean.ListBean("no", "", "");
        }
    }
}
