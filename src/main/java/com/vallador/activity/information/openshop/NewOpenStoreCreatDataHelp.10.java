package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Builds the step lists shown on store-application progress screens, one bean per step, with the
 * current flow status applied.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * Builds the five steps of a store relocation request and marks each one
     * according to the given flow status.
     *
     * @param flowStatus flow status code
     * @param addrStatus status passed on to the address review step
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenNewZMDChangeStoreData(
            String flowStatus, boolean fix
            , NewStoreApplyProcessBean.FixtureProcessBean fixture
            , NewStoreApplyProcessBean.EntityBean pact
            , String addrStatus) {

        // Add order is display order. The switch below addresses steps by variable, not by index,
        // so reordering the adds moves rows without changing how each one is marked.
        ArrayList<NewStoreApplyProcessBean.ListBean> data = new ArrayList<>();

        // Every step starts from getDefaultListBean(true). Any field a branch below does not set
        // keeps that default value.
        NewStoreApplyProcessBean.ListBean data1 = getDefaultListBean(true);
        data1.setTitle1("已提交迁址申请");
        data1.setTitle2("3个工作日将审核完毕");
        data1.setPath("/changestorefirst");
        data.add(data1);

        NewStoreApplyProcessBean.ListBean data2 = getDefaultListBean(true);
        data2.setTitle1("选址审核");
        data2.setTitle2("点击提交新店地址和实时定位");
        data2.setPath("/uploadStore");
        data.add(data2);

        NewStoreApplyProcessBean.ListBean data3 = getDefaultListBean(true);
        data3.setTitle1("上传合同");
        data3.setTitle2("点击上传合同");
        data3.setPath("/uploadPact");
        data.add(data3);

        NewStoreApplyProcessBean.ListBean data4 = getDefaultListBean(true);
        data4.setTitle1("上传营业执照");
        data4.setTitle2("点击上传营业执照");
        data4.setPath("/uploadCertification");
        data.add(data4);


        NewStoreApplyProcessBean.ListBean data5 = getDefaultListBean(true);
        data5.setTitle1("装修验收");
        data5.setTitle2("点击上传装修照片");
        data5.setPath("/uploadFixture");
        data.add(data5);

        // Switching on a String throws NullPointerException when flowStatus is null. Across the
        // branches, a finished step gets "done" with tobeSub "1". The step the user must act on
        // gets "ready" or "fail" with tobeSub "0" and, when ready, background type 1. A step
        // waiting on staff is "ready" with tobeSub "1" and background type 3. Steps not reached
        // yet get background type 2.
        switch (flowStatus) {
            case "1":
                data1.setState("ready");
                data1.setTobeSub("1");

                data2.setBackgroundType(2);
                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // The first step was rejected, so it shows a resubmit title and every later step stays
            // at background type 2.
            case "20":
                data1.setState("fail");
                data1.setTobeSub("0");
                data1.setTitleResubmit("重新申请");

                data2.setBackgroundType(2);
                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            case "10":
            case "31":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("ready");
                data2.setTobeSub("0");
                data2.setBackgroundType(1);

                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                // This runs after data2's state, tobeSub and background type are set, so any field
                // it writes on data2 wins over them. Only "10" and "31" use addrStatus.
                setAddrStatus(data2, addrStatus);
                break;
            // Same marking as "10"/"31" except the subtitle on the address step, and addrStatus is
            // not applied here.
            case "16":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("ready");
                data2.setTobeSub("0");
                data2.setTitle2("查看选址进度");
                data2.setBackgroundType(1);

                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // The failed step gets a resubmit title but no background type, so it keeps its
            // default.
            case "24":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("fail");
                data2.setTobeSub("0");
                data2.setTitleResubmit("重新上传");

                data3.setBackgroundType(2);
                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            case "17":
            case "32":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");

                data3.setState("ready");
                data3.setTobeSub("0");
                data3.setBackgroundType(1);

                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // The contract step waits on staff: it is ready, but tobeSub "1" and background type 3
            // keep it from being actionable.
            case "13":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");

                data3.setState("ready");
                data3.setTobeSub("1");
                data3.setTitle2("请等待企业微信工作人员联系");
                data3.setBackgroundType(3);

                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            case "23":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");

                data3.setState("fail");
                data3.setTobeSub("0");
                data3.setTitleResubmit("重新上传");

                data4.setBackgroundType(2);
                data5.setBackgroundType(2);
                break;
            // "14" and "18" build identical lists, so a change to one should be made to the other
            // as well.
            case "14":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("ready");
                data4.setTobeSub("0");
                data4.setBackgroundType(1);

                data5.setBackgroundType(2);
                break;
            case "18":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("ready");
                data4.setTobeSub("0");
                data4.setBackgroundType(1);

                data5.setBackgroundType(2);
                break;
            // The licence step waits on staff here. Its background type ends as 3 because the
            // later call replaces the 2 set first. The fixture step keeps its defaults.
            case "6":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setBackgroundType(2);
                data4.setState("ready");
                data4.setTobeSub("1");
                data4.setTitle2("请等待企业微信工作人员联系");
                data4.setBackgroundType(3);
                break;
            case "25":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("fail");
                data4.setTobeSub("0");
                data4.setTitleResubmit("重新上传");

                data5.setBackgroundType(2);
                break;
            case "30":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("ready");
                data5.setTobeSub("0");
                data5.setBackgroundType(1);
                break;
            // Every step before the fixture step is done, and the fixture step waits on staff.
            case "9":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("ready");
                data5.setTobeSub("1");
                data5.setTitle2("请等待企业微信工作人员联系");
                data5.setBackgroundType(3);
                break;
            // The fixture step failed, and only that step offers a resubmit title.
            case "26":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setState("done");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("fail");
                data5.setTobeSub("0");
                data5.setTitleResubmit("重新上传");
                break;
            // All five steps are done, and the fixture step keeps its default subtitle.
            case "19":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("done");
                data5.setTobeSub("1");
                break;
            // All five steps are done, and the fixture subtitle reports that acceptance passed and
            // final review is pending.
            case "15":
                data1.setState("done");
                data1.setTobeSub("1");
                data1.setTitle2("审核完成");

                data2.setState("done");
                data2.setTobeSub("1");
                data2.setTitle2("选址审核完成");
                data2.setTitle3("");

                data3.setState("done");
                data3.setTobeSub("1");
                data3.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                data3.setBackgroundType(3);

                data4.setState("done");
                data4.setTobeSub("1");
                data4.setTitle2("审核完成");

                data5.setState("done");
                data5.setTobeSub("1");
                data5.setTitle2("验收通过，需等待终审");
                break;
            // Unknown codes leave all five steps exactly as built above, with no state set on any
            // of them.
            default:
                break;
        }
        // Each call returns a new list of exactly five entries, never null.
        return data;
    }

}
