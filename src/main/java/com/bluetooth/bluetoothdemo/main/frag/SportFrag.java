/*
 * Shows activity data as the view side of a sport presenter: a bar chart, steps, distance, energy
 * and the step target. The layout depends on a gender flag in the arguments; pull-to-refresh
 * starts a sync, and the presenter reports back through the show methods. The target is edited in
 * a popup number picker that offers 1000 to 20000 in steps of 1000. The target button opens the
 * picker at the current target, and OK hands the chosen value to the presenter. The subscription
 * starts when the activity is created, toggles with hide/show and ends with the view.
 */
package com.bluetooth.bluetoothdemo.main.frag;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseFragment;
import com.bluetooth.bluetoothdemo.main.contract.SportContract;
import com.bluetooth.bluetoothdemo.view.chart.SportBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SportFrag extends BaseFragment implements SportContract.View, View.OnClickListener {

    SwipeRefreshLayout swipeContainerSport;
    TextView tvTargetStep;
    LinearLayout btTargetStep;
    TextView tvSportStandard;
    SportBar chartSport;
    TextView tvSportStep;
    TextView tvSportDistance;
    TextView tvSportEnergy;
    /**
     * Built on first use and reused afterwards; null until the target button is first pressed.
     */
    private PopupWindow popSetStep;
    private SportContract.Presenter presenter;

    /**
     * Both layouts must contain all eight ids, since the fields are used later without null
     * checks.
     */
    private void initView(View view) {
        tvTargetStep = (TextView) view.findViewById(R.id.tv_target_step);
        btTargetStep = (LinearLayout) view.findViewById(R.id.bt_target_step);
        tvSportStandard = (TextView) view.findViewById(R.id.tv_sport_standard);
        chartSport = (SportBar) view.findViewById(R.id.chart_sport);
        tvSportStep = (TextView) view.findViewById(R.id.tv_sport_step);
        tvSportDistance = (TextView) view.findViewById(R.id.tv_sport_distance);
        tvSportEnergy = (TextView) view.findViewById(R.id.tv_sport_energy);
        swipeContainerSport = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_sport);
    }

    /**
     * Same argument contract as the sleep screen: true selects the male layout.
     */
    public static SportFrag newInstance(Boolean gender) {
        SportFrag bloodFrag = new SportFrag();
        Bundle args = new Bundle();
        args.putBoolean("gender", gender);
        bloodFrag.setArguments(args);
        return bloodFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (getArguments().getBoolean("gender")) {
            view = inflater.inflate(R.layout.main_male_sport_frag, container, false);
        } else {
            view = inflater.inflate(R.layout.main_female_sport_frag, container, false);
        }
        initView(view);
        // Attaches the annotated click handler for bt_target_step. It runs after initView, so both
        // paths refer to the same inflated views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeContainerSport.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeContainerSport.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a device sync. The spinner stops in showFinish or in one of the
                // delayed failure callbacks.
                presenter.startSync();
            }
        });
        // Unlike the sleep screen, this one subscribes once here rather than in onResume. Hide and
        // show toggle it afterwards, and onDestroyView releases it.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription opened in onActivityCreated.
        presenter.unSubscribe();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            presenter.unSubscribe();
        } else {
            presenter.subscribe();
        }
    }

    /**
     * One handler serves three buttons. The target button reaches it through the annotation
     * binding; the popup's OK and cancel buttons are registered directly when the popup is built.
     */
    @OnClick(R.id.bt_target_step)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_target_step:
                // Turns the shown target into a picker index: "8000" gives 8000 / 1000 - 1 = 7,
                // the slot that shows 8000. The text must parse as an integer, or parseInt throws.
                showPopStepGoal((Integer.parseInt(tvTargetStep.getText().toString()) / 1000 - 1));
                break;
            case R.id.bt_set_step_cancel:
                popSetStep.dismiss();
                break;
            case R.id.bt_set_step_ok:
                // Maps the index back: index 7 gives (7 + 1) * 1000 = 8000, so saved targets are
                // whole thousands from 1000 to 20000.
                presenter.saveTargetStep((np.getValue() + 1) * 1000);
                popSetStep.dismiss();
                break;
        }
        // Reports every click that reaches this method to the analytics auto-tracker, whichever
        // branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showTarget(int target) {
        //显示目标步数
        tvTargetStep.setText(String.valueOf(target));
    }

    @Override
    public void showDate(List<Integer> values, int step, int distance, int calorie) {
        //显示运动状态图表
        chartSport.setValue(values);
        //显示行走步数
        tvSportStep.setText(getString(R.string.stepUnit, step));
        //显示行走距离
        tvSportDistance.setText(getString(R.string.distanceUnit, distance));
        //显示消耗能量
        tvSportEnergy.setText(getString(R.string.energyUnit, calorie));
    }

    @Override
    public void showStart() {
        Toast.makeText(getActivity(), R.string.synchronization, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUnbinding() {
        // Only acts while the spinner shows. One second later it stops the spinner and shows the
        // no-ring message, unless the fragment has detached by then.
        if (swipeContainerSport.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    swipeContainerSport.setRefreshing(false);
                    Toast.makeText(getActivity(), getString(R.string.text_noRing), Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }
    }

    @Override
    public void showDisconnect() {
        // Same delayed stop, with the disconnect warning.
        if (swipeContainerSport.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    swipeContainerSport.setRefreshing(false);
                    Toast.makeText(getActivity(), getString(R.string.warning_disconnect), Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }
    }

    @Override
    public void showFinish() {
        // Stops the spinner immediately. The finish toast shows whether or not a pull started the
        // sync.
        if (swipeContainerSport.isRefreshing()) {
            swipeContainerSport.setRefreshing(false);
        }
        //显示同步完成
        Toast.makeText(getActivity(), R.string.synchronization_finish, Toast.LENGTH_SHORT).show();
    }

    /**
     * Created together with the popup and read by the OK branch; null until the popup is first
     * built.
     */
    private NumberPicker np;

    @Override
    public void showStepGoal(int target) {
        tvTargetStep.setText(String.valueOf(target));
    }

    @Override
    public void showPopStepGoal(int defaultData) {
        // The dismiss listener captures this same attributes object. It is dimmed to alpha 0.7
        // while the popup shows and restored to 1 on dismiss.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Builds the popup only once; later calls just show it again.
        if (popSetStep == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vPopupWindow = inflater.inflate(R.layout.pop_setstep, null, false);
            popSetStep = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popSetStep.setFocusable(true);  //否则按返回键，popwindow无法消失
            // Fully transparent window background; the visible background comes from the layout
            // drawable set just below.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popSetStep.setBackgroundDrawable(dw);
            vPopupWindow.setBackgroundResource(R.drawable.pop_ca_background);
            popSetStep.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            popSetStep.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                }
            });
            // 数字选择器
            np = (NumberPicker) vPopupWindow.findViewById(R.id.np_set_step);
            // Each pass appends the next thousand to the list and copies the whole list to the
            // front of values. After 20 passes, values holds 1000 through 20000 at indices 0 to
            // 19.
            String[] values = new String[20];
            List<String> cities = new ArrayList<>();
            int size = 20;
            int i = 1000;
            do {
                cities.add(String.valueOf(i));
                String[] str = new String[cities.size()];
                str = cities.toArray(str);
                System.arraycopy(str, 0, values, 0, str.length);
                size--;
                i += 1000;
            } while (size > 0);
            // Indices 0 to 19 match the 20 labels; the minimum stays at its default of 0.
            np.setMaxValue(values.length - 1);
            np.setDisplayedValues(values); //设置数值的String数组
            // Blocks focus on the picker's children, so the value can only be scrolled, not typed.
            np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            //给自定义视图设置监听
            vPopupWindow.findViewById(R.id.bt_set_step_ok).setOnClickListener(this);
            vPopupWindow.findViewById(R.id.bt_set_step_cancel).setOnClickListener(this);
        } else {
            popSetStep.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        // Preselects the current target's index each time the popup shows. np is set here because
        // the first call built it.
        np.setValue(defaultData);
    }

    @Override
    public void showIsSync() {
       // Same delayed stop, with the synchronization message.
       if (swipeContainerSport.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    swipeContainerSport.setRefreshing(false);
                    Toast.makeText(getActivity(), getString(R.string.synchronization), Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }
    }

    @Override
    public void setPresenter(SportContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
