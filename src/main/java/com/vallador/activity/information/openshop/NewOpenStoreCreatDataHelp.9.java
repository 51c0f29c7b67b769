package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * 开店或者迁址的标准流程
 * */

public class NewOpenStoreCreatDataHelp {

    /**
     * Builds the six-step progress list for a store relocation. reason_not_apply is a status code
     * that picks the current step; each case marks the steps before it "done", sets the current
     * one, and greys the ones after it.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenQJDStoreChangeData(String reason_not_apply, boolean canResport, NewStoreApplyProcessBean.FixtureProcessBean process, String vc_type) {
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();

        //迁址申请
        NewStoreApplyProcessBean.ListBean applyStore = getDefaultListBean(true);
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
        uploadPropertyTenancyContract.setTitle1("上传核算资料");
        uploadPropertyTenancyContract.setTitle2("点击上传核算资料");
        uploadPropertyTenancyContract.setPath("/relostepTwo");
        list.add(uploadPropertyTenancyContract);

        //上传合同
        NewStoreApplyProcessBean.ListBean uploadBusinessLicence = getDefaultListBean(true);
        uploadBusinessLicence.setTitle1("上传合同");
        uploadBusinessLicence.setTitle2("点击上传合同");
        uploadBusinessLicence.setPath("/uploadPact");
        list.add(uploadBusinessLicence);

        //上传营业执照
        NewStoreApplyProcessBean.ListBean uploadTaxidNumber = getDefaultListBean(true);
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

        // A null reason_not_apply throws NullPointerException, because a switch on String calls
        // hashCode. A code no case matches adds no state, so the list is returned with only the
        // titles and paths set above. The cases share one pattern: finished steps get "done",
        // tobeSub "1" and a finished title2; steps not yet reached get background type 2.
        switch (reason_not_apply) {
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

            case "16"://提交申请
                // Codes "16" and "10" both make site review the active step. They differ only in
                // that "16" also replaces its title2 with a link to the review progress.
                applyStore.setState("done");
                applyStore.setTobeSub("1");
                applyStore.setTitle2("审核完成");
                // "ready" with tobeSub "0" and background type 1 marks the step the user must act
                // on now. Codes "17", "12", "18", "14" and "30" use the same three values for
                // their own step.
                uploadFireProcess.setState("ready");
                uploadFireProcess.setTobeSub("0");
                uploadFireProcess.setBackgroundType(1);
                uploadFireProcess.setTitle2("查看选址进度");
                uploadPropertyTenancyContract.setBackgroundType(2);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;

            case "19": // 所有流程完成
                // Every step ends "done". The fixture step keeps its default title2 because no
                // finished text is set for it.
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

            case "20": //提交申请不通过 提示申请人
                // A failed step gets "fail", tobeSub "0" and a resubmit title; "22", "23", "24",
                // "25" and "26" use the same triple. The apply step's text is "重新申请" (apply
                // again), while the upload steps use "重新上传" (upload again).
                applyStore.setState("fail");
                applyStore.setTobeSub("0");
                applyStore.setTitleResubmit("重新申请");
                uploadFireProcess.setBackgroundType(2);
                uploadPropertyTenancyContract.setBackgroundType(2);
                uploadBusinessLicence.setBackgroundType(2);
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;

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
                // Waiting for staff contact uses "ready" with tobeSub "1", so no upload is
                // offered, plus background type 3. Codes "11" and "13" use the same form for their
                // own step.
                uploadTaxidNumber.setState("ready");
                uploadTaxidNumber.setTobeSub("1");
                uploadTaxidNumber.setTitle2("请等待企业微信工作人员联系");
                uploadTaxidNumber.setBackgroundType(3);
                uploadFixturePics.setBackgroundType(2);
                break;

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
                // Only the contract step fails. The steps after it stay greyed, so a failure never
                // shows later steps as reachable.
                uploadBusinessLicence.setState("fail");
                uploadBusinessLicence.setTobeSub("0");
                uploadBusinessLicence.setTitleResubmit("重新上传");
                uploadTaxidNumber.setBackgroundType(2);
                uploadFixturePics.setBackgroundType(2);
                break;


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
                // The fixture step is last, so no step after it needs greying.
                uploadFixturePics.setState("fail");
                uploadFixturePics.setTobeSub("0");
                uploadFixturePics.setTitleResubmit("重新上传");

                break;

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

            // For the last step, waiting for staff contact sets only state, tobeSub and title2.
            // Unlike "6", "11" and "13", no background type is set here.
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

            // Site review failing leaves the apply step "done", so only the site step offers a
            // resubmit.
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
            // Produces the same list as code "18", with the contract "done" and the business
            // licence step active.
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
        // The list always holds the six steps in the order they were added, whatever the code.
        return list;

    }

}
