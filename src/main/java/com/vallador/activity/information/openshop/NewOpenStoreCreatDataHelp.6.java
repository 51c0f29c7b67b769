package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Helpers that build the step lists for the new-store application screen, one list per application
 * kind; each list is fixed in size and order, and only the status code changes how the steps look.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * Builds the six-step process list and marks each step according to the status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDFormalRegisterStoreData(String status, boolean flag, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean, String title3, String applyType) {

        // The steps are added to this list before the switch runs; the list holds the same
        // objects, so the changes the switch makes show up in the returned list.
        final ArrayList<NewStoreApplyProcessBean.ListBean> data = new ArrayList<>();

        // The order of the add calls is the display order; moving one shifts every step below it.
        NewStoreApplyProcessBean.ListBean step = getDefaultListBean(true);
        step.setTitle1("已提交申请");
        step.setTitle2("审核成功");
        step.setPath("/fill");
        data.add(step);

        NewStoreApplyProcessBean.ListBean step1 = getDefaultListBean(true);
        step1.setTitle1("支付品牌管理费和保证金");
        step1.setTitle2("已支付");
        step1.setPath("/payExpense");
        data.add(step1);

        NewStoreApplyProcessBean.ListBean step2 = getDefaultListBean(true);
        step2.setTitle1("签订开店协议");
        step2.setTitle2("点击签约");
        step2.setPath("/sign");
        data.add(step2);

        NewStoreApplyProcessBean.ListBean step3 = getDefaultListBean(true);
        step3.setTitle1("选址审核");
        step3.setTitle2("点击提交新店地址和实时定位");
        step3.setPath("/uploadStore");

        data.add(step3);

        NewStoreApplyProcessBean.ListBean step4 = getDefaultListBean(true);
        step4.setTitle1("合同审核");
        step4.setTitle2("点击上传租赁合同");
        step4.setPath("/uploadPact");
        data.add(step4);

        NewStoreApplyProcessBean.ListBean step5 = getDefaultListBean(true);
        step5.setTitle1("装修验收");
        step5.setPath("/uploadFixture");
        step5.setTitle2("点击上传装修照片");
        data.add(step5);

        // A status that matches no case leaves every step as built above. A null status throws
        // NullPointerException, because Java's switch on a String does that.
        switch (status) {
            case "10":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                // The pattern every case follows: finished steps get state "done", TobeSub "1" and
                // background 0. The step the user must act on gets "ready", TobeSub "0" and
                // background 1. Steps not yet reached, and failed ones, get background 2.
                step1.setState("ready");
                step1.setTobeSub("0");
                step1.setTitle2("待支付");
                step1.setBackgroundType(1);

                step2.setBackgroundType(2);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;

            case "31":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("ready");
                step2.setTobeSub("0");

                step1.setBackgroundType(0);
                step2.setBackgroundType(1);
                step3.setBackgroundType(2);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);

                // This runs after step2's state and background are set in this case, so anything
                // it sets on step2 is not overwritten here.
                setAddrStatus(step2, applyType);
                break;
            case "35":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("ready");
                step3.setTobeSub("0");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(1);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;

            case "32":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("ready");
                step4.setTobeSub("0");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(1);
                step5.setBackgroundType(2);
                break;

            case "13":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("ready");
                // Unlike "32", this step is "ready" but with TobeSub "1" and background 3. The
                // user has already submitted and waits for staff to make contact, so there is
                // nothing to tap.
                step4.setTobeSub("1");
                step4.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(3);
                step5.setBackgroundType(2);
                break;

            case "23":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                // On failure TobeSub drops back to "0" and a resubmit label is set, so the step
                // can be submitted again.
                step4.setState("fail");
                step4.setTobeSub("0");
                step4.setTitleResubmit("重新提交");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(2);
                step5.setBackgroundType(2);
                break;

            case "14":

                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("审核已完成");

                step5.setState("ready");
                step5.setTobeSub("0");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(0);
                step5.setBackgroundType(1);

                break;


            // This mirrors "13" one step further on: step5 waits for staff contact.
            case "9":

                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("审核已完成");

                step5.setState("ready");
                step5.setTobeSub("1");
                step5.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(0);
                step5.setBackgroundType(3);
                break;

            // Same fail pattern as "23", applied to step5 with a re-upload label.
            case "26":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("审核已完成");

                step5.setState("fail");
                step5.setTobeSub("0");
                step5.setTitleResubmit("重新上传");

                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(0);
                step5.setBackgroundType(2);
                break;

            case "19":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step1.setState("done");
                step1.setTobeSub("1");

                step2.setState("done");
                step2.setTobeSub("1");
                step2.setTitle2("签约完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址已审核,点击查看详情");

                step4.setState("done");
                step4.setTobeSub("1");
                step4.setTitle2("审核已完成");

                step5.setState("done");
                step5.setTobeSub("1");
                step5.setTitle2("已完成");

                // This second setTitle2 replaces the one just above, so step5 shows this text.
                step5.setTitle2("验收通过，需等待终审");
                step1.setBackgroundType(0);
                step2.setBackgroundType(0);
                step3.setBackgroundType(0);
                step4.setBackgroundType(0);
                step5.setBackgroundType(0);
                break;

        }
        return data;
    }

    /**
     * Builds the three-step process list and marks each step according to the status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZHDStoreData(String status, boolean flag, NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean, String title3) {

        // The variable names match the six-step list (step3 = site review, step5 = fixture check)
        // even though this list has only three entries.
        final ArrayList<NewStoreApplyProcessBean.ListBean> data = new ArrayList<>();

        NewStoreApplyProcessBean.ListBean step = getDefaultListBean(true);
        step.setTitle1("已提交申请");
        step.setTitle2("3个工作日将审核完毕");
        step.setPath("/fill");
        data.add(step);

        NewStoreApplyProcessBean.ListBean step3 = getDefaultListBean(true);
        step3.setTitle1("选址审核");
        step3.setTitle2("点击提交新店地址和实时定位");
        step3.setPath("/uploadStore");
        data.add(step3);

        NewStoreApplyProcessBean.ListBean step5 = getDefaultListBean(true);
        step5.setTitle1("装修验收");
        step5.setTitle2("点击上传装修照片");
        step5.setPath("/uploadFixture");
        data.add(step5);

        // Some codes ("9", "10", "19", "26") appear in both methods and play the same role on the
        // matching step. "16", "17", "20", "24" and "1" appear only here.
        switch (status) {
            // Only the first step changes here; the later two are set to background 2 because they
            // are not reached yet.
            case "1":
                step.setState("ready");
                step.setTobeSub("1");
                step3.setBackgroundType(2);
                step5.setBackgroundType(2);

                break;

            // The first step fails: TobeSub "0" plus a re-fill label lets the user fill in the
            // application again.
            case "20":
                step.setState("fail");
                step.setTobeSub("0");
                step.setTitleResubmit("重新填写");

                step3.setBackgroundType(2);
                step5.setBackgroundType(2);

                break;
            case "10":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("ready");
                step3.setTobeSub("0");
                step3.setBackgroundType(1);

                step5.setBackgroundType(2);
                break;

            // Site review is submitted and waiting for staff: "ready" with TobeSub "1" and
            // background 3, like the waiting cases in the six-step list.
            case "16":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");


                step3.setState("ready");
                step3.setTobeSub("1");
                step3.setTitle2("请等待企业微信工作人员联系");

                step3.setBackgroundType(3);
                step3.setBackgroundType(3);
                step5.setBackgroundType(2);

                break;


            case "24"://选址失败
            {
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("fail");
                step3.setTobeSub("0");
                step3.setTitleResubmit("重新提交");

                step5.setBackgroundType(2);
            }
            break;//选址成功
            case "17":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");

                step5.setState("ready");
                step5.setTobeSub("0");
                step5.setBackgroundType(1);
                break;

            case "9":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");
                // Title3 is cleared on step3 in every case from "9" on, once site review is done.
                step3.setTitle3("");

                step5.setState("ready");
                step5.setTobeSub("1");
                step5.setTitle2("请等待企业微信工作人员联系");
                step5.setBackgroundType(3);
                break;

            case "26":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");
                step3.setTitle3("");

                // No background type is set on step3 or step5 here, so both keep what
                // getDefaultListBean(true) gave them.
                step5.setTobeSub("0");
                step5.setState("fail");
                step5.setTitleResubmit("重新上传");
                break;

            // The final state: all three steps are "done". The step5 title and the backgrounds of
            // step3 and step5 are left as built.
            case "19":
                step.setState("done");
                step.setTobeSub("1");
                step.setTitle2("审核完成");

                step3.setState("done");
                step3.setTobeSub("1");
                step3.setTitle2("选址审核完成");
                step3.setTitle3("");

                step5.setState("done");
                step5.setTobeSub("1");
                break;
        }
        return data;
    }
}
