package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

public class NewOpenStoreCreatDataHelp {
    /**
     * Builds the five steps of a store relocation application and sets each step's state,
     * subtitles and background type according to the given status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenGZSChangeStoreData(String state, boolean isPartner, NewStoreApplyProcessBean.FixtureProcessBean bean) {
        // The list holds the same bean objects that the switch changes afterwards, so the states
        // set below still appear in the returned list. Index 0 to 4 follows the process order.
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

        // Each code puts one step in focus. Steps before it are "done" with tobeSub "1", and steps
        // after it get background 2. A null state throws NullPointerException here. A code with no
        // case leaves all five steps as getDefaultListBean(true) built them.
        switch (state) {
            // Step 1 is ready but has tobeSub "1" and no background type. No later step is open
            // while the first review is pending.
            case "1"://已提交迁址申请，等待审核
                listBean11.setState("ready");
                listBean11.setTobeSub("1");
                listBean12.setBackgroundType(2);
                listBean13.setBackgroundType(2);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Step 1 failed. tobeSub goes back to "0" so a resubmit is expected, with the "重新申请"
            // button text.
            case "20":
                listBean11.setState("fail");
                listBean11.setTobeSub("0");
                listBean11.setTitleResubmit("重新申请");
                listBean12.setBackgroundType(2);
                listBean13.setBackgroundType(2);
                listBean14.setBackgroundType(2);
                listBean15.setBackgroundType(2);
                break;
            // Step 2 is ready to act on (tobeSub "0", background 1). This code differs from "16"
            // only in that "16" swaps the step 2 subtitle to a progress prompt.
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
            // Step 2 failed. Unlike the ready cases, step 2 gets no background type here.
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
            // Step 3 is ready with tobeSub "0" and background 1. Compare "11", where step 3 is
            // ready but tobeSub "1" and background 3 go with a wait-for-contact subtitle.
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
            // Step 3 failed. Steps 1 and 2 keep their done subtitles.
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
            // Step 4 is ready to act on. Step 4 keeps the subtitle it was given at build time.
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
            // Step 4 is waiting: tobeSub "1" and background 3, the same pattern as "11" for step
            // 3.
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
            // Step 4 failed. Only in this code is step 3's third title cleared.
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
            // Codes "14" and "30" produce identical steps. A change to one likely needs the same
            // change to the other.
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
                // Step 5 is ready, but unlike steps 2 to 4 in their ready cases, its background
                // type is not set. It keeps the default value.
                listBean15.setState("ready");
                listBean15.setTobeSub("0");
                break;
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
            // Step 5 is waiting: tobeSub "1", background 3, and the wait-for-contact subtitle.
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
            // Step 5 failed. It gets the "重新上传" resubmit text like the other upload steps.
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
            // This is the terminal code: all five steps are done. Step 5 keeps its build-time
            // subtitle, because only steps 1 to 4 get a completed subtitle.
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

        return dataList;
    }

}
