/*
 * Picks which open-store step screen to launch for one progress entry and acts only when the
 * entry's state is "ready" or "fail". When the entry's tobeSub equals the caller's path, the
 * entry's own path selects the target activity. That activity is started for a result with request
 * code 100. Separately, a non-empty title3 that matches the order-goods label opens the goods
 * list, unless the member level is "40". The context must be a NewOpenShopStatusActivity, because
 * every launch casts it to one.
 */
package com.vallador.utils.plugin;

import android.content.Context;
import android.content.Intent;

import com.vallador.activity.information.openshop.NewApplyFirstDataActivity;
import com.vallador.activity.information.openshop.NewChangeStoreActivity;
import com.vallador.activity.information.openshop.NewOpenShopApplyNewDataActivity;
import com.vallador.activity.information.openshop.NewOpenShopStatusActivity;
import com.vallador.activity.information.openshop.NewOpenStorePayServiceFeeActivity;
import com.vallador.activity.information.openshop.NewOpenStoreSubmitCertificationImageActivity;
import com.vallador.activity.information.openshop.NewOpenStoreSubmitImageActivity;
import com.vallador.activity.information.openshop.NewRemoveStoreActivity;
import com.vallador.activity.information.openshop.NewSubmitChangeStoreInfoActivity;
import com.vallador.activity.personal.SubBussinessActivity;
import com.vallador.activity.personal.stock.CommodityListActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.NewStoreApplyProcessBean;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

/**
 * 新开店流程跳转帮助类
 */

public class NewOpenStoreJumpHelp {

    /**
     * 新流程开店跳转
     * @param context
     * @param entityBean
     * @param listBean
     * @param storeType
     * @param path
     * @param isChange
     * @param isReady
     * @param id
     */
    public static void controlJump(Context context, NewStoreApplyProcessBean entityBean, NewStoreApplyProcessBean.ListBean listBean
            , String storeType, String path, boolean isChange, boolean isReady, String id, String skipGoodsPod, String hasBuyGoodsPod){
        // 根据状态判断，直接用进度的path字段跳转至对应节点的操作页面

        boolean isFail = listBean.getState().equals("fail");
        // Both state checks call equals on getState, so every entry passed in must have a non-null
        // state.
        boolean isStepReady = listBean.getState().equals("ready");
        String tobeSubPath = listBean.getTobeSub();
        // first is "" only in the state where nothing below runs, so the screens that get it only
        // ever receive "true" for ready or "false" for fail.
        String first;
        if (isStepReady){
            first = "true";
        }else if (isFail){
            first = "false";
        }else {
            first = "";
        }

        // Any other state falls through with no navigation at all.
        if (isStepReady || isFail) {
            // 判断是要跳转到suorce那一栏、还是title2,title3那一栏
            if (listBean.getPath() == null || tobeSubPath == null || !tobeSubPath.equals(path)) {
                // suorce那一栏
            } else {
                // title2、title3那一栏
                switch (listBean.getPath()) {
                    // The "/fill" and "/relocate" branches send the id supplied by the caller. The
                    // other branches that send an id take it from the progress entity instead.
                    case "/fill":
                        Intent intent = new Intent(context, NewApplyFirstDataActivity.class);
                        intent.putExtra("storetype", storeType);
                        intent.putExtra("id", id);
                        ((NewOpenShopStatusActivity) context).startActivityForResult(intent, 100);
                        break;

                    case "/uploadStore":
                        Intent intent2 = new Intent(context, NewOpenShopApplyNewDataActivity.class);
                        intent2.putExtra("storetype", storeType);
                        intent2.putExtra("first", first);
                        intent2.putExtra("id", entityBean.getEntity().getId());
                        ((NewOpenShopStatusActivity) context).startActivityForResult(intent2, 100);
                        break;

                    // This branch sends neither id nor first, and it sends isApply as the string
                    // "true", not a boolean.
                    case "/uploadCertification":
                        // 上传营业执照、开店门头照等合同照片
                        Intent intent3 = new Intent(context, NewOpenStoreSubmitCertificationImageActivity.class);
                        intent3.putExtra("isApply", "true");
                        ((NewOpenShopStatusActivity) context).startActivityForResult(intent3, 100);
                        break;

                    case "/uploadPact":
                        Intent intent6 = new Intent(context, NewOpenStoreSubmitImageActivity.class);
                        intent6.putExtra("storeImageType", "zulin");
                        intent6.putExtra("first", first);
                        intent6.putExtra("id", entityBean.getEntity().getId());
                        ((NewOpenShopStatusActivity) context).startActivityForResult(intent6, 100);
                        break;

                    case "/uploadImg":
                        Intent intent7 = new Intent(context, NewOpenStorePayServiceFeeActivity.class);
                        intent7.putExtra("first", first);
                        intent7.putExtra("id", entityBean.getEntity().getId());
                        ((NewOpenShopStatusActivity) context).startActivityForResult(intent7, 100);
                        break;

                    // skipGoodsPod "false" opens the goods list in open-store mode. Otherwise,
                    // hasBuyGoodsPod "1" shows the list as already bought. Any other value, null
                    // included, goes to the ordering screen keyed by the entity's pinyin code.
                    case "/pachaseGoods":

                        // 判断是否开店
                        if(!StringHelper.isNull(skipGoodsPod) && skipGoodsPod.equals("false")){
                            Intent intent1 = new Intent(context, CommodityListActivity.class);
                            intent1.putExtra("openStore", true);
                            intent1.putExtra("type", 1);
                            ((NewOpenShopStatusActivity) context).startActivityForResult(intent1, 100);
                        }else {
                            // 判断是否已订货
                            if(!StringHelper.isNull(hasBuyGoodsPod) && hasBuyGoodsPod.equals("1")){
                                // 已经订货
                                Intent intent1 = new Intent(context, CommodityListActivity.class);
                                intent1.putExtra("type", 1);
                                intent1.putExtra("hasBuy", true);
                                ((NewOpenShopStatusActivity) context).startActivityForResult(intent1, 100);
                            }else {
                                // 未订货，前往商品订货界面
                                Intent intent1 = new Intent(context, SubBussinessActivity.class);
                                intent1.putExtra("isStore", true);
                                intent1.putExtra("storeId", entityBean.getEntity().getPinyinCode());
                                ((NewOpenShopStatusActivity) context).startActivityForResult(intent1, 100);
                            }
                        }
                        break;

                    case "/relocate":
                        // 重定位
                        String storeAddress = SharedPreferencesHelper.getSharedPreferences().getString("storeAddr", "");
                        NewStoreApplyProcessBean.EntityBean entity = entityBean.getEntity();
                        entity.setShopAddress(storeAddress);
                        // isReady takes priority over isChange. When both are false, this step
                        // launches nothing.
                        if (isReady){
                            Intent intent4 = new Intent(context, NewChangeStoreActivity.class);
                            intent4.putExtra("newStoreBean",entity);
                            intent4.putExtra("id",id);
                            ((NewOpenShopStatusActivity) context).startActivityForResult(intent4, 100);
                        }else if(isChange){
                            Intent intent5 = new Intent(context, NewRemoveStoreActivity.class);
                            intent5.putExtra("newStoreBean",entity);
                            intent5.putExtra("id",id);
                            ((NewOpenShopStatusActivity) context).startActivityForResult(intent5, 100);
                        }
                        break;

                    case "/relostepTwo":
                        // 重定位第二步-拍摄照片
                        Intent intent5 = new Intent(context, NewSubmitChangeStoreInfoActivity.class);
                        intent5.putExtra("first", first);
                        intent5.putExtra("id",entityBean.getEntity().getId());
                        ((NewOpenShopStatusActivity) context).startActivityForResult(intent5, 100);
                        break;
                }
            }

            // This check runs after the path switch, so one call can launch two screens when both
            // match.
            if (!StringHelper.isNull(listBean.getTitle3())){
                // title3 is trimmed before matching, so spaces around the label do not stop a
                // match.
                switch(listBean.getTitle3().trim()){
                    case "去订购门店货品":
                        // 若用户身份为体系长,则用户没有订货资格
                        if(ValladorApplication.getMember(context).getLevelnum().equals("40")){
                            // A member at level "40" gets a toast instead of the goods list.
                            Util.showToast(context, "体系长不用订货");
                        }else {
                            // Unlike the path branches, this launch uses startActivity, so no
                            // result comes back to the status screen.
                            Intent intent1 = new Intent(context, CommodityListActivity.class);
                            intent1.putExtra("type", 1);
                            intent1.putExtra("openStore", true);
                            intent1.putExtra("storeId", entityBean.getEntity().getPinyinCode());
                            ((NewOpenShopStatusActivity) context).startActivity(intent1);
                        }

                        break;

                }
            }
        }
    }
}
