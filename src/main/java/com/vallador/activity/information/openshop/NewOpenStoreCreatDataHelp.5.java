package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * 开店创建资料助手类
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * Builds the six fixed steps of the open-store flow and marks each one from the status code.
     * Of the parameters, only status and locationAuthStatus are read. An unknown status hits
     * default and returns the steps exactly as getDefaultListBean(true) built them. A null status
     * throws NullPointerException, because a String switch calls hashCode.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXWDTOXQDStoreData(String status,boolean isGreenBg,NewStoreApplyProcessBean.FixtureProcessBean fixtureProcess,String isPay,String locationAuthStatus) {
        ArrayList<NewStoreApplyProcessBean.ListBean> list=new ArrayList<>();
        // The order of these adds sets the indices 0 to 5 that every case below uses. Inserting or
        // reordering a step shifts which step each case changes.
        NewStoreApplyProcessBean.ListBean model=getDefaultListBean(true);
        model.setTitle1("已提交申请");
        model.setTitle2("审核成功");
        model.setPath("/fill");  //跳转页面路径
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("购买套餐");
        model.setTitle2("点击购买套餐");
        model.setPath("/buySetMeal");
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("签订开店协议");
        model.setTitle2("点击签约");
        model.setPath("/sign");
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("选址审核");
        model.setTitle2("点击提交新店地址和实时定位");
        model.setPath("/uploadStore");
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("合同审核");
        model.setTitle2("点击上传租赁合同");
        model.setPath("/uploadPact");
        list.add(model);

        model=getDefaultListBean(true);
        model.setTitle1("装修验收");
        model.setPath("/uploadFixture");
        model.setTitle2("点击上传装修照片");
        list.add(model);

        //按进度状态码设置各步骤的显示状态和背景
        switch (status){
            // Common pattern: finished steps get state "done" and tobeSub "1". The current step
            // gets "ready", tobeSub "0" and backgroundType 1. Steps still ahead get backgroundType
            // 2. A rejected step gets "fail", tobeSub "0" and a resubmit title.
            case "1":    //待审核
                model=list.get(0);   //已提交申请
                model.setState("ready");
                model.setTobeSub("1");
                model.setTitle2("3个工作日将审核完成");

                list.get(1).setBackgroundType(2);
                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);
                break;
            // Rejection at the first step: it is marked failed with "重新填写" as the resubmit text,
            // and no later step becomes ready.
            case "20":  //审核驳回
                model=list.get(0);
                model.setState("fail");
                model.setTobeSub("0");
                model.setTitleResubmit("重新填写");

                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);
                break;
            case "10":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("ready");
                model.setTobeSub("0");
                model.setTitle2("点击购买套餐");
                model.setBackgroundType(1);

                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);
                break;
            case "8":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("ready");
                model.setTobeSub("0");
                model.setBackgroundType(1);

                list.get(3).setBackgroundType(2);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);
                break;
            // Codes "35" and "31" fall through to the same result: the location step is current.
            case "35":
            case "31":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("ready");
                model.setTobeSub("0");
                model.setBackgroundType(1);
                list.get(4).setBackgroundType(2);
                list.get(5).setBackgroundType(2);

                // model still points at list.get(3) here, so the location auth status applies to
                // the location step. This call must stay after that assignment or it will change
                // another step.
                setAddrStatus(model, locationAuthStatus);
                break;
            case "32":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("ready");
                model.setTobeSub("0");
                model.setBackgroundType(1);

                list.get(5).setBackgroundType(2);

                break;
            // Same as "32" except the contract step has nothing left to submit: tobeSub stays "1"
            // and backgroundType 3 marks a waiting step. The "\n" in the title forces a line break
            // where it is shown.
            case "13":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("ready");
                model.setTobeSub("1");
                model.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                model.setBackgroundType(3);
                list.get(5).setBackgroundType(2);
                break;
            // The contract step failed and can be resubmitted; the fixture step stays at
            // backgroundType 2.
            case "23":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("fail");
                model.setTobeSub("0");
                model.setTitleResubmit("重新提交");

                list.get(5).setBackgroundType(2);
                break;
            // All steps before fixture are done; fixture photos are now the current upload.
            case "14":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核已完成");

                model=list.get(5);
                model.setState("ready");
                model.setTobeSub("0");
                model.setBackgroundType(1);
                break;
            // Mirrors "13" one step later: fixture photos are in, and the fixture step waits with
            // tobeSub "1" and backgroundType 3.
            case "9":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核已完成");

                model=list.get(5);
                model.setState("ready");
                model.setTobeSub("1");
                model.setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                model.setBackgroundType(3);
                break;
            // Mirrors "23" on the last step: the fixture upload was rejected and "重新上传" is
            // offered.
            case "26":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核已完成");

                model=list.get(5);
                model.setState("fail");
                model.setTobeSub("0");
                model.setTitleResubmit("重新上传");
                break;

            // All six steps are done and none is ready. No backgroundType is set, so each keeps
            // its default.
            case "19":
                model=list.get(0);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核完成");

                model=list.get(1);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("已购买");

                model=list.get(2);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("签约完成");

                model=list.get(3);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("选址已审核,点击查看详情");

                model=list.get(4);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("审核已完成");

                model=list.get(5);
                model.setState("done");
                model.setTobeSub("1");
                model.setTitle2("验收通过，需等待终审");
                break;
            default:
                break;
        }
        // A new list is built on every call, so callers may change the returned beans without
        // affecting later calls.
        return list;
    }
}
