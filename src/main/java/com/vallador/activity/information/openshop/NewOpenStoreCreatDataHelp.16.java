package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Builds the display data for the store-opening flow from a status code, so the view only has to
 * render the list it gets back.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * 根据状态码生成开店流程各步骤的展示数据（view只需要获取这里的数据并渲染）
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDTOZMDStoreData(String ownCode,
                                                                                           boolean isShopKeeper,
                                                                                           NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,
                                                                                           boolean payContract,
                                                                                           String isSelectAdder) {
        // The add order below is the display order. Names skip listData4, so listData5 is the
        // fourth step and listData8 the seventh.
        ArrayList<NewStoreApplyProcessBean.ListBean> mData = new ArrayList<>();
        //-------------------------------------第一步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData1 = getDefaultListBean(true);
        // This title2 is only the starting text; most status cases below replace it.
        listData1.setTitle1("已提交申请");
        listData1.setTitle2("3个工作日将审核完毕");
        listData1.setPath("/fill");
        mData.add(listData1);

        //-------------------------------------第二步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData2 = getDefaultListBean(true);
        listData2.setTitle1("补缴品牌管理费、保证金、培训费");
        listData2.setTitle2("点击立即支付");
        listData2.setPath("/backExpense");
        mData.add(listData2);

        //-------------------------------------第三步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData3 = getDefaultListBean(true);
        listData3.setTitle1("选址审核");
        listData3.setTitle2("点击提交新店地址和实时定位");
        listData3.setPath("/uploadStore");
        mData.add(listData3);

        //-------------------------------------第四步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData5 = getDefaultListBean(true);
        listData5.setTitle1("合同审核");
        listData5.setTitle2("点击上传合同");
        listData5.setPath("/uploadPact");
        mData.add(listData5);

        //-------------------------------------第五步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData6 = getDefaultListBean(true);
        listData6.setTitle1("签订开店协议");
        listData6.setTitle2("点击去签约");
        listData6.setPath("/sign");
        mData.add(listData6);

        //-------------------------------------第六步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData7 = getDefaultListBean(true);
        listData7.setTitle1("上传营业执照");
        listData7.setTitle2("点击上传营业执照");
        listData7.setPath("/uploadCertification");
        mData.add(listData7);

        //-------------------------------------第七步-------------------------------------
        NewStoreApplyProcessBean.ListBean listData8 = getDefaultListBean(true);
        listData8.setTitle1("装修验收");
        listData8.setTitle2("点击上传装修照片");
        listData8.setPath("/uploadFixture");
        // After this add, all seven beans are already in mData. The switch changes them in place,
        // so the returned list carries those changes. A null ownCode makes the String switch throw
        // NullPointerException.
        mData.add(listData8);

        //根据状态码设置各步骤的状态
        switch (ownCode) {
            //第一步待审核
            case "1":
                // In every case, state is "ready", "done" or "fail". tobeSub "0" marks a step
                // waiting on the user: ready for input, or failed with a resubmit label. Other
                // steps get "1". backgroundType 1 marks the current step, 2 a later step, and 3 a
                // step waiting on staff or showing a note.
                listData1.setState("ready");
                listData1.setTobeSub("1");
                listData1.setTitle2("3个工作日将审核完成");

                listData2.setBackgroundType(2);

                listData3.setBackgroundType(2);

                listData5.setBackgroundType(2);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                break;
            //第一步审核未通过
            case "20":
                // A failed step gets tobeSub "0" and a titleResubmit label, so the user can redo
                // this step.
                listData1.setState("fail");
                listData1.setTobeSub("0");
                listData1.setTitleResubmit("重新填写");

                listData3.setBackgroundType(2);

                listData5.setBackgroundType(2);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                break;
            //第二步待支付
            case "10":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                // With code "10", step two is the only step the user can act on.
                listData2.setState("ready");
                listData2.setTobeSub("0");
                listData2.setBackgroundType(1);

                listData3.setBackgroundType(2);

                listData5.setBackgroundType(2);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);

                break;
            //第三步选址
            case "34":
            // Codes "34" and "31" show the same site-selection state.
            case "31":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("ready");
                listData3.setTobeSub("0");
                listData3.setBackgroundType(1);

                listData5.setBackgroundType(2);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                // This runs after the listData3 setters above, so any field it sets wins over
                // them. isSelectAdder is read only in this branch.
                setAddrStatus(listData3, isSelectAdder);

                break;
            //第四步待上传合同
            case "32":
                // Each case sets every earlier step again from scratch, because the beans start
                // from defaults on every call. A new code must set all steps up to its own, or the
                // earlier ones keep their first-step-style defaults.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("ready");
                listData5.setTobeSub("0");
                listData5.setBackgroundType(1);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                break;
            //第四步合同审核中
            case "13":
                // This is the same step as "32". Here tobeSub is "1" and backgroundType is 3
                // because the contract waits on staff, not on the user.
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("ready");
                listData5.setTobeSub("1");
                listData5.setTitle2("请等待企业微信工作人员联系审核合同");
                listData5.setBackgroundType(3);

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                break;
            //第四步合同审核失败
            case "23":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                // Only step four is marked failed; the steps before it stay done.
                listData5.setState("fail");
                listData5.setTobeSub("0");
                listData5.setTitleResubmit("重新上传");

                listData6.setBackgroundType(2);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                break;
            //第五步待签约
            case "14":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                // From here on, the done contract step keeps backgroundType 3 so its note about
                // the licence authorisation stays visible.
                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("ready");
                listData6.setTobeSub("0");
                listData6.setBackgroundType(1);

                listData7.setBackgroundType(2);

                listData8.setBackgroundType(2);
                break;
            //第六步待上传营业执照
            case "7":
            // Codes "7", "35" and "8" all show the licence-upload step as ready for the user.
            case "35":
            case "8":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("ready");
                listData7.setTobeSub("0");
                listData7.setBackgroundType(1);

                listData8.setBackgroundType(2);
                break;
            //第六步营业执照审核中
            case "6":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                // This is the same step as "7"/"35"/"8", but it now waits on staff, so tobeSub is
                // "1" and backgroundType is 3.
                listData7.setState("ready");
                listData7.setTobeSub("1");
                listData7.setTitle2("请等待企业微信工作人员联系");
                listData7.setBackgroundType(3);
                listData7.setTitle3("");

                listData8.setBackgroundType(2);
                break;
            //第六步营业执照审核失败
            case "25":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                // Licence review failed. Step seven goes back to the user, and all earlier steps
                // stay done.
                listData7.setState("fail");
                listData7.setTobeSub("0");
                listData7.setTitleResubmit("重新上传");

                listData8.setBackgroundType(2);
                break;
            //第七步待上传装修照片
            case "30":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("done");
                listData7.setTobeSub("1");
                listData7.setTitle2("审核完成");
                listData7.setTitle3("");

                // The decoration step becomes the current step only after the licence step is
                // done.
                listData8.setState("ready");
                listData8.setTobeSub("0");
                listData8.setBackgroundType(1);
                break;
            //第七步装修验收审核中
            case "9":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("done");
                listData7.setTobeSub("1");
                listData7.setTitle2("审核完成");
                listData7.setTitle3("");

                // Decoration photos are under staff review. tobeSub is "1", so the user has
                // nothing to submit.
                listData8.setState("ready");
                listData8.setTobeSub("1");
                listData8.setTitle2("请等待企业微信工作人员联系");
                listData8.setBackgroundType(3);
                break;
            //第七步装修验收失败
            case "26":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("done");
                listData7.setTobeSub("1");
                listData7.setTitle2("审核完成");
                listData7.setTitle3("");

                listData8.setState("fail");
                listData8.setTobeSub("0");
                listData8.setTitleResubmit("重新上传");
                break;
            //装修验收通过，等待终审
            case "19":
            // Codes "19" and "15" share the final state. All seven steps are done, and no step has
            // tobeSub "0".
            case "15":
                listData1.setState("done");
                listData1.setTobeSub("1");
                listData1.setTitle2("审核完成");

                listData2.setState("done");
                listData2.setTobeSub("1");
                listData2.setTitle2("付款完成");

                listData3.setState("done");
                listData3.setTobeSub("1");
                listData3.setTitle3("");
                listData3.setTitle2("选址已审核,点击查看详情");

                listData5.setState("done");
                listData5.setTobeSub("1");
                listData5.setTitle2("请至“店铺管理”下载授权书办理营业执照");
                listData5.setBackgroundType(3);

                listData6.setState("done");
                listData6.setTobeSub("1");
                listData6.setTitle2("签约完成");

                listData7.setState("done");
                listData7.setTobeSub("1");
                listData7.setTitle2("审核完成");
                listData7.setTitle3("");

                listData8.setState("done");
                listData8.setTobeSub("1");
                listData8.setTitle2("验收通过，需等待终审");
                break;

            // Any other code returns the list exactly as built above, with no step states set.
            default:
                break;
        }
        return mData;
    }
}
