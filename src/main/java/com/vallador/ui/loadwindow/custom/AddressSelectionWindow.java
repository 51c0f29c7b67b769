/*
 * Presents an AddressFiltrateView in a popup and relays its selections. The constructor sets an
 * entry animation, registers this class as the view's completion listener and wires the close icon
 * to close(), which starts an exit animation and dismisses 300 ms later. show() also waits 300 ms
 * before asking the view to move to its location. Network responses are forwarded to the view. The
 * two-argument onResult stores the chosen name and closes, while the three-argument one only
 * reaches the optional three-level listener.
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
import com.vallador.ui.AddressFiltrateView;
import com.vallador.ui.pulley.OnChoiseCompleteListener;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.AnimLoaderHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public abstract class AddressSelectionWindow extends PromptWindow implements OnChoiseCompleteListener {

    private ImageView iv_close;
    private AddressFiltrateView mAddressView;
    public PopupWindow window;
    private boolean isAddNotSelectCurrent = false;

    /**
     * Stores the flag and passes it straight to the view, which exists from construction onward.
     */
    public void setAddNotSelectCurrent(boolean isAddNotSelectCurrent) {
        this.isAddNotSelectCurrent = isAddNotSelectCurrent;
        mAddressView.setAddNotSelectCurrent(isAddNotSelectCurrent);
    }

    public AddressSelectionWindow(Context context) {
        super(context, R.layout.view_address_window);
        isAnim = true;
        mAnimIn = AnimLoaderHelper.getAnimation(0, 0, 1, 0, 300, true);
        mAddressView = (AddressFiltrateView) findViewById(R.id.addressView);
        mAddressView.setOnChoiseCompleteListener(this);
        iv_close = (ImageView) mAddressView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(listener);
        setOutSideTouchFlag(false);
    }

    private AddressFiltrateView.HasChoiseStreetListener hasChoiseStreetListener;

    /**
     * Wraps the listener so the view calls back through this window; the wrapper reads the field
     * at callback time, so passing null makes a later street callback throw NullPointerException.
     */
    public void setHasChoiseStreetListener(AddressFiltrateView.HasChoiseStreetListener listener) {
        this.hasChoiseStreetListener = listener;
        if (mAddressView != null) {
            mAddressView.setHasChoiseStreetListener(new AddressFiltrateView.HasChoiseStreetListener() {
                @Override
                public void hasSelectStreet(boolean has) {
                    hasChoiseStreetListener.hasSelectStreet(has);
                }
            });
        }
    }

    public interface HasChoiseStreetListener {
        void hasSelectStreet(boolean has);
    }

    /**
     * 只显示省市
     * @param onlyselect
     */
    public void setOnlySelectProvinceAndCity(boolean onlyselect){
        mAddressView.setOnlySelectProvinceAndCity(onlyselect);
    }

    /**
     * 只显示省市区
     * @param onlyselect
     */
    public void setOnlySelectProvinceCityDistrict(boolean onlyselect){
        mAddressView.setOnlySelectProvinceCityDistrict(onlyselect);
    }
    private OnThreeLevelAddressResultListener mThreeLevelAddressResultListener;

    public void setOnThreeLevelAddressResultListener(OnThreeLevelAddressResultListener l) {
        this.mThreeLevelAddressResultListener = l;
    }

    public interface OnThreeLevelAddressResultListener {
        void onResult(String provinceId, String cityId, String districtId);
    }

    private OnIDChoiseCompleteListener onIDChoiseCompleteListener;

    /**
     * Same wrapping as for the street listener: the field is read when the view reports, and a
     * null listener fails at that point.
     */
    public void setOnIDChoiseCompleteListener(OnIDChoiseCompleteListener listener) {
        onIDChoiseCompleteListener = listener;
        if (mAddressView != null) {
            mAddressView.setOnIDChoiseCompleteListener(new AddressFiltrateView.OnIDChoiseCompleteListener() {
                @Override
                public void onResult(String s) {
                    onIDChoiseCompleteListener.onResult(s);
                }
            });
        }
    }

    public interface OnIDChoiseCompleteListener {
        void onResult(String s);
    }

    public PopupWindow getWindow() {
        return window;
    }

    private Handler handler = new Handler();
    /**
     * Close-icon handler: starts close() and then reports the click to the Sensors Data auto-track
     * helper.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public AreaBean getArea(){
        return mAddressView.getArea();
    }

    public AreaBean getProvince(){

        return mAddressView.getProvince();
    }

    public void close() {
        // The exit animation runs on the address view while dismiss is deferred 300 ms on this
        // window's handler, so the popup stays up until that delay has passed.
        TranslateAnimation animation = AnimLoaderHelper.getAnimation(0, 0, 0, 1, 300, false);
        mAddressView.startAnimation(animation);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 300);
    }

    public void onNetworkAction(Response<?> response) {
        mAddressView.onNetworkAction(response);
    }

    public void onRequestFaildAction(Response<?> response) {
        mAddressView.onRequestFaildAction(response);
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        // Keeps the created popup so getWindow can return it; window stays null until createWindow
        // runs.
        window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        if (isOutSideTouchFlag()) {
            window.setBackgroundDrawable(cd);
        }
        return window;
    }

    @Override
    public void show() {
        super.show();
        // Deferred 300 ms so moveToLocation runs after the popup has been shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAddressView.moveToLocation();
            }
        }, 300);
    }

    private String mResult;

    public String getResult() {
        return mResult;
    }

    public List<String> getIds() {
        return mAddressView.getIds();
    }

    @Override
    public void onResult(String sid, String sName) {
        mResult = sName;
        close();
    }

    @Override
    public void onResult(String province, String city, String district) {
        if (mThreeLevelAddressResultListener != null) {
            mThreeLevelAddressResultListener.onResult(province, city, district);
        }
    }

    private boolean mCanSelectGAT;

    public void setCanSelectGAT(boolean can) {
        this.mCanSelectGAT = can;
        mAddressView.setCanSelectGAT(can);
    }

    public boolean getCanSelectGAT() {
        return mCanSelectGAT;
    }

}
