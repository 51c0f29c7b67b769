package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

public class NewOpenStoreCreatDataHelp {

    /**
     * Builds the six store-opening steps and sets each step's state, subtitle and
     * background type from the status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDFormalStoreData(String status, boolean isPassCardAuth, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean, String subStatusStr, String cardTitle2) {
        ArrayList<NewStoreApplyProcessBean.ListBean> listBeanArrayList = new ArrayList<>();//申请进度数据
        // Steps are added in display order. The switch below updates them by variable, not by
        // index, so reordering the adds changes what is shown without changing which step each
        // case updates.
        NewStoreApplyProcessBean.ListBean listDown1 = getDefaultListBean(true);
        listDown1.setTitle1("已提交申请");
        listDown1.setTitle2("审核成功");
        listDown1.setPath("/fill");
        listBeanArrayList.add(listDown1);

        NewStoreApplyProcessBean.ListBean listDown2 = getDefaultListBean(true);
        listDown2.setTitle1("支付品牌管理费");
        // This subtitle stays for every status where step 2 is done, because no case replaces it.
        listDown2.setTitle2("已支付");
        listDown2.setPath("/payExpense");
        listBeanArrayList.add(listDown2);

        NewStoreApplyProcessBean.ListBean listDown3 = getDefaultListBean(true);
        listDown3.setTitle1("选址审核");
        // Steps 3 to 6 start with prompt subtitles that remain until a case replaces them.
        listDown3.setTitle2("点击提交新店地址和实时定位");
        listDown3.setPath("/uploadStore");
        listBeanArrayList.add(listDown3);

        NewStoreApplyProcessBean.ListBean listDown4 = getDefaultListBean(true);
        listDown4.setTitle1("合同审核");
        listDown4.setTitle2("点击上传租赁合同");
        listDown4.setPath("/uploadPact");
        listBeanArrayList.add(listDown4);

        NewStoreApplyProcessBean.ListBean listDown5 = getDefaultListBean(true);
        listDown5.setTitle1("签订开店协议");
        listDown5.setTitle2("点击签约");
        listDown5.setPath("/sign");
        listBeanArrayList.add(listDown5);

        NewStoreApplyProcessBean.ListBean listDown6 = getDefaultListBean(true);
        listDown6.setTitle1("装修验收");
        listDown6.setPath("/uploadFixture");
        listDown6.setTitle2("点击上传装修照片");
        listBeanArrayList.add(listDown6);

        // Switching on a String throws NullPointerException when status is null. A code with no
        // matching case leaves all six steps as built above. No state is set, and each background
        // stays as getDefaultListBean gave it.
        switch (status) {
            // The cases follow one pattern. Steps before the current one are "done", with tobeSub
            // "1" and background 0. The current step is "ready", with tobeSub "0" and background
            // 1, while it waits on the user. Later steps take background 2. Step 1's background is
            // never changed in this switch.
            case "10"://待支付品牌管理费
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("ready");
                listDown2.setTobeSub("0");
                listDown2.setTitle2("待支付");
                listDown2.setBackgroundType(1);

                listDown3.setBackgroundType(2);
                listDown4.setBackgroundType(2);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                break;
            case "31"://待选址审核
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("ready");
                listDown3.setTobeSub("0");
                listDown3.setBackgroundType(1);
                listDown2.setBackgroundType(0);
                listDown4.setBackgroundType(2);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                // This runs after step 3's other fields are set, so anything it writes to step 3
                // takes precedence over the lines above. Otherwise step 3 keeps its default prompt
                // subtitle.
                setAddrStatus(listDown3, cardTitle2);
                break;
            case "32"://待合同审核
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTobeSub("1");
                listDown3.setTitle2("选址已审核,点击查看详情");

                listDown4.setState("ready");
                listDown4.setTobeSub("0");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(1);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                break;
            // While under review, the current step stays "ready" but has tobeSub "1" and
            // background 3. It differs from the waiting-for-input state only in these two fields
            // and its subtitle. Case "9" uses the same pattern for step 6.
            case "13"://合同审核中
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTobeSub("1");
                listDown3.setTitle2("选址已审核,点击查看详情");

                listDown4.setState("ready");
                listDown4.setTobeSub("1");
                // The "\n" splits the subtitle onto two lines.
                listDown4.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(3);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                break;
            // A failed review marks the step "fail", with tobeSub "0", background 2 and a resubmit
            // label. Earlier steps keep their done settings. Case "26" does the same for step 6.
            case "23"://合同审核失败
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTobeSub("1");
                listDown3.setTitle2("选址已审核,点击查看详情");

                listDown4.setState("fail");
                listDown4.setTobeSub("0");
                listDown4.setTitleResubmit("重新提交");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(2);
                listDown5.setBackgroundType(2);
                listDown6.setBackgroundType(2);
                break;
            case "14"://待签约
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTitle2("选址已审核,点击查看详情");
                listDown3.setTobeSub("1");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("ready");
                listDown5.setTobeSub("0");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(1);
                listDown6.setBackgroundType(2);
                break;
            case "35"://待装修验收
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTitle2("选址已审核,点击查看详情");
                listDown3.setTobeSub("1");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("done");
                listDown5.setTobeSub("1");
                listDown5.setTitle2("签约完成");

                listDown6.setState("ready");
                listDown6.setTobeSub("0");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(0);
                listDown6.setBackgroundType(1);
                break;
            case "9"://装修验收审核中
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTobeSub("1");
                listDown3.setTitle2("选址已审核,点击查看详情");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("done");
                listDown5.setTobeSub("1");
                listDown5.setTitle2("签约完成");

                listDown6.setState("ready");
                listDown6.setTobeSub("1");
                listDown6.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(0);
                listDown6.setBackgroundType(3);
                break;
            // "19" and "15" share this handling, in which all six steps are done with background
            // 0.
            case "19"://装修验收通过
            case "15":
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTitle2("选址已审核,点击查看详情");
                listDown3.setTobeSub("1");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("done");
                listDown5.setTobeSub("1");
                listDown5.setTitle2("签约完成");

                listDown6.setState("done");
                listDown6.setTobeSub("1");
                listDown6.setTitle2("验收通过，需等待终审");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(0);
                listDown6.setBackgroundType(0);
                break;

            case "26"://装修验收失败
                listDown1.setState("done");
                listDown1.setTobeSub("1");
                listDown1.setTitle2("审核完成");

                listDown2.setState("done");
                listDown2.setTobeSub("1");

                listDown3.setState("done");
                listDown3.setTitle2("选址已审核,点击查看详情");
                listDown3.setTobeSub("1");

                listDown4.setState("done");
                listDown4.setTobeSub("1");
                listDown4.setTitle2("审核已完成");

                listDown5.setState("done");
                listDown5.setTobeSub("1");
                listDown5.setTitle2("签约完成");

                listDown6.setState("fail");
                listDown6.setTobeSub("0");
                listDown6.setTitleResubmit("重新上传");
                listDown2.setBackgroundType(0);
                listDown3.setBackgroundType(0);
                listDown4.setBackgroundType(0);
                listDown5.setBackgroundType(0);
                listDown6.setBackgroundType(2);
                break;
        }
        return listBeanArrayList;

    }


}
