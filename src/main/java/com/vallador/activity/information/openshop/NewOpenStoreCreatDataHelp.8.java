package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static builders for the step lists on the store process screens. Every call returns a new list,
 * so callers may change it freely.
 */
public class NewOpenStoreCreatDataHelp {

    /**
     * 撤店流程列表数据
     *
     * @param changeType 流程状态
     * @return 返回的列表
     **/
    public static List<NewStoreApplyProcessBean.ListBean> creatZHDRemoveStoreData(String changeType) {
        // This flow has exactly two steps. Index 0 is the submission and index 1 is the accounting
        // upload. The switch below depends on that add order.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        //申请提交
        NewStoreApplyProcessBean.ListBean bean = getDefaultListBean(true);
        bean.setTitle1("已提交申请");
        bean.setTitle2("3个工作日将审核完毕");
        bean.setPath("/relocate");
        list.add(bean);
        //核算资料
        bean = getDefaultListBean(true);
        bean.setTitle1("上传核算资料");
        bean.setTitle2("点击上传核算资料");
        bean.setPath("/relostepTwo");
        list.add(bean);
        // A switch on a String throws NullPointerException when changeType is null. An unmatched
        // code hits default and keeps both steps as built above.
        switch (changeType) {
            case "1":
                list.get(0).setState("ready");
                list.get(0).setTobeSub("1");
                list.get(1).setBackgroundType(2);
                break;
            case "20":
                list.get(0).setState("fail");
                list.get(0).setTobeSub("0");
                list.get(0).setTitle3("重新申请>");
                list.get(1).setBackgroundType(2);
                break;
            // Codes 10 and 11 both show step 1 as ready. They differ only in tobeSub ("0" against
            // "1") and in the waiting text that 11 shows.
            case "10":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                // Once the submission is done, step 0 links to /download instead of /relocate.
                list.get(0).setPath("/download");
                list.get(0).setBackgroundType(2);
                list.get(1).setState("ready");
                list.get(1).setTobeSub("0");
                list.get(1).setBackgroundType(1);
                break;
            case "11":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setPath("/download");
                list.get(0).setBackgroundType(2);
                list.get(1).setState("ready");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("请等待企业微信工作人员联系");
                list.get(1).setBackgroundType(1);
                break;
            case "22":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setPath("/download");
                list.get(0).setBackgroundType(2);
                list.get(1).setState("fail");
                list.get(1).setTobeSub("0");
                list.get(1).setTitleResubmit("重新上传");
                break;
            // Codes 12 and 15 render identically.
            case "12":
            case "15":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setPath("/download");
                list.get(0).setBackgroundType(2);
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("核算资料审核完成");
                break;
            // Unlike 12 and 15, this code leaves both paths and texts as built above. It only
            // marks the two steps done.
            case "19":
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * 获取过程列表数据
     *
     * @param storeType  门店类型
     * @param startType  流程状态
     * @param hasCancel  是否可以取消
     * @param fp         装修数据
     * @param bean       返回的数据
     * @param addrStatus 选址状态
     * @return 返回的列表
     **/
    public static List<NewStoreApplyProcessBean.ListBean> creatChangeStoreData(String storeType, String startType
            , boolean hasCancel, NewStoreApplyProcessBean.FixtureProcessBean fp
            , NewStoreApplyProcessBean.EntityBean bean, String addrStatus) {
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        // The switch throws NullPointerException when storeType is null. Any other unmatched type
        // returns the empty list from the line above, never null.
        switch (storeType) {
            case "5":
                //根据状态添加数据
                list = creatOpenGZSChangeStoreData(startType, hasCancel, fp);
                break;
            // Types 3 and 4 share one builder. storeType is passed through so that builder can
            // tell them apart.
            case "3":
                //根据状态添加数据
                list = creatOpenQJDStoreChangeData(startType, hasCancel, fp, storeType);
                break;
            case "4":
                //根据状态添加数据
                list = creatOpenQJDStoreChangeData(startType, hasCancel, fp, storeType);
                break;
            case "7":
                //根据状态添加数据
                list = creatOpenXQDStoreChangeData(startType, hasCancel, fp, storeType, addrStatus);
                break;
            // Only this branch receives the entity bean.
            case "2":
                list = creatOpenNewZMDChangeStoreData(startType, hasCancel, fp, bean, addrStatus);
                break;
        }
        return list;
    }

    /**
     * 变更流程列表数据填充
     * changeType 流程状态
     **/
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenXQDStoreChangeData(String changeType
            , boolean hasCancel, NewStoreApplyProcessBean.FixtureProcessBean fp, String shopType, String addrStatus) {
        // This flow has four fixed positions: 0 for submission, 1 for site review, 2 for contract
        // and 3 for fixture acceptance. Every case indexes by these positions, so inserting or
        // reordering the adds below shifts every case.
        ArrayList<NewStoreApplyProcessBean.ListBean> list = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean bean = getDefaultListBean(true);
        bean.setTitle1("已提交申请");
        bean.setTitle2("审核成功");
        bean.setPath("/changestorefirst");
        list.add(bean);
        //选址审核
        bean = getDefaultListBean(true);
        bean.setTitle1("选址审核");
        bean.setTitle2("点击提交新店地址和实时定位");
        bean.setPath("/uploadStore");
        list.add(bean);
        //上传合同
        bean = getDefaultListBean(true);
        bean.setTitle1("合同审核");
        bean.setTitle2("点击上传租赁合同");
        bean.setPath("/uploadPact");
        list.add(bean);
        bean = getDefaultListBean(true);
        bean.setTitle1("装修验收");
        bean.setPath("/uploadFixture");
        bean.setTitle2("点击上传装修照片");
        list.add(bean);
        // The switch throws NullPointerException when changeType is null. An unmatched code
        // returns the four steps as built above.
        switch (changeType) {
            case "1":
                list.get(0).setState("ready");
                list.get(0).setTobeSub("1");
                // While the request awaits review, the subtitle of step 0 is replaced with the
                // review time text.
                list.get(0).setTitle2("3个工作日将审核完成");
                list.get(1).setBackgroundType(2);
                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                break;
            case "20": {
                list.get(0).setState("fail");
                list.get(0).setTobeSub("0");
                list.get(0).setTitleResubmit("重新填写");
                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                break;
            }
            case "10":
            // Code 31 renders exactly like 10, with site review as the current step.
            case "31": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("ready");
                list.get(1).setTobeSub("0");
                list.get(1).setBackgroundType(1);
                list.get(2).setBackgroundType(2);
                list.get(3).setBackgroundType(2);
                // This call runs after the other step-1 setters, so any field it sets on step 1
                // wins over them.
                setAddrStatus(list.get(1), addrStatus);
                break;
            }
            case "32": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("ready");
                list.get(2).setTobeSub("0");
                // From code 32 on, each case sets the background of a finished earlier step
                // explicitly rather than relying on the default.
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(1);
                list.get(3).setBackgroundType(2);
                break;
            }
            // Codes 32 and 13 both put the contract step at ready. Code 13 uses tobeSub "1" and
            // the contact text instead of the upload prompt.
            case "13": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("ready");
                list.get(2).setTobeSub("1");
                // The "\n" is a literal line break inside the displayed subtitle.
                list.get(2).setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(2);
                break;
            }
            // A failed contract step offers a resubmit title. The steps before it stay done.
            case "23": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("fail");
                list.get(2).setTobeSub("0");
                list.get(2).setTitleResubmit("重新提交");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(2);
                break;
            }
            case "14": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(1).setTobeSub("1");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("ready");
                list.get(3).setTobeSub("0");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(1);
                break;
            }
            // Codes 14 and 9 both put fixture acceptance at ready. Code 9 uses tobeSub "1", the
            // contact text and background type 3.
            case "9": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("ready");
                list.get(3).setTobeSub("1");
                list.get(3).setTitle2("审核组工作人员将于1个\n工作日内企业微信联系您");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(3);
                break;
            }
            case "26": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("fail");
                list.get(3).setTobeSub("0");
                list.get(3).setTitleResubmit("重新上传");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(2);
                break;
            }
            case "19": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("done");
                list.get(3).setTobeSub("1");
                list.get(3).setTitle2("已完成");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(0);
                break;
            }
            // Codes 19 and 15 both mark all four steps done. They differ only in the subtitle of
            // step 3.
            case "15": {
                list.get(0).setState("done");
                list.get(0).setTobeSub("1");
                list.get(0).setTitle2("审核完成");
                list.get(1).setState("done");
                list.get(1).setTobeSub("1");
                list.get(1).setTitle2("选址已审核,点击查看详情");
                list.get(2).setState("done");
                list.get(2).setTobeSub("1");
                list.get(2).setTitle2("审核已完成");
                list.get(3).setState("done");
                list.get(3).setTobeSub("1");
                list.get(3).setTitle2("验收通过，需等待终审");
                list.get(1).setBackgroundType(0);
                list.get(2).setBackgroundType(0);
                list.get(3).setBackgroundType(0);
                break;
            }
            default:
                break;
        }
        return list;
    }
}
