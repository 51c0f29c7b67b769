package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

public class NewOpenStoreCreatDataHelp {

    /**
     * Builds the seven-step progress list for one application status code and returns it in
     * display order. Only addrProcessStatus among the extra arguments is read here, and only for
     * codes 12, 31 and 34. A null status throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDStoreReviveData(
            String status, boolean psion, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess, boolean isSign, String addrProcessStatus) {

        // Index 0 to 6 holds step1 to step7. The steps are added before the switch changes them,
        // and the list keeps references, so those changes show up in the returned list.
        ArrayList<NewStoreApplyProcessBean.ListBean> listBeans = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean step1 = getDefaultListBean(true);
        step1.setTitle1("已提交申请");
        step1.setTitle2("3个工作日将审核完毕");
        step1.setPath("/fill");
        listBeans.add(step1);


        NewStoreApplyProcessBean.ListBean step2 = getDefaultListBean(true);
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
            // Convention across the cases: earlier steps become "done" with tobeSub "1", and later
            // steps get background type 2. The current step is "ready" with tobeSub "0" and
            // background 1 when the user must act, or "ready" with tobeSub "1" and background 3
            // while waiting. Here the first step itself is the one under review, so every other
            // step is set to type 2.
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
            // The first step is rejected and offers a resubmit title. The other steps keep their
            // defaults.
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
            // Review passed, and payment of the fees is now the user's action.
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
            // Here the failed payment step keeps tobeSub "1" and sets no resubmit title.
            case "22":
                step1.setState("done");
                step1.setTobeSub("1");
                step1.setTitle2("审核完成");

                step2.setState("fail");
                step2.setTobeSub("1");
                break;
            // Three codes share one layout. This is the only branch that consults
            // addrProcessStatus. setAddrStatus runs after step3's state, tobeSub and background
            // are set, so any of those fields it writes take precedence.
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
                setAddrStatus(step3, addrProcessStatus);

                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                step6.setBackgroundType(2);
                step7.setBackgroundType(2);
                break;
            // Same as the 12/31/34 layout, except step3 prompts the user to view site-selection
            // progress and addrProcessStatus is not applied.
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
            // Site selection rejected. Step3 offers resubmission and the later steps stay greyed.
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
            // Site selection approved. Uploading the contract is now the user's action.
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
            // Contract uploaded and waiting for staff review, so step4 is "ready" with tobeSub "1"
            // and background 3 rather than 1.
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
            // Contract rejected. Step4 offers re-upload.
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
            // From this code on, step4 stays "done" but keeps background 3 and the
            // licence-authorisation hint as its subtitle.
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
            // Both codes make the business-licence upload (step6) the user's action.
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
            // Licence uploaded and waiting on staff, the same waiting pattern as code 13 but on
            // step6.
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
            // Licence rejected. Step6 offers re-upload, and only step7 remains greyed.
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
            // Every step up to the licence is done. The fit-out photo upload (step7) is the user's
            // action.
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
            // Fit-out photos submitted and waiting on staff. No step is greyed.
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
            // Fit-out check rejected. Step7 offers re-upload.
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
            // All seven steps are "done". No step is left "ready", and step7's subtitle tells the
            // user final review is still pending.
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
            // An unrecognised code leaves all seven steps exactly as getDefaultListBean(true) and
            // the titles and paths above made them.
            default:
                break;
        }

        return listBeans;
    }
}
