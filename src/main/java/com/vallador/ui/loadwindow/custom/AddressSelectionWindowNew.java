/*
 * Wraps a MiyaAddressFiltrateView in a popup: an entry animation on show, a 300 ms deferred
 * moveToLocation, and a close() that animates out and dismisses 300 ms later. Most calls are
 * guarded by null checks and catch blocks that print the stack trace and fall back to empty
 * results. When the view reports a selection, the comma-separated id string is split into
 * province, city and district ids and passed with the display name to the subclass's four-argument
 * onResult, and the window then closes. Id getters return empty lists or arrays of empty strings
 * instead of null.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.model.AreaBean;
import com.vallador.ui.MiyaAddressFiltrateView;
import com.vallador.ui.pulley.OnChoiseCompleteListener;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.AnimLoaderHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class AddressSelectionWindowNew extends PromptWindow implements OnChoiseCompleteListener {

    private ImageView iv_close;
    private MiyaAddressFiltrateView mAddressView;
    private Handler handler = new Handler();

    public PopupWindow window;

    public AddressSelectionWindowNew(Context context) {
        super(context, R.layout.view_address_window_new);
        isAnim = true;
        mAnimIn = AnimLoaderHelper.getAnimation(0, 0, 1, 0, 300, true);
        mAddressView = (MiyaAddressFiltrateView) findViewById(R.id.addressView);
        // A missing addressView stops construction with IllegalStateException instead of failing
        // later on first use.
        if (mAddressView == null) {
            throw new IllegalStateException("AddressSelectionWindowNew: mAddressView cannot be null");
        }
        mAddressView.setOnChoiseCompleteListener(this);
        iv_close = (ImageView) mAddressView.findViewById(R.id.iv_close);
        // The close icon is optional; without it the window still closes through close() or a
        // completed selection.
        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                 SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        setOutSideTouchFlag(false);
    }

    public AreaBean getArea() {
        // Returns null both when the view is absent and when it throws, so callers must handle
        // null.
        if (mAddressView == null) {
            return null;
        }
        try {
            return mAddressView.getArea();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AreaBean getProvince() {
        if (mAddressView == null) {
            return null;
        }
        try {
            return mAddressView.getProvince();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 只显示省市
     * @param onlyproviceandcity
     */
    public void setOnlySelectProvinceAndCity(boolean onlyproviceandcity) {
        if (mAddressView != null) {
            mAddressView.setOnlySelectProvinceAndCity(onlyproviceandcity);
        }
    }

    public PopupWindow getWindow() {
        return window;
    }


    public void close() {
        // If setting up the animation or the delayed dismiss throws, the catch dismisses
        // immediately, so a failure here still closes the window.
        try {
            if (mAddressView != null) {
                TranslateAnimation animation = AnimLoaderHelper.getAnimation(0, 0, 0, 1, 300, false);
                if (animation != null) {
                    mAddressView.startAnimation(animation);
                }
            }
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                dismiss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 调用window的dismiss
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onNetworkAction(Response<?> response) {
        // Null responses are dropped instead of being forwarded.
        if (mAddressView != null && response != null) {
            try {
                mAddressView.onNetworkAction(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRequestFaildAction(Response<?> response) {
        if (mAddressView != null && response != null) {
            try {
                mAddressView.onRequestFaildAction(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        try {
            // Returns null when there is no content view or building the popup throws; a popup
            // assigned to window before a later failure is kept in the field.
            if (mContentView == null) {
                return null;
            }
            window = new PopupWindow(mContentView, width, height);
            window.setFocusable(true);
            if (mContext != null && mContext.getResources() != null) {
                try {
                    ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
                    if (isOutSideTouchFlag()) {
                        window.setBackgroundDrawable(cd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return window;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            if (handler != null && mAddressView != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mAddressView != null) {
                                mAddressView.moveToLocation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearLastSelection() {
        if (mAddressView != null) {
            mAddressView.clearLastSelection();
        }
    }

    private String mResult;

    public String getResult() {
        return mResult;
    }

    public List<String> getIds() {
        // Never returns null: an absent view, a null list and a thrown exception each yield a new
        // empty list.
        if (mAddressView == null) {
            return new ArrayList<>();
        }
        try {
            List<String> ids = mAddressView.getIds();
            return ids != null ? ids : new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * @return 省,市,区 IDs
     */
    public String[] getProvinceCityDistrictIds() {
        // Fills up to three slots from the view's ids and replaces null entries with empty
        // strings; for example ids ["11", "1101"] give ["11", "1101", ""], and ids past the third
        // are ignored.
        String[] provinceCityAreaIds = new String[]{"", "", ""};
        if (mAddressView == null) {
            return provinceCityAreaIds;
        }
        try {
            List<String> ids = mAddressView.getIds();
            if (ids != null) {
                for (int i = 0; i < ids.size() && i < 3; i++) {
                    String id = ids.get(i);
                    provinceCityAreaIds[i] = id != null ? id : "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinceCityAreaIds;
    }

    /**
     * Receives the parsed province, city and district ids plus the selected name; any id may be an
     * empty string.
     */
    public abstract void onResult(String province, String city, String area, String areaName);

    @Override
    public void onResult(String sid, String sName) {
        try {
            // A null name becomes an empty string; if the callback throws, it is called again with
            // three empty ids, and the finally block closes the window either way.
            mResult = sName != null ? sName : "";
            String[] provinceCityAreaIds = parseIds(sid);
            onResult(provinceCityAreaIds[0], provinceCityAreaIds[1], provinceCityAreaIds[2], mResult);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                onResult("", "", "", mResult != null ? mResult : "");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } finally {
            close();
        }
    }

    /**
     * 解析IDs
     * @param sid 逗号分隔的ID字符串
     * @return 长度为3的数组，[省, 市, 区]
     */
    private String[] parseIds(String sid) {
        String[] provinceCityAreaIds = new String[]{"", "", ""};
        // For example "11, 1101 ,110101,9" is split on commas and trimmed to ["11", "1101",
        // "110101"], dropping the fourth part; "11" gives ["11", "", ""], and a null or empty sid
        // gives three empty strings.
        if (sid != null && !sid.isEmpty()) {
            try {
                String[] ids = sid.split(",");
                for (int i = 0; i < ids.length && i < 3; i++) {
                    if (ids[i] != null) {
                        provinceCityAreaIds[i] = ids[i].trim();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 如果解析失败，返回默认空值
                provinceCityAreaIds = new String[]{"", "", ""};
            }
        }
        return provinceCityAreaIds;
    }

}
