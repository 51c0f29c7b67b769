package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;


public class NewOpenStoreCreatDataHelp {


    /**
     * 广州授权---勤加电---运营中心
     * @param approval_status 审批状态
     * @return 开店流程各步骤
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenGZSAndQJDAndYYZXStoreData(String approval_status) {
        // The five steps are added in display order; the switch below refers to them by variable,
        // not by index.
        ArrayList<NewStoreApplyProcessBean.ListBean> listBeans = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean listBean1 = getDefaultListBean(true);
        listBean1.setTitle1("已提交申请");
        listBean1.setTitle2("3个工作日将审核完毕");
        listBean1.setPath("/fill");
        listBeans.add(listBean1);

        NewStoreApplyProcessBean.ListBean listBean2 = getDefaultListBean(true);
        listBean2.setTitle1("选址审核");
        listBean2.setTitle2("提交新店地址>");
        listBean2.setPath("/uploadStore");
        listBeans.add(listBean2);

        NewStoreApplyProcessBean.ListBean listBean3 = getDefaultListBean(true);
        listBean3.setTitle1("提交店面合同");
        listBean3.setTitle2("拍照上传租赁合同>");
        listBean3.setPath("/uploadPact");
        listBeans.add(listBean3);

        // Steps 4 and 5 use the shorter constructor, but step 4 still gets a title3 set just
        // below.
        NewStoreApplyProcessBean.ListBean listBean4 = getDefaultListBean(false);
        listBean4.setTitle1("装修筹备");
        listBean4.setTitle2("请等待企业微信工作人员联系");
        listBean4.setPath("/uploadCertification");
        listBean4.setTitle3("上传营业执照>");
        listBeans.add(listBean4);

        NewStoreApplyProcessBean.ListBean listBean5 = getDefaultListBean(false);
        listBean5.setTitle1("开店成功");
        listBean5.setTitle2("请在店铺管理界面查看开店协议");
        listBeans.add(listBean5);

        // The switch changes the beans already added to listBeans, so the returned list shows
        // these states without re-adding anything. A null approval_status throws
        // NullPointerException here. An unmatched code leaves all five steps at the values from
        // getDefaultListBean.
        switch (approval_status) {
            case "1":
//                完全未提交申请
                listBean1.setState("ready");
                listBean1.setTobeSub("1");
                break;
            case "20":
                listBean1.setState("fail");
                listBean1.setTobeSub("1");
                break;
            case "10":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("ready");
                listBean2.setTobeSub("0");
                break;
            // Codes do not follow step order. For example, "13" gives steps 1–2 "done", step 3
            // "ready" and leaves steps 4–5 at their defaults. "17" is the same except step 3 gets
            // "0".
            case "13":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean3.setState("ready");
                listBean3.setTobeSub("1");
                break;
            // "14" and "6" differ only in step 4's tobeSub: "0" here, "1" in "6".
            case "14":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                // Cases that reach step 3 or later clear step 2's title3. "13", "15" and "17" do
                // not.
                listBean2.setTitle3("");

                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("ready");
                listBean4.setTobeSub("0");//可点击
                break;
            case "6":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setTitle3("");
                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("ready");
                listBean4.setTobeSub("1");
                break;
            case "15":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("done");
                listBean4.setTobeSub("1");//不可点击
                listBean5.setState("ready");
                listBean5.setTobeSub("1");
                break;
            // Step 2 is "ready" but gets "1" here, unlike "10", and also gets background type 3.
            case "16":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("ready");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setBackgroundType(3);
                break;
            case "17":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean3.setState("ready");
                listBean3.setTobeSub("0");//可点击
                break;
            // Every step is "done", but step 5's tobeSub is never set and keeps its default.
            case "19":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("done");
                listBean4.setTobeSub("1");//不可点击
                listBean5.setState("done");
                break;
            case "23":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setTitle3("");
                listBean3.setState("fail");
                listBean3.setTobeSub("1");
                break;
            case "24":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("fail");
                listBean2.setTobeSub("1");
                break;
            case "25":
                listBean1.setState("done");
                listBean1.setTobeSub("1");//不可点击
                listBean2.setState("done");
                listBean2.setTobeSub("1");//不可点击
                listBean2.setTitle3("");
                listBean3.setState("done");
                listBean3.setTobeSub("1");//不可点击
                listBean4.setState("fail");
                listBean4.setTobeSub("1");
                break;
        }
        return listBeans;
    }

    /**
     * Both branches pass the same first three constructor arguments. Only true uses the
     * seven-argument constructor with its extra default values.
     */
    public static NewStoreApplyProcessBean.ListBean getDefaultListBean(boolean isNeedTitle3) {
        if (isNeedTitle3) {
            return new NewStoreApplyProcessBean.ListBean("no", "", "", false, "", "0", "");
        } else {
            return new NewStoreApplyProcessBean.ListBean("no", "", "");
        }

    }

}
