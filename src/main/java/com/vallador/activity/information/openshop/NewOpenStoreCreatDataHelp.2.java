package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Builds the rows of the store-opening progress list, one row per step, with each step's state set
 * from a progress type code.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * Always returns a new list of eight steps in display order. Only the type codes in the switch
     * change the rows; any other code returns them exactly as first built.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDStoreData(String type,
                                            boolean isOpenSelectzz,
                                            NewStoreApplyProcessBean.FixtureProcessBean fixtureProcessBean,String time) {
        //已提交申请
        ArrayList<NewStoreApplyProcessBean.ListBean> beanArrayList = new ArrayList<>();
        // Each step is added to the list as soon as it is built and is changed later only through
        // its local variable. The list holds the same objects, so edits in the switch show up in
        // the returned list. The order of these add calls is the display order.
        NewStoreApplyProcessBean.ListBean submitApplyListBean = getDefaultListBean(true);
        submitApplyListBean.setTitle1("已提交申请");
        // The title2 set here stays only on steps that a case does not retitle. For example, under
        // "10" the six steps after paying the deposit keep these click prompts.
        submitApplyListBean.setTitle2("已完成");
        submitApplyListBean.setPath("/fill");
        beanArrayList.add(submitApplyListBean);

        //支付预定金
        NewStoreApplyProcessBean.ListBean payOrderListBean = getDefaultListBean(true);
        payOrderListBean.setTitle1("支付预定金");
        payOrderListBean.setTitle2("已支付");
        payOrderListBean.setPath("/deposit");
        beanArrayList.add(payOrderListBean);

        //选址审核
        NewStoreApplyProcessBean.ListBean bookLocListBean = getDefaultListBean(true);
        bookLocListBean.setTitle1("选址审核");
        bookLocListBean.setTitle2("点击提交预约区域");
        bookLocListBean.setPath("/uploadStore");
        beanArrayList.add(bookLocListBean);
        //业绩考核
        NewStoreApplyProcessBean.ListBean reviewListBean = getDefaultListBean(true);
        reviewListBean.setTitle1("业绩考核");
        reviewListBean.setTitle2("点击查看业绩进度");
        reviewListBean.setPath("/achievementProgress");
        beanArrayList.add(reviewListBean);
        //补缴品牌管理费和保证金
        NewStoreApplyProcessBean.ListBean backManageListBean = getDefaultListBean(true);
        backManageListBean.setTitle1("补缴品牌管理费和保证金");
        backManageListBean.setTitle2("点击立即支付");
        backManageListBean.setPath("/backExpense");
        beanArrayList.add(backManageListBean);
        //合同审核
        NewStoreApplyProcessBean.ListBean uploadLeaseListBean = getDefaultListBean(true);
        uploadLeaseListBean.setTitle1("合同审核");
        uploadLeaseListBean.setTitle2("点击上传租赁合同");
        uploadLeaseListBean.setPath("/uploadPact");
        beanArrayList.add(uploadLeaseListBean);
        //签署开店协议
        NewStoreApplyProcessBean.ListBean signListBean = getDefaultListBean(true);
        signListBean.setTitle1("签订开店协议");
        signListBean.setTitle2("点击签约");
        signListBean.setPath("/sign");
        beanArrayList.add(signListBean);
        //装修验收
        NewStoreApplyProcessBean.ListBean decorateListBean = getDefaultListBean(true);
        decorateListBean.setTitle1("装修验收");
        decorateListBean.setPath("/uploadFixture");
        decorateListBean.setTitle2("点击上传装修照片");
        beanArrayList.add(decorateListBean);

        //根据进度状态设置各步骤的状态和样式
        switch (type) {
            // A String switch throws NullPointerException when type is null. An unlisted code
            // matches no case and leaves every step with only the values set above. Each case sets
            // every step it touches from scratch, because the beans are new on every call and
            // nothing carries over from another case.
            case "10":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                // In each case, earlier steps get background 0, the one step left "ready" or
                // "fail" gets 1, and later steps get 2. The first step never gets a background
                // type in this switch.
                payOrderListBean.setState("ready");
                payOrderListBean.setTobeSub("0");
                payOrderListBean.setTitle2("待支付");
                payOrderListBean.setBackgroundType(1);
                bookLocListBean.setBackgroundType(2);
                reviewListBean.setBackgroundType(2);
                backManageListBean.setBackgroundType(2);
                uploadLeaseListBean.setBackgroundType(2);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            // The codes are not in numeric order, and case order does not affect matching. Going
            // by which step is left open, progress runs 10, 31, 32, 33, 34, then 13 or 23, then
            // 14, 35, then 9 or 26, and last 19.
            case "31":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // Under "31", the deposit step is done and site review becomes the open step. The
                // two steps after it keep their default prompts as title2.
                bookLocListBean.setState("ready");
                bookLocListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(1);
                reviewListBean.setBackgroundType(2);
                backManageListBean.setBackgroundType(2);
                uploadLeaseListBean.setBackgroundType(2);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            case "32":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //业绩考核进度
                reviewListBean.setState("ready");
                reviewListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(1);
                backManageListBean.setBackgroundType(2);
                uploadLeaseListBean.setBackgroundType(2);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            case "33":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //  业绩考核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                // From "33" onward, every case that marks the review step done gives it this same
                // title2.
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("ready");
                backManageListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(1);
                uploadLeaseListBean.setBackgroundType(2);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            case "34":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //  业绩考核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("ready");
                uploadLeaseListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(1);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            case "13":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //  业绩考核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("ready");
                // Unlike other "ready" steps, this one gets tobeSub "1" and background 3. The row
                // shows a wait-for-contact message instead of an upload prompt. Case "9" does the
                // same for the decoration step.
                uploadLeaseListBean.setTobeSub("1");
                // The \n forces a line break inside the displayed title; keep it when editing this
                // text.
                uploadLeaseListBean.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(3);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            case "23":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                // A failed contract review keeps tobeSub "0" and adds a resubmit label. Its title2
                // stays the default upload prompt set above, and background 1 keeps it marked as
                // the current step.
                uploadLeaseListBean.setState("fail");
                uploadLeaseListBean.setTobeSub("0");
                uploadLeaseListBean.setTitleResubmit("重新提交");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(1);
                signListBean.setBackgroundType(2);
                decorateListBean.setBackgroundType(2);
                break;
            case "14":
                // 已支付订金
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                // 选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                //签署开店协议
                signListBean.setState("ready");
                signListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(1);
                decorateListBean.setBackgroundType(2);
                break;
            case "35":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                //选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                // Only this case uses this done title for site review; the other cases use
                // "选址已审核,点击查看详情".
                bookLocListBean.setTitle2("选址审核已通过");
                //业绩考核审核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                //签署开店协议
                signListBean.setState("done");
                signListBean.setTobeSub("1");
                signListBean.setTitle2("签约完成");
                decorateListBean.setState("ready");
                decorateListBean.setTobeSub("0");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(0);
                decorateListBean.setBackgroundType(1);
                break;
            case "9":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                signListBean.setState("done");
                signListBean.setTobeSub("1");
                signListBean.setTitle2("签约完成");
                decorateListBean.setState("ready");
                decorateListBean.setTobeSub("1");
                decorateListBean.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");

                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(0);
                decorateListBean.setBackgroundType(3);
                break;
            case "26":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                //选址审核
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                //业绩考核审核
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                //补缴品牌管理费和保证金
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                //合同审核
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                //签署开店协议
                signListBean.setState("done");
                signListBean.setTobeSub("1");
                signListBean.setTitle2("签约完成");
                //装修验收未通过，需重新上传
                decorateListBean.setTobeSub("0");
                decorateListBean.setState("fail");
                decorateListBean.setTitleResubmit("重新上传");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(0);
                decorateListBean.setBackgroundType(2);
                break;
            case "19":
                submitApplyListBean.setState("done");
                submitApplyListBean.setTobeSub("1");
                submitApplyListBean.setTitle2("审核完成");
                payOrderListBean.setState("done");
                payOrderListBean.setTobeSub("1");
                bookLocListBean.setState("done");
                bookLocListBean.setTobeSub("1");
                bookLocListBean.setTitle2("选址已审核,点击查看详情");
                reviewListBean.setState("done");
                reviewListBean.setTobeSub("1");
                reviewListBean.setTitle2("只核算A订单");
                backManageListBean.setState("done");
                backManageListBean.setTobeSub("1");
                backManageListBean.setTitle2("已支付");
                uploadLeaseListBean.setState("done");
                uploadLeaseListBean.setTobeSub("1");
                uploadLeaseListBean.setTitle2("审核已完成");
                signListBean.setState("done");
                signListBean.setTobeSub("1");
                signListBean.setTitle2("签约完成");
                // This is the last code in the flow. Every step is "done" with tobeSub "1" and
                // background 0, so no row is marked as current.
                decorateListBean.setTobeSub("1");
                decorateListBean.setState("done");
                decorateListBean.setTitle2("验收通过，需等待终审");
                payOrderListBean.setBackgroundType(0);
                bookLocListBean.setBackgroundType(0);
                reviewListBean.setBackgroundType(0);
                backManageListBean.setBackgroundType(0);
                uploadLeaseListBean.setBackgroundType(0);
                signListBean.setBackgroundType(0);
                decorateListBean.setBackgroundType(0);
                break;
        }

        // The list always has eight entries, whether or not type matched a case.
        return beanArrayList;
    }


}
