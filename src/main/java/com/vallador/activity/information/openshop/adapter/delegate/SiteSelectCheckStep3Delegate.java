/*
 * Renders the third step of a site-selection check list as a RecyclerView item and manages an
 * image-upload grid inside it. The delegate claims items whose check type is 3. convert binds the
 * title and subtitle, styles the subtitle by background type, then switches on the intention
 * status to show or hide the upload area and wire its click handlers. Picked image paths build up
 * in mPicList, which is shared by the grid adapter, the full-size preview intent and getmPicList.
 * The Context must be a SiteSelectCheckActivity because several calls cast it. That activity must
 * pass picker results to onActivityResult, and only after convert has run, since convert creates
 * the adapter that onActivityResult notifies.
 */
package com.vallador.activity.information.openshop.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.SiteSelectCheckActivity;
import com.vallador.activity.information.openshop.StoreCheckedListActivity;
import com.vallador.activity.information.openshop.bean.SiteSelectCheckBean;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.activity.personal.wxcircleaddpic.GridViewAdapter;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.activity.personal.wxcircleaddpic.PlusImageActivity;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.loadwindow.custom.StoreCheckFailPopwindow;
import com.vallador.ui.recyclerview.base.ItemViewDelegate;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SiteSelectCheckStep3Delegate implements ItemViewDelegate<SiteSelectCheckBean> {

    Context mContext;
    List<SiteSelectCheckBean> datas;
    ValladorGridView gridView;
    GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Caps the grid and sets how many more images the picker may return. For example, with 1 image
     * already chosen the picker is opened with a limit of 3 - 1 = 2.
     */
    private int maxAppearanceCount = 3;
    /**
     * The same list object is handed to every GridViewAdapter built in convert, so picks made
     * before a rebind are shown again by the new adapter.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    String url;

    public SiteSelectCheckStep3Delegate(Context mContext, List<SiteSelectCheckBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public boolean isForViewType(SiteSelectCheckBean item, int position) {
        // Only step items with check type 3 use this delegate's layout and binding.
        return Integer.valueOf(item.getCheckType()) == 3;
    }

    /**
     * 查看大图
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        // The preview gets every chosen path plus the tapped index, so it can open on that image.
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);

        ((SiteSelectCheckActivity) mContext).startActivityForResult(intent, 10);
    }

    /**
     * 选择相册
     */
    private void selectPic(int maxSelectNum) {
        // The picker is launched on the host activity, so its result arrives there and must be
        // forwarded to this delegate's onActivityResult to reach mPicList.
        PictureSelectorConfig.initMultiConfig((SiteSelectCheckActivity) mContext, maxSelectNum);
    }


    /**
     * Returns the live list, so callers see later additions and their changes affect the grid.
     */
    public ArrayList<String> getmPicList() {
        return mPicList;
    }

    @Override
    public void convert(ViewHolder holder, SiteSelectCheckBean bean, int position) {

        final SiteSelectCheckBean item = bean;
        LinearLayout ll_submit_concact = holder.getView(R.id.ll_submit_concact);
        final ImageView ivAddWxImage = (ImageView) holder.getView(R.id.iv_add_wx_image);
        gridView = (ValladorGridView) holder.getView(R.id.gridView);
        // A new adapter is created on each bind, and the gridView and mGridViewAddImgAdapter
        // fields always point at the most recently bound holder.
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        mGridViewAddImgAdapter.setMaxSelectNum(maxAppearanceCount);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid cell is the add slot unless the limit is reached. With 3 of 3
                // images it opens the preview; with fewer it opens the picker for the remaining
                // count.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == maxAppearanceCount) {
                        viewPluImg(position);
                    } else {
                        selectPic(maxAppearanceCount - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
                // Analytics tracking runs after either branch, so each tap is recorded once.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }


        });

        final ImageView iv_confirm_status = holder.getView(R.id.iv_confirm_status);

        ImageView ivStepStatus = holder.getView(R.id.iv_step_status);
        final TextView tvRight = holder.getView(R.id.tv_right);
        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tv_store_list = holder.getView(R.id.tv_store_list);
        final TextView tv_sub_title = holder.getView(R.id.tv_sub_title);
        tvTitle.setText(item.getTitle());
        tv_sub_title.setText(item.getSubTitle());


        // Type 1 gives violet text on a rounded background with 13dp side padding, while 0 and 2
        // clear padding and background with grey or dark text. Any other value leaves whatever
        // style the recycled view last had.
        int backGroundType = item.getBackGroundType();
        if (1 == backGroundType) {
            tv_sub_title.setTextColor(Color.parseColor("#FF9500DA"));
            tv_sub_title.setPadding(DeviceHelper.dip2px(mContext, 13), 0, DeviceHelper.dip2px(mContext, 13), 0);
            tv_sub_title.setBackgroundResource(R.drawable.border_radius_violet_15dp_new);
        } else if (backGroundType == 0) {
            tv_sub_title.setTextColor(Color.parseColor("#FF999999"));
            tv_sub_title.setPadding(0, 0, 0, 0);
            tv_sub_title.setBackground(null);

        } else if (2 == backGroundType) {
            tv_sub_title.setTextColor(Color.parseColor("#FF333333"));
            tv_sub_title.setPadding(0, 0, 0, 0);
            tv_sub_title.setBackground(null);
        }


        // The status branch may overwrite the subtitle text set above, so it must run after that
        // assignment. Because a switch on a null String throws NullPointerException, the status
        // must not be null.
        String intentionStatus = item.getIntentionStatus();
        switch (intentionStatus) {
            case "9":
            case "11": {
                //资料已提交，待审核
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.violet));
                iv_confirm_status.setImageResource(R.drawable.icon_daishenhe);
                ll_submit_concact.setVisibility(View.GONE);
                tv_store_list.setVisibility(View.GONE);
                ivStepStatus.setImageResource(R.drawable.icon_wait2_error);
                tv_sub_title.setText("地址已提交，审核组人员将在1个工作人员内通过企业微信联系您，请耐心等待。");
            }
            break;
            case "10":
            case "4": {
                //资料待完善
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.violet));
                tv_sub_title.setText("附近有其他店铺，请上传同意开店协议书");
                ll_submit_concact.setVisibility(View.VISIBLE);
                tv_store_list.setVisibility(View.VISIBLE);

                tv_store_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, StoreCheckedListActivity.class);
                        String level = ((SiteSelectCheckActivity) mContext).getLevel();
                        // Activity levels "2" and "7" get the full store list; every other level
                        // gets the list from getzMDStoreList.
                        if ("2".equals(level) || "7".equals(level)) {
                            intent.putExtra("rigionStoreList", item.getAllStoreList());
                        } else {
                            intent.putExtra("rigionStoreList", item.getzMDStoreList());
                        }
                        mContext.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // When the submit-success callback fires, it switches this row to the submitted
                // state by hiding the upload area and store link. It acts on the views captured at
                // this bind.
                CallbackManager.getInstance().addCallback(CallbackType.STORECHERCK_SUBMIT_IMAGE_SUCCESS, new IContractSubmit() {
                    @Override
                    public void submit(Object obj) {
                        ll_submit_concact.setVisibility(View.GONE);
                        tv_sub_title.setText("资料已提交");
                        iv_confirm_status.setImageResource(R.drawable.icon_daishenhe);
                        tv_store_list.setVisibility(View.GONE);
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submission is blocked with a toast when no image is chosen, but the
                        // click is still tracked before returning.
                        if (mPicList.size() <= 0) {
                            Util.showToast(mContext, "请先选择图片");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        ((SiteSelectCheckActivity) mContext).submitImage();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ivStepStatus.setImageResource(R.drawable.icon_wait2_error);
            }
            break;
            case "5": {
                //审核失败
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.violet));
                iv_confirm_status.setImageResource(R.drawable.icon_shenhe_shibai);
                ll_submit_concact.setVisibility(View.GONE);
                tv_store_list.setVisibility(View.GONE);
                ivStepStatus.setImageResource(R.drawable.icon_wait2_error);
                tv_sub_title.setText("查看失败原因");
                tv_sub_title.setTextColor(Color.parseColor("#FF9500DA"));
                // Unlike background type 1, the failure link also gets 5dp vertical padding so it
                // reads as a tappable pill.
                tv_sub_title.setPadding(DeviceHelper.dip2px(mContext, 13), DeviceHelper.dip2px(mContext, 5), DeviceHelper.dip2px(mContext, 13), DeviceHelper.dip2px(mContext, 5));
                tv_sub_title.setBackgroundResource(R.drawable.border_radius_violet_15dp_new);
                tv_sub_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The remark and apply type are read from the activity's entity when the
                        // link is clicked, so they reflect the entity at that time, not at bind
                        // time.
                        String remark = ((SiteSelectCheckActivity) mContext).getEntity().getRemark();
                        String checkApplyType = ((SiteSelectCheckActivity) mContext).getEntity().getApplyType();
                        new StoreCheckFailPopwindow(mContext, remark, checkApplyType, ((SiteSelectCheckActivity) mContext).getEntity()).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            break;

            case "6": {
                //审核成功
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.violet));
                ll_submit_concact.setVisibility(View.GONE);
                tv_store_list.setVisibility(View.GONE);
                ivStepStatus.setImageResource(R.drawable.icon_reach2);
                // Resource id 0 clears the confirm-status icon, so a recycled row shows no review
                // icon.
                iv_confirm_status.setImageResource(0);
                tv_sub_title.setText("已完成");
            }
            break;
            default: {
                //尚未到达此步骤
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                iv_confirm_status.setImageResource(0);
                tv_sub_title.setText("请完成小区店检测");
                ll_submit_concact.setVisibility(View.GONE);
                tv_store_list.setVisibility(View.GONE);
                ivStepStatus.setImageResource(R.drawable.icon_unreach);

            }
            break;
        }

    }

    /**
     * 获取选择相册的照片地址
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only entries the picker marked as compressed are added, using their compressed path;
        // uncompressed selections are skipped. The grid is refreshed after each added path through
        // the adapter created in convert.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                String compressPath = media.getCompressPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public int getItemViewLayoutId() {
        // This layout must contain every view id that convert looks up, including the grid, the
        // upload area and the status icons.
        return R.layout.item_site_select_check_step3;
    }
}
