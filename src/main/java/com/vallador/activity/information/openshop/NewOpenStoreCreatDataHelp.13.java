package com.vallador.activity.information.openshop;

import com.vallador.model.NewStoreApplyProcessBean;

import java.util.ArrayList;

/**
 * Builds the ordered rows of a new-store application process, one row per stage, from a step code.
 */
public class NewOpenStoreCreatDataHelp {
    /**
     * Returns five rows in a fixed order: fill, store address, contract, business licence,
     * fixture, each with its own path. Only step changes the result; the other parameters are not
     * read. Step must not be null, because a switch on a null String throws NullPointerException.
     */
    private static ArrayList<NewStoreApplyProcessBean.ListBean> creatOpenQJDStoreData(String step,boolean isRead
            , NewStoreApplyProcessBean.FixtureProcessBean bean,String vintureID) {
        ArrayList<NewStoreApplyProcessBean.ListBean> data = new ArrayList<>();
        NewStoreApplyProcessBean.ListBean fillData = getDefaultListBean(true);
        fillData.setTitle1("已提交申请");
        fillData.setTitle2("3个工作日将审核完毕");
        fillData.setPath("/fill");
        // Rows are added before the switch sets their state. The list holds these same objects, so
        // the setters below still change what the caller gets back.
        data.add(fillData);
        NewStoreApplyProcessBean.ListBean uploadAddressData = getDefaultListBean(true);
        uploadAddressData.setTitle1("选址审核");
        uploadAddressData.setTitle2("点击提交新店地址和实时定位");
        uploadAddressData.setPath("/uploadStore");
        data.add(uploadAddressData);
        NewStoreApplyProcessBean.ListBean uploadContractData = getDefaultListBean(true);
        uploadContractData.setTitle1("上传合同");
        uploadContractData.setTitle2("点击上传合同");
        uploadContractData.setPath("/uploadPact");
        data.add(uploadContractData);
        NewStoreApplyProcessBean.ListBean uploadBussData = getDefaultListBean(true);
        uploadBussData.setTitle1("上传营业执照");
        uploadBussData.setTitle2("点击上传营业执照");
        uploadBussData.setPath("/uploadCertification");
        data.add(uploadBussData);
        NewStoreApplyProcessBean.ListBean uploadFixtureData = getDefaultListBean(true);
        uploadFixtureData.setTitle1("装修验收");
        uploadFixtureData.setTitle2("点击上传装修照片");
        uploadFixtureData.setPath("/uploadFixture");
        data.add(uploadFixtureData);
        // Each case marks the rows before the current stage "done" with tobeSub "1" and a
        // completion title2, sets the current row, and gives the rows after it backgroundType 2. A
        // current row is "ready" with tobeSub "0" while it waits for input, or "fail" with tobeSub
        // "0" and a resubmit title. Codes match only as exact strings, so "08" or " 8" fall to
        // default. Example: step "17" gives fill and address done, contract ready with
        // backgroundType 1, and licence and fixture with backgroundType 2.
        switch (step) {
            case "1":
                fillData.setState("ready");
                fillData.setTobeSub("1");

                // With the first row current, all four following rows get backgroundType 2.
                uploadAddressData.setBackgroundType(2);
                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // This is the only case where the fill row itself fails; every later row still gets
            // backgroundType 2.
            case "20":
                fillData.setState("fail");
                fillData.setTobeSub("0");
                fillData.setTitleResubmit("重新填写");

                uploadAddressData.setBackgroundType(2);
                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            case "10":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("ready");
                uploadAddressData.setTobeSub("0");
                uploadAddressData.setBackgroundType(1);

                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // This is the same as "10" except for the address row's title2.
            case "16":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("ready");
                uploadAddressData.setTobeSub("0");
                uploadAddressData.setTitle2("查看选址进度");
                uploadAddressData.setBackgroundType(1);

                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            case "24":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                // A failed row gets no backgroundType here, so it keeps the one
                // getDefaultListBean(true) gave it. The same holds in "23", "25" and "26".
                uploadAddressData.setState("fail");
                uploadAddressData.setTobeSub("0");
                uploadAddressData.setTitleResubmit("重新提交");

                uploadContractData.setBackgroundType(2);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            case "17":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadContractData.setState("ready");
                uploadContractData.setTobeSub("0");
                uploadContractData.setBackgroundType(1);

                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // The waiting form of a current row is "ready" with tobeSub "1", backgroundType 3 and
            // the contact text as title2. "6" and "9" repeat it for the licence and fixture rows.
            case "13":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadContractData.setState("ready");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("请等待企业微信工作人员联系");
                uploadContractData.setBackgroundType(3);
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            case "23":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                // From here on, a row that is done past the address stage has its title3 cleared
                // to an empty string.
                uploadAddressData.setTitle3("");
                uploadContractData.setState("fail");
                uploadContractData.setTobeSub("0");
                uploadContractData.setTitleResubmit("重新上传");
                uploadBussData.setBackgroundType(2);
                uploadFixtureData.setBackgroundType(2);
                break;
            // The licence row becomes "ready" with tobeSub "0" but keeps its default
            // backgroundType, while "8" and "18" below set it to 1.
            case "14":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("ready");
                uploadBussData.setTobeSub("0");
                uploadFixtureData.setBackgroundType(2);
                break;
            // "8" and "18" share one layout.
            case "8":
            case "18":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("ready");
                uploadBussData.setTobeSub("0");
                uploadBussData.setBackgroundType(1);

                uploadFixtureData.setBackgroundType(2);
                break;
            case "6":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("ready");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("请等待企业微信工作人员联系");
                uploadBussData.setBackgroundType(3);
                uploadBussData.setTitle3("");
                uploadFixtureData.setBackgroundType(2);
                break;
            case "25":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("fail");
                uploadBussData.setTobeSub("0");
                uploadBussData.setTitleResubmit("重新上传");
                uploadFixtureData.setBackgroundType(2);
                break;
            // The licence row is "ready" with tobeSub "1" but keeps its default title2 and
            // backgroundType, unlike the waiting layout in "6".
            case "15":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("ready");
                uploadBussData.setTobeSub("1");
                uploadFixtureData.setBackgroundType(2);
                break;
            case "30":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("done");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("审核完成");
                uploadBussData.setTitle3("");
                uploadFixtureData.setState("ready");
                uploadFixtureData.setTobeSub("0");
                uploadFixtureData.setBackgroundType(1);
                break;
            case "9":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("done");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("审核完成");
                uploadBussData.setTitle3("");
                uploadFixtureData.setState("ready");
                uploadFixtureData.setTobeSub("1");
                uploadFixtureData.setTitle2("请等待企业微信工作人员联系");
                uploadFixtureData.setBackgroundType(3);
                break;
            case "26":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("done");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("审核完成");
                uploadBussData.setTitle3("");
                uploadFixtureData.setState("fail");
                uploadFixtureData.setTobeSub("0");
                uploadFixtureData.setTitleResubmit("重新上传");
                break;
            // This is the only case with all five rows done. The fixture row keeps its default
            // title2 and title3.
            case "19":
                fillData.setState("done");
                fillData.setTobeSub("1");
                fillData.setTitle2("审核完成");
                uploadAddressData.setState("done");
                uploadAddressData.setTobeSub("1");
                uploadAddressData.setTitle2("选址审核完成");
                uploadAddressData.setTitle3("");
                uploadContractData.setState("done");
                uploadContractData.setTobeSub("1");
                uploadContractData.setTitle2("审核完成");
                uploadBussData.setState("done");
                uploadBussData.setTobeSub("1");
                uploadBussData.setTitle2("审核完成");
                uploadBussData.setTitle3("");
                uploadFixtureData.setState("done");
                uploadFixtureData.setTobeSub("1");
                break;
            // Any unlisted code leaves all five rows as getDefaultListBean(true) built them, with
            // only the titles and paths set above.
            default:
                break;
        }
        return data;
    }
}
