package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Static helper that turns a status code into the five-step open-store progress list.
 */
public class NewOpenStoreCreatDataHelp {
    /**
     * Builds the list of open-store approval steps and sets each step's state, subtitle and
     * background type according to a status code.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenZMDTOXQDStoreData(String status,
                                                                                           boolean isFirstPerson,
                                                                                           NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,
                                                                                           String mianQian,
                                                                                           String addrstatus) {
        // Steps are added in a fixed order (apply, site, contract, sign, fixture), so the list
        // index matches the step number. The switch below changes only the fields of these beans,
        // never the order.
        ArrayList<NewStoreApplyProcessBean.ListBean> mListBean = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean applyBean1 = getDefaultListBean(true);
        applyBean1.setTitle1("已提交申请");
        applyBean1.setTitle2("审核成功");
        applyBean1.setPath("/fill");
        mListBean.add(applyBean1);
//        选址申请
        NewStoreApplyProcessBean.ListBean applyBean2 = getDefaultListBean(true);
        applyBean2.setTitle1("选址审核");
        applyBean2.setTitle2("点击提交新店地址和实时定位");
        applyBean2.setPath("/uploadStore");
        mListBean.add(applyBean2);
//        合同上传
        NewStoreApplyProcessBean.ListBean applyBean3 = getDefaultListBean(true);
        applyBean3.setTitle1("合同审核");
        applyBean3.setTitle2("点击上传租赁合同");
        applyBean3.setPath("/uploadPact");
        mListBean.add(applyBean3);
//        签订合同
        NewStoreApplyProcessBean.ListBean applyBean4 = getDefaultListBean(true);
        applyBean4.setTitle1("签订开店协议");
        applyBean4.setTitle2("点击签约");
        applyBean4.setPath("/sign");
        mListBean.add(applyBean4);
//        装修验收
        NewStoreApplyProcessBean.ListBean applyBean5 = getDefaultListBean(true);
        applyBean5.setTitle1("装修验收");
        applyBean5.setPath("/uploadFixture");
        applyBean5.setTitle2("点击上传装修照片");
        mListBean.add(applyBean5);
        // Switching on a String throws NullPointerException when status is null. Any code not
        // listed falls to default and leaves the steps with only their titles and paths.
        switch (status) {
            // Pattern for every case: steps before the current one are "done" with background 0,
            // and steps after it get background 2. The current step's tobeSub is "0" when it is
            // "ready" for input or has "fail"ed, and "1" once something is waiting on review.
            case "1":
                applyBean1.setState("ready");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("3个工作日将审核完成");
                applyBean2.setBackgroundType(2);
                applyBean3.setBackgroundType(2);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            // The application was rejected, so step 1 shows a resubmit title. Step 2 gets no
            // background type here and keeps whatever getDefaultListBean gave it.
            case "20":
                applyBean1.setState("fail");
                applyBean1.setTobeSub("0");
                applyBean1.setTitleResubmit("重新填写");
                applyBean3.setBackgroundType(2);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            // Codes 10 and 31 share one layout: step 1 is done and the site step is waiting for
            // input.
            case "10":
            case "31":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("ready");
                applyBean2.setTobeSub("0");
                applyBean2.setBackgroundType(1);
                applyBean3.setBackgroundType(2);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                // This runs after step 2's fields are set, so anything it writes to step 2
                // overrides the values set just above.
                setAddrStatus(applyBean2, addrstatus);
                break;
            // At code 32 the contract step is the current one. It ends with background 1, because
            // the second call replaces the first.
            case "32":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("ready");
                applyBean3.setTobeSub("0");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean3.setBackgroundType(1);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            // At code 13 the contract is submitted and waiting, so the step stays "ready" with
            // tobeSub "1" and background 3. A fail at this step is code 23.
            case "13":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("ready");
                applyBean3.setTobeSub("1");
                // The embedded newline splits this subtitle over two lines.
                applyBean3.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(3);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            case "23":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("fail");
                applyBean3.setTobeSub("0");
                applyBean3.setTitleResubmit("重新提交");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(2);
                applyBean4.setBackgroundType(2);
                applyBean5.setBackgroundType(2);
                break;
            case "14":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean2.setTobeSub("1");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("ready");
                applyBean4.setTobeSub("0");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(1);
                applyBean5.setBackgroundType(2);
                break;
            case "35":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("done");
                applyBean4.setTobeSub("1");
                applyBean4.setTitle2("签约完成");
                applyBean5.setState("ready");
                applyBean5.setTobeSub("0");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(0);
                applyBean5.setBackgroundType(1);
                break;
            // This matches code 35 except that step 5 has been submitted, giving tobeSub "1",
            // background 3 and the waiting message.
            case "9":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("done");
                applyBean4.setTobeSub("1");
                applyBean4.setTitle2("签约完成");
                applyBean5.setState("ready");
                applyBean5.setTobeSub("1");
                applyBean5.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(0);
                applyBean5.setBackgroundType(3);
                break;
            // At code 26 the fixture photos were rejected, so only step 5 reports "fail" with a
            // re-upload title.
            case "26":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("done");
                applyBean4.setTobeSub("1");
                applyBean4.setTitle2("签约完成");
                applyBean5.setState("fail");
                applyBean5.setTobeSub("0");
                applyBean5.setTitleResubmit("重新上传");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(0);
                applyBean5.setBackgroundType(2);
                break;
            // Every step is done and has background 0, so no step is left with tobeSub "0".
            case "19":
                applyBean1.setState("done");
                applyBean1.setTobeSub("1");
                applyBean1.setTitle2("审核完成");
                applyBean2.setState("done");
                applyBean2.setTobeSub("1");
                applyBean2.setTitle2("选址已审核,点击查看详情");
                applyBean3.setState("done");
                applyBean3.setTobeSub("1");
                applyBean3.setTitle2("审核已完成");
                applyBean4.setState("done");
                applyBean4.setTobeSub("1");
                applyBean4.setTitle2("签约完成");
                applyBean5.setState("done");
                applyBean5.setTobeSub("1");
                applyBean5.setTitle2("验收通过，需等待终审");
                applyBean2.setBackgroundType(0);
                applyBean3.setBackgroundType(0);
                applyBean4.setBackgroundType(0);
                applyBean5.setBackgroundType(0);
                break;
            default:
                break;
        }
        return mListBean;
    }

}
