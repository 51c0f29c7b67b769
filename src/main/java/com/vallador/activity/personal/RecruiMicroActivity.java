/*
 * Collects a store level, a name and a phone for a signing flow whose behaviour is keyed by the
 * "type" intent extra. loadData reads the member's level and the dictionary names and builds the
 * level labels offered in showLevelChoiseDialog; a sheet choice sets the level text, mApplyLevel
 * and storetype. The header's next button runs checkData, then sends one of three verification
 * requests chosen by type. onNetworkAction forwards the collected values to
 * RecruiMicroStep2Activity according to the response command. setTitle reads type, so loadData
 * must have set it first.
 */
package com.vallador.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.distributor.EditCodeActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ConfirmInfoBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.DistributeNameHelp;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog.OnSheetItemClickListener;
import com.melvetix.ui.dialog.ActionSheetDialog.SheetItemColor;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RecruiMicroActivity extends NavigationActivity {

    private TextView tv_level;
    private TextView tv_name;
    private TextView tv_phone;
    /**
     * Intent extra that selects the title, the level labels, the sheet choices, the verification
     * request and the extras sent onward.
     */
    private String type;
    /**
     * Member level divided by ten with integer division; for example, levelnum "25" gives 2.
     */
    private int mSuperiorLevel;
    /**
     * Labels for the level sheet, drawn from the first and/or last dictionary name.
     */
    private String[] mLevels;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    private int tempLevel;
    /**
     * Level code set by a sheet choice and sent as a string; it stays 0 until the user picks an
     * item.
     */
    private int mApplyLevel;
    private String[] distributename;
    /**
     * Store kind set together with mApplyLevel by a sheet choice; it is null until a choice is
     * made.
     */
    private String storetype;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_recruit);
        setSwipeBackEnable(false);
        // Created here because loadData reads the level names through this DAO.
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);

    }

    @Override
    protected void loadData() {
        // parseInt throws NumberFormatException on non-numeric levels. The division drops the last
        // digit: "25" gives 2 and "30" gives 3.
        mSuperiorLevel = Integer.parseInt(ValladorApplication.getMember(mContext).getLevelnum()) / 10;
        // Every branch below indexes this array, so an empty result would throw
        // ArrayIndexOutOfBoundsException.
        distributename = DistributeNameHelp.getDistributename(ansuDictDaoImpl);
        type = getIntent().getStringExtra("type");

        // "recomend", "xxzPTStore" and "xxzZMDStore" offer the first name and "miniStore" the
        // last. Any other type, including "new", depends on the member's level.
        if ("recomend".equals(type)) {
            mLevels = new String[]{distributename[0]};
        } else if ("miniStore".equals(type)) {
            mLevels = new String[]{distributename[(distributename.length - 1)]};
        } else if ("xxzPTStore".equals(type)) {
            mLevels = new String[]{distributename[0]};
        // For any type not handled above, the final else decides
        // mLevels: one entry for level "25", otherwise two.
        } else if ("xxzZMDStore".equals(type)) {
            mLevels = new String[]{distributename[0]};
        } else {
            // A level-"25" member gets only the last name, and other members get both the first
            // and the last name. showLevelChoiseDialog relies on this size when it reads
            // mLevels[1].
            if (ValladorApplication.getMember(mContext).getLevelnum().equals("25")) {
                mLevels = new String[]{distributename[(distributename.length - 1)]};

            } else {
                mLevels = new String[]{distributename[0], distributename[(distributename.length - 1)]};
            }
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_level = (TextView) findViewById(R.id.txt_level_name);
        tv_name = (TextView) findViewById(R.id.txt_name);
        tv_phone = (TextView) findViewById(R.id.txt_phone);
        header.setRightColor(3);

    }

    private void setTitle() {
        OnClickListener onBackListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        OnClickListener onNextListener = new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sends nothing until checkData passes. Recommend and mini-store types send phone
                // and name, the two xxz types send only the phone, and every other type sends
                // name, mApplyLevel and phone. Replies are matched by command in onNetworkAction.
                if (checkData())
                    if ("recomend".equals(type) || "miniStore".equals(type))
                        ConnectionManager.getInstance().verifyMciroByCondition(mContext, tv_phone.getText().toString(), tv_name.getText().toString().trim(), true, networkProcess, new LoadWindow(mContext));
                    else if ("xxzZMDStore".equals(type) || "xxzPTStore".equals(type))
                        ConnectionManager.getInstance().xXZVerifyMciroByCondition(mContext, tv_phone.getText().toString(),
                                true, networkProcess, new LoadWindow(mContext));
                    else
                        ConnectionManager.getInstance().requestVerifyUserInfo(tv_name.getText().toString(), "" + mApplyLevel, tv_phone.getText().toString(), true, networkProcess, new LoadWindow(mContext));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Uses the same type values as loadData; unmatched types, including "new", get the generic
        // title.
        if ("recomend".equals(type)) {
            registerHeadComponent("推荐官签约线上店", 0, "", 0, onBackListener, "下一步", 0, onNextListener);
        } else if ("miniStore".equals(type)) {
            registerHeadComponent("推荐官签约", 0, "", 0, onBackListener, "下一步", 0, onNextListener);
        } else if ("xxzZMDStore".equals(type)) {
            registerHeadComponent("纤小主签约专卖店", 0, "", 0, onBackListener, "下一步", 0, onNextListener);
        } else if ("xxzPTStore".equals(type)) {
            registerHeadComponent("纤小主签约普通店", 0, "", 0, onBackListener, "下一步", 0, onNextListener);
        } else {
            registerHeadComponent("一键录入", 0, "", 0, onBackListener, "下一步", 0, onNextListener);
        }
    }

    /**
     * 编辑姓名
     */
    public void editName(View v) {
        // Both editors use request code 1. onActivityResult tells them apart by the returned
        // "forResult" extra instead, so the editor must echo "name" or "phone".
        Intent nAmeSelect = new Intent(this, EditCodeActivity.class);
        nAmeSelect.putExtra("codetitle", "姓名");
        nAmeSelect.putExtra("mContent", tv_name.getText().toString().trim());
        startActivityForResult(nAmeSelect, 1);
    }

    /**
     * 编辑联系方式
     */
    public void editPhone(View v) {
        Intent nAmeSelect = new Intent(this, EditCodeActivity.class);
        nAmeSelect.putExtra("codetitle", "联系电话");
        nAmeSelect.putExtra("mContent", tv_phone.getText().toString().trim());
        startActivityForResult(nAmeSelect, 1);
    }

    /**
     * 验证数据
     */
    private boolean checkData() {

        // Checks level, name and phone in that order and shows only the first missing field's
        // toast. The level text is filled by the sheet choices in showLevelChoiseDialog.
        if (StringHelper.isNull(tv_level.getText().toString()))
            Util.showToast(mContext, "请选择店铺的类型");
        else if (StringHelper.isNull(tv_name.getText().toString()))
            Util.showToast(mContext, "请填写店铺信息");
        else if (StringHelper.isNull(tv_phone.getText().toString()))
            Util.showToast(mContext, "请填写店铺联系电话");
        else
            return true;
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data and results missing either extra are ignored, as
        // is any forResult other than "name" or "phone".
        if (resultCode == Activity.RESULT_OK && data != null) {
            String codeResult = data.getStringExtra("codeResult");
            String forResult = data.getStringExtra("forResult");
            if (codeResult != null && forResult != null) {
                switch (forResult) {
                    case "name":
                        tv_name.setText(codeResult);
                        break;
                    case "phone":
                        tv_phone.setText(codeResult);
                        break;
                }
            }
        }

    }

    /**
     * 显示角色选择
     */
    public void showLevelChoiseDialog(View v) {
        // The sheet is set not cancelable and not closed by an outside touch.
        com.melvetix.ui.dialog.ActionSheetDialog dialog = new com.melvetix.ui.dialog.ActionSheetDialog(
                RecruiMicroActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false);
        // For "new", the number of items follows loadData's final branch. A level-"25" member gets
        // one item with code 25. Other members get four: the first name with 30, the last name
        // with 25, plus two fixed store kinds with 31 "AREASTORE" and 32 "SPECIALTYSTORE".
        if ("new".equals(type)) {

            if (ValladorApplication.getMember(mContext).getLevelnum().equals("25")) {
                dialog.addSheetItem(mLevels[0], SheetItemColor.TextColor, new OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        tv_level.setText(mLevels[0]);
                        mApplyLevel = 25;
                        storetype = "";
                    }
                });
            } else {
                dialog.addSheetItem(mLevels[0], SheetItemColor.TextColor, new OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        tv_level.setText(mLevels[0]);
                        mApplyLevel = 30;
                        storetype = "";
                    }
                });
                dialog.addSheetItem(mLevels[1], SheetItemColor.TextColor, new OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        tv_level.setText(mLevels[1]);
                        mApplyLevel = 25;
                        storetype = "";
                    }
                });
                dialog.addSheetItem("小区店", SheetItemColor.TextColor, new OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        tv_level.setText("小区店");
                        mApplyLevel = 31;
                        storetype = "AREASTORE";
                    }
                });
                dialog.addSheetItem("专卖店", SheetItemColor.TextColor, new OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        tv_level.setText("专卖店");
                        mApplyLevel = Integer.valueOf("32");
                        storetype = "SPECIALTYSTORE";
                    }
                });
            }
        } else {

            // Other types show one item, and the code is picked by type. "miniStore" gives 25 with
            // an empty store kind, each xxz type gives 30 with storetype equal to the type, and
            // all remaining types give 30 with an empty store kind.
            dialog.addSheetItem(mLevels[0], SheetItemColor.TextColor, new OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    tv_level.setText(mLevels[0]);
                    if ("miniStore".equals(type)) {

                        mApplyLevel = 25;
                        storetype = "";
                    } else if ("xxzZMDStore".equals(type)) {
                        mApplyLevel = 30;
                        storetype = "xxzZMDStore";
                    } else if ("xxzPTStore".equals(type)) {
                        mApplyLevel = 30;
                        storetype = "xxzPTStore";
                    } else {
                        mApplyLevel = 30;
                        storetype = "";
                    }

                }
            });
        }
        dialog.show();
    }

    OnSheetItemClickListener listener = new OnSheetItemClickListener() {

        @Override
        public void onClick(int which) {

            tv_level.setText(mLevels[(mLevels.length - mSuperiorLevel) + which - 1]);
            mApplyLevel = (mSuperiorLevel - which + 1) * 10;

        }
    };

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // verifyUserExist forwards storetype but no ids, so step 2 gets only the level, the form
        // values and the type.
        if (response.getCommand() == "user/2.9.162/verifyUserExist") {

            Intent intent = new Intent(mContext, RecruiMicroStep2Activity.class);
            intent.putExtra("level", mApplyLevel + "");
            intent.putExtra("name", tv_name.getText().toString());
            intent.putExtra("phone", tv_phone.getText().toString());
            intent.putExtra("storetype", storetype);
            intent.putExtra("type", type);
            startActivity(intent);
        } else if (response.getCommand() == "dist/2.9.64/verifyMciroByCondition") {
            // The cast assumes this command's content is a ConfirmInfoBean; the apply id and
            // target card number both come from the response.
            ConfirmInfoBean beans = (ConfirmInfoBean) response.getContent();
            String applyId = beans.getId();
            String targetId = beans.getMemberCardno();
            Intent intent = new Intent(mContext, RecruiMicroStep2Activity.class);
            if ("miniStore".equals(type)) {
                // Only the mini-store type adds this boolean flag; step 2 must treat its absence
                // as a default.
                intent.putExtra("miniStore", true);
            }
            intent.putExtra("level", mApplyLevel + "");
            intent.putExtra("name", tv_name.getText().toString());
            intent.putExtra("phone", tv_phone.getText().toString());
            intent.putExtra("type", type);
            intent.putExtra("applyId", applyId);
            intent.putExtra("targetId", targetId);
            startActivity(intent);
        } else if (response.getCommand() == "dist/2.9.168/verifyMasterByCondition") {

            ConfirmInfoBean beans = (ConfirmInfoBean) response.getContent();
            // For the master check, the apply id is the signed-in member's own id and the target
            // is the master id from the response.
            String applyId = ValladorApplication.getMember(mContext).getId();
            String targetId = beans.getMasterId();
            Intent intent = new Intent(mContext, RecruiMicroStep2Activity.class);
            intent.putExtra("level", mApplyLevel + "");
            intent.putExtra("name", tv_name.getText().toString());
            intent.putExtra("phone", tv_phone.getText().toString());
            intent.putExtra("type", type);
            intent.putExtra("applyId", applyId);
            intent.putExtra("storetype", storetype);
            intent.putExtra("targetId", targetId);
            startActivity(intent);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Only a failed micro verification opens the confirm-info screen; other failures get just
        // the base class handling.
        if (response.getCommand() == "dist/2.9.64/verifyMciroByCondition") {
            startActivity(RecruiMicroConfirmInfoActivity.class);
        }
    }
}
