package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Builds the step list for the new-store opening flow shown to the user; each status code maps to
 * one fixed arrangement of the seven steps.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * Returns the seven steps in display order, with states taken from status_zmd; addrProcess is
     * read only for status "12" or "31".
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatNewOpenZMDStoreData(String status_zmd, boolean isContractPermistion, NewStoreApplyProcessBean.FixtureProcessBean fixture_process
            , boolean isFixturePermission, String addrProcess) {
        // Add order is display order: apply, fee and deposit, site review, contract, signing,
        // business licence, fit-out check. A new step must be added here in its position, and each
        // case below updated.
        ArrayList<NewStoreApplyProcessBean.ListBean> listOnlyOne = new ArrayList<>();
        //新开店申请
        NewStoreApplyProcessBean.ListBean listBean_apply = getDefaultListBean(true);
        // This subtitle is the default; every status other than the default branch and "20"
        // replaces it with its own text.
        listBean_apply.setTitle1("已提交申请");
        listBean_apply.setTitle2("3个工作日将审核完毕");
        listBean_apply.setPath("/fill");
        listOnlyOne.add(listBean_apply);
        //支付门店管理费和保证金
        NewStoreApplyProcessBean.ListBean listBean_bond = getDefaultListBean(true);
        listBean_bond.setTitle1("支付门店品牌管理费和保证金");
        listBean_bond.setTitle2("点击立即支付");
        listBean_bond.setPath("/uploadImg");
        listOnlyOne.add(listBean_bond);
        //选址审核
        NewStoreApplyProcessBean.ListBean listBean_address = getDefaultListBean(true);
        listBean_address.setTitle1("选址审核");
        listBean_address.setTitle2("点击提交新店地址和实时定位");
        listBean_address.setPath("/uploadStore");
        listOnlyOne.add(listBean_address);
        //上传合同
        NewStoreApplyProcessBean.ListBean listBean_contract = getDefaultListBean(true);
        listBean_contract.setTitle1("上传合同");
        listBean_contract.setTitle2("点击上传合同");
        listBean_contract.setPath("/uploadPact");
        listOnlyOne.add(listBean_contract);
        //签订开店协议
        NewStoreApplyProcessBean.ListBean listBean_sign = getDefaultListBean(true);
        listBean_sign.setTitle1("签订开店协议");
        listBean_sign.setTitle2("点击去签约");
        listBean_sign.setPath("/sign");
        listOnlyOne.add(listBean_sign);
        //上传营业执照
        NewStoreApplyProcessBean.ListBean listBean_certification = getDefaultListBean(true);
        listBean_certification.setTitle1("上传营业执照");
        listBean_certification.setTitle2("点击上传营业执照");
        listBean_certification.setPath("/uploadCertification");
        listOnlyOne.add(listBean_certification);
        //装修验收
        NewStoreApplyProcessBean.ListBean listBean_fixture = getDefaultListBean(true);
        listBean_fixture.setTitle1("装修验收");
        listBean_fixture.setTitle2("点击上传装修照片");
        listBean_fixture.setPath("/uploadFixture");
        listOnlyOne.add(listBean_fixture);

        // The list holds these same objects, so the setters below change the returned entries
        // directly. A null status_zmd throws NullPointerException here, since a Java string switch
        // calls hashCode on it.
        switch (status_zmd) {
            // Application pending: only the first step is "ready"; every later step is given
            // background type 2.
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
            // Application rejected: TobeSub "0" and a resubmit title let the user fill the
            // application in again.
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
            // Across cases, a "ready" step with TobeSub "0" and background type 1 is one the user
            // must act on. Here that is the fee payment.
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
            // Fee payment failed: only the first two steps are changed, and later steps keep the
            // values from getDefaultListBean.
            case "22":
                listBean_apply.setState("done");
                listBean_apply.setTobeSub("1");
                listBean_apply.setTitle2("审核完成");

                listBean_bond.setState("fail");
                listBean_bond.setTobeSub("1");
                break;
            // "12" and "31" give the same result: payment done, site review is the current step.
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
                // Runs after the site step's own setters, so whatever it sets from addrProcess
                // takes effect instead of them.
                setAddrStatus(listBean_address, addrProcess);
                break;
            // Site review passed; contract upload becomes the step to act on.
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
            // Contract uploaded and awaiting check: a "ready" step with TobeSub "1" and background
            // type 3 is a wait-for-staff step, as its subtitle says.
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
            // Contract rejected: the upload step reopens with a resubmit title while the earlier
            // steps stay "done".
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
            // Contract accepted; signing the agreement is now the step to act on.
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

            // "8", "35" and "7" share one layout: signing done, business licence upload is the
            // step to act on.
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

            // Licence submitted and awaiting staff contact.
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

            // Licence rejected: the certification step reopens for upload.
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

            // Licence approved; fit-out photos are now the step to act on.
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

            // Fit-out photos submitted and awaiting staff contact.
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

            // Fit-out check rejected: that step reopens for upload.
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

            // "19" and "15" mark every step "done"; the last subtitle tells the user a final
            // review is still pending.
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

            // Any other code, including an empty string, changes no step, so all seven keep the
            // values from getDefaultListBean(true).
            default:
                break;
        }

        // A new list is built on every call, so a caller may change it without affecting other
        // calls.
        return listOnlyOne;
    }
}
