package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Holds the fixed step list for the store-opening progress screen. Each call builds and returns a
 * new list.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * Builds the progress steps of the store-opening flow and marks them according to the status code.
     *
     * @param status 申请状态
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXWDTOZMDStoreData(String status, boolean isshow,
        NewStoreApplyProcessBean.FixtureProcessBean fixture, boolean showZMDProcess, String addrStatus) {
        // The returned list always has exactly these seven steps in this order, whatever the
        // status. The status only changes how each step is marked. A null status makes the String
        // switch below throw NullPointerException. A code that no case names leaves all seven
        // steps as getDefaultListBean(true) made them.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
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


        // Steps are added before the switch marks them. The list holds the same objects, so the
        // changes made below still show in the returned list. Reordering these adds reorders the
        // screen, while the cases below keep referring to each step by its variable, not by index.
        list.add(process1);
        list.add(process2);
        list.add(process3);
        list.add(process4);
        list.add(process5);
        list.add(process6);
        list.add(process7);

        // Codes are not in numeric order of progress. Read by case, the flow runs 1 or 20, then
        // 10, 8, 35 or 31, 32, 13 or 23, 14, then 6, 25 or 15, then 30, 9 or 26, and finally 19.
        // Every case keeps the same pattern: earlier steps are "done" with tobeSub "1", the
        // current step is "ready" or "fail", and later steps get background type 2. A ready step
        // with tobeSub "0" and background type 1 waits for the user. A ready step with tobeSub "1"
        // shows a wait message instead, with background type 3 in "13", "6" and "9". A failed step
        // has tobeSub "0" and a resubmit label. For example, "32" gives steps 1 to 4 done, step 5
        // ready with type 1, and steps 6 and 7 with type 2.
        switch (status) {
            // The first step is still in review with tobeSub "1", so no step gets background type
            // 1 here.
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
            // The first step failed and carries a rewrite label. Its tobeSub is "0", matching the
            // other steps that wait on the user.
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
            // Both codes produce the same marks. Only addrStatus can set step 4 apart further.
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
                // This call comes after the ready marks above, so anything it sets on step 4
                // overrides them. Moving it earlier would let those marks overwrite it.
                setAddrStatus(process4, addrStatus);
                break;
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
            // The contract step stays "ready" but with tobeSub "1" and background type 3 instead
            // of type 1, unlike "32".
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
            case "23":
                process1.setState("done");
                process1.setTobeSub("1");
                process1.setTitle2("审核完成");
                process2.setState("done");
                process2.setTobeSub("1");
                process2.setTitle2("付款完成");
                process3.setState("done");
                process3.setTobeSub("1");
                // From this case on, every case sets step 3's title3 to an empty string. The cases
                // above leave it at its default.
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
            // Unlike "6", step 6 here keeps its default title2 and background type while set to
            // ready with tobeSub "1".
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
            // Step 6 counts as done here, yet its title2 still points the user to a further
            // licence task. The same text repeats in every later case.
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
            // Final state: all seven steps are done, so no step is ready and none has a background
            // type set by this switch.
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
        return list;
    }

}
