package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Builds the fixed list of steps shown for a new store application and fills in each step's state
 * from the application's status code.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * Returns seven steps in a fixed order: submit application, pay brand fee, site review, upload
     * contract, image and stock, business licence, fitting-out check. Only status and addrStatus
     * change the result, and addrStatus is read only for statuses "12" and "31". A null status
     * throws NullPointerException at the switch, because a Java switch on a String calls hashCode
     * on it.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDStoreData(String status, boolean signAddr, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess, boolean hasFixture, String addrStatus) {
        // Position in this list is display order. The switch edits the beans through their local
        // names, so reordering the adds moves steps on screen but does not change which step each
        // status updates.
        ArrayList<NewStoreApplyProcessBean.ListBean> listList = new ArrayList<>();

        //提交申请
        NewStoreApplyProcessBean.ListBean defaultListBean = NewOpenStoreCreatDataHelp.getDefaultListBean(true);
        // These titles and paths are defaults. The switch overwrites title2 and sets state,
        // tobeSub and backgroundType according to the status.
        defaultListBean.setTitle1("已提交申请");
        defaultListBean.setTitle2("3个工作日将审核完毕");
        defaultListBean.setPath("/fill");
        listList.add(defaultListBean);
        //支付管理费
        NewStoreApplyProcessBean.ListBean defaultListBean1 = NewOpenStoreCreatDataHelp.getDefaultListBean(true);
        defaultListBean1.setTitle1("支付门店品牌管理费");
        defaultListBean1.setTitle2("点击立即支付");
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
        // This is the only step built with getDefaultListBean(false), and its default title2 is
        // empty. It gets text only from some later statuses, and status "7" leaves it blank.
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
        // Every bean is already in the list before the switch runs, so the switch changes what is
        // returned by mutating the beans in place.
        listList.add(defaultListBean6);

        //状态1：提交完成
        switch (status) {
            // Each case follows one shape. Steps before the current one become "done" with tobeSub
            // "1" and a finished title2. The current step becomes "ready" or "fail", and most
            // later steps get backgroundType 2. tobeSub "0" marks a current step the user still
            // has to act on. A ready step with tobeSub "1" waits on the other side, as in "13",
            // "6", "15" and "9". Status "1" makes only the first step ready and leaves the
            // image-and-stock step untouched.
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
            // "20" is a rejected application: the first step fails with a resubmit label. Unlike
            // status "1", it leaves the payment step's background at its default.
            case "20":
                defaultListBean.setState("fail");
                defaultListBean.setTobeSub("0");
                defaultListBean.setTitleResubmit("重新填写");
                defaultListBean2.setBackgroundType(2);
                defaultListBean3.setBackgroundType(2);
                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // "10" and "11" both make payment the ready step. "10" leaves it to the user with
            // tobeSub "0", while "11" marks it as waiting with tobeSub "1".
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
            // "22" is a failed payment. Unlike most other cases, it leaves the later steps'
            // backgroundType at its default.
            case "22":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("fail");
                defaultListBean1.setTobeSub("1");
                break;
            // "12" and "31" share one layout with site review as the ready step. This is the only
            // branch that reads addrStatus.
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
            // "16" matches "12" and "31" except that title2 points to the progress view and
            // addrStatus is not consulted.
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
            // "24" is a rejected site review, so the resubmit label replaces the normal prompt.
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
            // "32" and "17" make the contract upload the ready step for the user. "13" below has
            // the same step waiting on staff.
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
            // "23" is a rejected contract, with the steps after it still backgroundType 2.
            case "23":
                defaultListBean.setState("done");
                defaultListBean.setTobeSub("1");
                defaultListBean.setTitle2("审核完成");

                defaultListBean1.setState("done");
                defaultListBean1.setTobeSub("1");
                defaultListBean1.setTitle2("付款完成");

                defaultListBean2.setState("done");
                defaultListBean2.setTobeSub("1");
                // Once site review is done, this and every later case set its title3 to empty.
                defaultListBean2.setTitle3("");
                defaultListBean2.setTitle2("选址审核完成");


                defaultListBean3.setState("fail");
                defaultListBean3.setTobeSub("0");
                defaultListBean3.setTitleResubmit("重新上传");

                defaultListBean5.setBackgroundType(2);
                defaultListBean6.setBackgroundType(2);
                break;
            // "14" and "7" both make image and stock the ready step. "14" shows "等待审核" and leaves
            // the contract step's background at its default. "7" gives image and stock
            // backgroundType 1 and no title2.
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
            // From here the licence step is current. "8" and "18" make it ready for the user, "6"
            // has it waiting on staff, "25" marks it rejected, and "15" makes it ready with
            // tobeSub "1" and its default title2.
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
            // "30", "9" and "26" cover the fitting-out check: ready for the user, waiting on
            // staff, and rejected.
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
            // "19" marks all seven steps done, and the last one notes that final approval is still
            // pending.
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
            // Any status not listed above returns all seven steps unchanged from their defaults.
            default:
                break;
        }
        // The list is created fresh on each call.
        return listList;
    }
    
}
