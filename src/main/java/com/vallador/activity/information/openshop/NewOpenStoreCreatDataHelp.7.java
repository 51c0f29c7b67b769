package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ordered step lists for the progress screens. A server status code decides each step's
 * state, tobeSub flag, texts and background type.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * 新开店进度
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenGZSStoreData(String executionState, boolean tobeSubmit, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess) {
        // Returns the four open-store steps: application, site review, contract upload and fixture
        // acceptance. Steps before the one named by executionState are marked done, and later ones
        // stay on their defaults.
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

        // Java's switch on a String throws NullPointerException for a null executionState, so
        // callers must pass a non-null code. Codes match exactly, so "01" or " 1" fall to default
        // and every step keeps only what the builders above set.
        switch (executionState) {
            case "1":
                normalDefault.setState("ready");
                normalDefault.setTobeSub("1");
                // Across this switch, the step being worked on gets backgroundType 1 and each step
                // still ahead gets 2. A step waiting on staff contact gets 3.
                normalDefault2.setBackgroundType(2);
                normalImg.setBackgroundType(2);
                normalFixture.setBackgroundType(2);
                break;
            case "20":
                normalDefault.setState("fail");
                normalDefault.setTobeSub("0");
                normalDefault.setTitleResubmit("重新填写");
                normalDefault2.setBackgroundType(2);
                normalImg.setBackgroundType(2);
                normalFixture.setBackgroundType(2);
                break;
            case "10":
                normalDefault.setState("done");
                normalDefault.setTobeSub("1");
                // Once a step is done its second title switches to a completion text, replacing
                // the prompt set when it was built.
                normalDefault.setTitle2("审核完成");
                normalDefault2.setState("ready");
                normalDefault2.setTobeSub("0");
                // 选址审核
                normalDefault2.setBackgroundType(1);
                normalImg.setBackgroundType(2);
                normalFixture.setBackgroundType(2);
                break;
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
            case "14":
            // "14" and "18" share one body. Putting another case between them, or a break after
            // "14", would split them.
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
            // "8" matches "14"/"18" for the first three steps, but the fixture step is not made
            // ready and keeps backgroundType 2.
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
            // "15" and "30" differ only in the fixture step's tobeSub: "1" here and "0" under
            // "30". Neither sets a backgroundType on it.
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
        return list;
    }

    /**
     * 撤店进度
     */
    public static List<NewStoreApplyProcessBean.ListBean> creatRemoveStoreData(String status) {
        // Returns the three store-removal steps: application, accounting upload and final review.
        // Their state follows the status code in the same done/ready/fail pattern as the
        // open-store flow.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        //Step1
        NewStoreApplyProcessBean.ListBean relocateStep1 = getDefaultListBean(true);
        relocateStep1.setTitle1("已提交申请");
        relocateStep1.setTitle2("3个工作日将审核完毕");
        relocateStep1.setPath("/relocate");
        list.add(relocateStep1);

        //Step2
        NewStoreApplyProcessBean.ListBean relocateStep2 = getDefaultListBean(true);
        relocateStep2.setTitle1("上传核算资料");
        relocateStep2.setTitle2("点击上传核算资料");
        relocateStep2.setPath("/relostepTwo");
        list.add(relocateStep2);

        //Step3
        NewStoreApplyProcessBean.ListBean relocateStep3 = getDefaultListBean(false);
        relocateStep3.setTitle1("撤除店铺终审");
        relocateStep3.setTitle2("");
        list.add(relocateStep3);


        // A null status throws NullPointerException here. An unlisted code leaves the three steps
        // as built above.
        switch (status) {
            case "1":
                relocateStep1.setState("ready");
                relocateStep1.setTobeSub("1");
                relocateStep2.setBackgroundType(2);
                break;
            case "20":
                relocateStep1.setState("fail");
                relocateStep1.setTobeSub("0");
                // This flow puts the reapply text in title3, while the open-store flow uses
                // setTitleResubmit for its failed first step.
                relocateStep1.setTitle3("重新申请>");
                relocateStep2.setBackgroundType(2);
                break;
            case "10":
                relocateStep1.setState("done");
                relocateStep1.setTobeSub("1");
                relocateStep1.setTitle2("审核通过");
                // In this flow a finished first step also gets backgroundType 1, where the
                // open-store flow leaves done steps' background unset.
                relocateStep1.setBackgroundType(1);
                relocateStep2.setState("ready");
                relocateStep2.setTobeSub("0");
                relocateStep2.setBackgroundType(1);
                break;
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
            case "22":
                relocateStep1.setState("done");
                relocateStep1.setTobeSub("1");
                relocateStep1.setTitle2("审核通过");
                relocateStep1.setBackgroundType(1);
                relocateStep2.setState("fail");
                relocateStep2.setTobeSub("0");
                relocateStep2.setTitleResubmit("重新上传");
                break;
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
                // "12" makes the final review ready with tobeSub "0" and backgroundType 3. "15"
                // makes it ready with tobeSub "1" and no background.
                relocateStep3.setBackgroundType(3);
                break;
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
            case "19":
                // "19" sets all three steps done but changes only step 3's title. Steps 1 and 2
                // keep the titles they were built with.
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
        return list;
    }

}
