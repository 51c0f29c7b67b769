/*
 * Builds the three cards of the site-selection check list from an application's status, address
 * and nearby store lists. The list is ordered address card, nearby community-store card, then
 * nearby specialty-store card. Each card starts with the same status and address, and only the
 * address card starts in state "ready". Store lists are sorted by walking distance and also merged
 * into one list for the specialty-store card.
 */
package com.vallador.activity.information.openshop;

import com.vallador.activity.information.openshop.bean.SiteSelectCheckBean;
import com.vallador.model.OpenStoreLocationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SiteSelectCheckCreatDataHelp {
    public static final String FITUP_STATE_4 = "4";

    public static List<SiteSelectCheckBean> creatSiteSelectCheckData(String intentionStatus, String shopLocation, ArrayList<OpenStoreLocationBean.StoreListBean> subscribeStore, ArrayList<OpenStoreLocationBean.StoreListBean> nearStore, ArrayList<OpenStoreLocationBean.StoreListBean> zmdStore) {

        ArrayList<OpenStoreLocationBean.StoreListBean> allList=new ArrayList<>();

        //附近小区店检测
        SiteSelectCheckBean<OpenStoreLocationBean.StoreListBean> areaSiteSelectCheckBean = new SiteSelectCheckBean<>();
        areaSiteSelectCheckBean.setIntentionStatus(intentionStatus);
        areaSiteSelectCheckBean.setShopLocation(shopLocation);
        areaSiteSelectCheckBean.setCheckType(2);
        areaSiteSelectCheckBean.setBackGroundType(2);
        areaSiteSelectCheckBean.setTitle("附近小区店检测");
        areaSiteSelectCheckBean.setSubTitle("请选址意向开店区域");
        areaSiteSelectCheckBean.setState("no");

        //附近专卖店检测
        SiteSelectCheckBean<OpenStoreLocationBean.StoreListBean> nearSiteSelectCheckBean = new SiteSelectCheckBean<>();
        nearSiteSelectCheckBean.setIntentionStatus(intentionStatus);
        nearSiteSelectCheckBean.setShopLocation(shopLocation);
        nearSiteSelectCheckBean.setCheckType(3);
        nearSiteSelectCheckBean.setBackGroundType(2);
        nearSiteSelectCheckBean.setTitle("附近专卖店检测");
        nearSiteSelectCheckBean.setSubTitle("请完成小区店检测");
        nearSiteSelectCheckBean.setState("no");
        //意向选址
        SiteSelectCheckBean<OpenStoreLocationBean.StoreListBean> shopLocationSiteSelectCheckBean = new SiteSelectCheckBean<>();
        shopLocationSiteSelectCheckBean.setIntentionStatus(intentionStatus);
        shopLocationSiteSelectCheckBean.setShopLocation(shopLocation);
        shopLocationSiteSelectCheckBean.setCheckType(1);
        shopLocationSiteSelectCheckBean.setBackGroundType(1);
        shopLocationSiteSelectCheckBean.setTitle("意向开店店址");
        shopLocationSiteSelectCheckBean.setTobeSub("0");
        shopLocationSiteSelectCheckBean.setState("ready");
        shopLocationSiteSelectCheckBean.setSubTitle("选择意向开店地址");
        //地址有
        if ( subscribeStore != null&&"1".equals(intentionStatus)) {
            areaSiteSelectCheckBean.setRigionStoreList(subscribeStore);
        }
        if ( nearStore != null&&"2".equals(intentionStatus)) {
            areaSiteSelectCheckBean.setRigionStoreList(nearStore);
        }

        // The merged list is ordered subscribe, near, then specialty stores. subscribeStore and
        // nearStore are copied in before they are sorted, so they keep their incoming order there.
        // zmdStore is sorted first, so it appears sorted.
        if(subscribeStore!=null){
            allList.addAll(subscribeStore);
            sortByWalkDistance(subscribeStore);

        }

        if(nearStore!=null){
            allList.addAll(nearStore);
            sortByWalkDistance(nearStore);

        }

        if (zmdStore != null) {
            nearSiteSelectCheckBean.setZMDStoreList(zmdStore);
            sortByWalkDistance(zmdStore);
            allList.addAll(zmdStore);
        }
        nearSiteSelectCheckBean.setAllStoreList(allList);



        List<SiteSelectCheckBean> siteSelectCheckBeans=new ArrayList<>();
        //初始化list
        siteSelectCheckBeans.add(shopLocationSiteSelectCheckBean);
        siteSelectCheckBeans.add(areaSiteSelectCheckBean);
        siteSelectCheckBeans.add(nearSiteSelectCheckBean);

        return siteSelectCheckBeans;

    }

    //排序
    private static void sortByWalkDistance(ArrayList<OpenStoreLocationBean.StoreListBean> list) {
        //按步行距离升序排列
        Collections.sort(list, new Comparator<OpenStoreLocationBean.StoreListBean>() {
            @Override
            public int compare(OpenStoreLocationBean.StoreListBean o1, OpenStoreLocationBean.StoreListBean o2) {
                return o1.getWalkDistance() - o2.getWalkDistance();//升序
            }
        });
    }
}
