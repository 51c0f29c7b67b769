package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Builds the ordered step list shown for a store-relocation application, using the status codes
 * from the backend.
 */
public class NewOpenStoreCreatDataHelp {

    /**
    * @describe 迁址开店的流程步骤
    */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDChangeStoreData(String state, boolean isLandMark,
                                                                                            NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean,
                                                                                            NewStoreApplyProcessBean.EntityBean preEntity) {
        // Returns seven steps, always in this fixed order, whatever the state. Index 0 to 6 is
        // step0 to step6. The beans go into the list before the switch runs, and the switch
        // changes those same objects, so the returned list carries every change made below.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();

        //已提交迁址申请
        NewStoreApplyProcessBean.ListBean step0 = getDefaultListBean(true);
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
        // fixtureProcessBean is attached only to step4 and is passed on without a null check.
        step4.setFitUpProcess(fixtureProcessBean);
        step4.setTitle1("装修筹备");
        // preEntity must not be null, or this call throws. A status other than "0" to "3",
        // including null, matches no branch, so title2 and title5 keep the values from
        // getDefaultListBean.
        String fitUpPayStatus = preEntity.getFitUpPayStatus();
        // Only "0" puts the upgrade text in title5. "1", "2" and "3" give identical text. From
        // state "18" onward title5 is cleared again, so the upgrade text shows only while step4 is
        // not done.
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


        // The path is the same for every fitUpPayStatus. Only the titles change.
        step4.setPath("/pachaseGoods");
        list.add(step4);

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
            // Only step0 is touched before the first review. Every later step, including step6,
            // gets background 2.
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
            // Every "fail" in this switch has tobeSub "0" and a resubmit title. Only here is it
            // "重新申请" (apply again) rather than "重新上传" (upload again), since the whole application
            // was rejected.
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
            // This is the pattern for the step the user must act on next: state "ready", tobeSub
            // "0" and background 1. Steps after it get background 2. The same pattern recurs for
            // step2 in "17", step3 in "12", step4 in "14", step5 in "18" and step6 in "30".
            case "10":
                // A finished step always gets state "done", tobeSub "1" and a completion text in
                // title2.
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
            // This differs from "10" only in step1's title2, which points to the site-selection
            // progress instead of asking for an address.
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
            // Here step2 is ready but has tobeSub "1" and a text about waiting for staff contact.
            // It is not given background 1, unlike "17", where the same step is waiting for an
            // upload.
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
            // Waiting for staff contact is shown as ready, tobeSub "1" and background 3. The same
            // combination is used for step5 in "6" and step6 in "9".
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
            // From this case on, step3 stays on background 3 after it is done. Its title2 tells
            // the user to download the authorization letter from "店铺管理" to apply for the business
            // license.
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
            // Once step4 is done, title5 is cleared whatever fitUpPayStatus set above.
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
            // This is the final state. Every step is done and none is ready or failed. step6 keeps
            // the title2 set when it was built, because no completion text is assigned here.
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

        return list;
    }

}
