/*
 * Shows a sleep summary as the view side of a sleep presenter: the deep-sleep share on a circle,
 * plus texts for total, deep, start, wake-up and quality. The layout is chosen from a gender flag
 * in the arguments, and pull-to-refresh asks the presenter to fetch device data. The presenter's
 * subscription follows resume/pause and hide/show, so setPresenter must run before the fragment
 * resumes. The presenter answers through the show methods; the failure callbacks stop the refresh
 * spinner after a one-second delay, and only when it is spinning.
 */
package com.bluetooth.bluetoothdemo.main.frag;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseFragment;
import com.bluetooth.bluetoothdemo.main.contract.SleepContract;
import com.bluetooth.bluetoothdemo.view.calendar.SleepCircle;

public class SleepFrag extends BaseFragment implements SleepContract.View {
    SleepCircle sleepCircle;
    TextView tvSleepTotalTime;
    TextView tvDeepSleep;
    TextView tvStartTime;
    TextView tvWakeup;
    TextView tvQuality;
    SwipeRefreshLayout swipeContainerSleep;
    /**
     * Supplied through setPresenter. Every lifecycle hook and the refresh listener use it without
     * a null check.
     */
    private SleepContract.Presenter presenter;

    /**
     * Both layouts must contain all seven ids, since later calls use these fields without null
     * checks.
     */
    private void initView(View view) {
        sleepCircle = (SleepCircle) view.findViewById(R.id.sleep_circle);
        tvSleepTotalTime = (TextView) view.findViewById(R.id.tv_sleepTotalTime);
        tvDeepSleep = (TextView) view.findViewById(R.id.tv_deepSleep);
        tvStartTime = (TextView) view.findViewById(R.id.tv_startTime);
        tvWakeup = (TextView) view.findViewById(R.id.tv_wakeup);
        tvQuality = (TextView) view.findViewById(R.id.tv_quality);
        swipeContainerSleep = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_sleep);
    }

    /**
     * Stores the flag under the key that onCreateView reads; true selects the male layout, false
     * the female one. A null gender throws when it is unboxed.
     */
    public static SleepFrag newInstance(Boolean gender) {
        SleepFrag bloodFrag = new SleepFrag();
        Bundle args = new Bundle();
        args.putBoolean("gender", gender);
        bloodFrag.setArguments(args);
        return bloodFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Reads the arguments directly, so the fragment must be created through newInstance.
        if (getArguments().getBoolean("gender")) {
            view = inflater.inflate(R.layout.main_male_sleep_frag, container, false);
        } else {
            view = inflater.inflate(R.layout.main_female_sleep_frag, container, false);
        }
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置刷新时动画的颜色，可以设置4个
        swipeContainerSleep.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Each pull asks the presenter for fresh data. The spinner keeps turning until showFinish
        // or one of the delayed failure callbacks stops it.
        swipeContainerSleep.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBlueData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on every resume and whenever the fragment is shown again. Hiding or pausing
        // it unsubscribes.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the subscribe in onResume.
        presenter.unSubscribe();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding a fragment does not pause it, so the subscription is toggled here as well.
        if (hidden) {
            presenter.unSubscribe();
        } else {
            presenter.subscribe();
        }
    }

    @Override
    public void showDate(int total, int deep, String start, String wakeup, String quality) {
        // Skips the circle when total is zero to avoid dividing by it. Otherwise the circle gets
        // the deep share as a whole percent, truncated: deep 90 and total 450 give 0.2 and
        // progress 20.
        if (total != 0) {
            float f = (float) deep / (float) total;
            sleepCircle.startProgress((int) (f * 100));
        }
        //设置入睡时间
        tvStartTime.setText(start);
        // Both durations are split by 60 into quotient and remainder for the timeUnit pattern; for
        // example, 90 becomes 1 and 30.
        String deepTime = String.format(getString(R.string.timeUnit), deep / 60, deep % 60);
        tvDeepSleep.setText(String.format("%s%s", getString(R.string.deepSleepTime), deepTime));
        String sleepTime = String.format(getString(R.string.timeUnit), total / 60, total % 60);
        tvSleepTotalTime.setText(sleepTime);
        //设置睡眠质量
        tvQuality.setText(quality);
        //设置起床时间
        tvWakeup.setText(wakeup);
    }

    @Override
    public void showStart() {
        //显示开始同步
        Toast.makeText(getActivity(), R.string.synchronization, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUnbinding() {
        if (swipeContainerSleep.isRefreshing()) {
            // Only acts while the spinner is showing. It keeps spinning for one more second, then
            // stops and shows the toast, unless the fragment has left its activity by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getString needs an attached fragment, so a callback that fires after
                    // detaching returns early.
                    if (!isAdded()) {
                        return;
                    }
                    swipeContainerSleep.setRefreshing(false);
                    Toast.makeText(getActivity(), getString(R.string.text_noRing), Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }
    }

    @Override
    public void showDisconnect() {
        // Same delayed stop as showUnbinding, but with the disconnect warning.
        if (swipeContainerSleep.isRefreshing()) {
            // new Handler() binds to the calling thread's looper, so these callbacks must be made
            // on a looper thread, normally the main one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    swipeContainerSleep.setRefreshing(false);
                    Toast.makeText(getActivity(), getString(R.string.warning_disconnect), Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }
    }

    @Override
    public void showFinish() {
        // Stops the spinner at once rather than after a delay. The finish toast shows even when no
        // pull started the sync.
        if (swipeContainerSleep.isRefreshing()) {
            swipeContainerSleep.setRefreshing(false);
        }
        //显示同步完成
        Toast.makeText(getActivity(), R.string.synchronization_finish, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showIsSync() {
        // Same delayed stop, with the synchronization message.
        if (swipeContainerSleep.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    swipeContainerSleep.setRefreshing(false);
                    Toast.makeText(getActivity(), getString(R.string.synchronization), Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }
    }

    @Override
    public void setPresenter(SleepContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
