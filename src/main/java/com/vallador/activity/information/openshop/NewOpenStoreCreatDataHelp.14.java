package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * 新版开店步骤数据帮助类
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * 创建直营ZMD开店步骤数据
     * @param statusCode 状态码，决定各步骤的状态
     * @param isAeroport 未使用
     * @param customBean 未使用
     * @param fixtureIsNet 未使用
     * @param addrStatus 选址步骤的地址状态
     * @return 开店步骤列表
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenDirectZMDStoreData(
            String statusCode, boolean isAeroport, NewStoreApplyProcessBean.FixtureProcessBean customBean,
            boolean fixtureIsNet, String addrStatus) {
        // List order is the display order of the five steps. The beans are added before the
        // switch, and the list holds the same objects, so the setters below still change the
        // returned entries.
        ArrayList<NewStoreApplyProcessBean.ListBean> newStoreBeanList = new ArrayList<>();

        // 申请步骤1：签订开店协议
        NewStoreApplyProcessBean.ListBean stepFirst = getDefaultListBean(true);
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
            // In every branch, steps before the current one are "done" with TobeSub "1". The
            // current step is "ready" with TobeSub "0" and background type 1, and later steps get
            // background type 2. For "10", step 1 is current, so steps 2–5 get type 2.
            case "10":
                stepFirst.setState("ready");
                stepFirst.setTobeSub("0");
                stepFirst.setBackgroundType(1);
                stepSec.setBackgroundType(2);
                stepThi.setBackgroundType(2);
                stepFour.setBackgroundType(2);
                stepFive.setBackgroundType(2);
                break;

            // "35" and "31" share this branch. It is the only place addrStatus is read, so
            // addrStatus has no effect for any other code.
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
                setAddrStatus(stepSec, addrStatus);
                break;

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

            // Same as "32" except that step 3 gets TobeSub "1" and a waiting message. Step 3 also
            // gets no background type here.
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

            // Step 3 failed: state "fail", TobeSub "0" and a resubmit title. No background type is
            // set on step 3.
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

            // Same as "14" except that step 4 is still "ready" but has TobeSub "1" and background
            // type 3. This marks waiting on staff rather than a user action.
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

            // Step 4 failed. It follows the same resubmit pattern as "23", one step later.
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
            // Same as "30", with the step-5 waiting form: TobeSub "1" and background type 3.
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
            // Unlike the other branches from "14" onward, this branch and "19"/"15" do not
            // overwrite step 3's title2. Step 3 keeps the title set when it was built.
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
            // "19" and "15" share this branch. All five steps are "done" and no background type is
            // set.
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
        return newStoreBeanList;
    }


}
