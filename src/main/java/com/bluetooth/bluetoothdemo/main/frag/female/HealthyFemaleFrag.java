/*
 * Shows one of three child fragments (calendar, sport, sleep) in the tab_healthy container. It
 * switches tabs by hiding every existing child and then adding or showing the chosen one.
 * onActivityCreated obtains the child FragmentManager, re-attaches presenters to children restored
 * by tag and opens the calendar tab. onClick dispatches by view id, either to setTabSelection, to
 * another activity, or back to the host MainFemaleAct.
 */
package com.bluetooth.bluetoothdemo.main.frag.female;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseFragment;
import com.bluetooth.bluetoothdemo.main.act.HelperAct;
import com.bluetooth.bluetoothdemo.main.act.MainFemaleAct;
import com.bluetooth.bluetoothdemo.main.data.CalendarDataRepository;
import com.bluetooth.bluetoothdemo.main.data.HealthyDataRepository;
import com.bluetooth.bluetoothdemo.main.frag.SleepFrag;
import com.bluetooth.bluetoothdemo.main.frag.SportFrag;
import com.bluetooth.bluetoothdemo.main.presenter.CalendarPresenter;
import com.bluetooth.bluetoothdemo.main.presenter.SleepPresenter;
import com.bluetooth.bluetoothdemo.main.presenter.SportPresenter;
import com.bluetooth.bluetoothdemo.zyactivity.FenxiAct;
import com.bluetooth.bluetoothdemo.zyactivity.HealthRecordAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class HealthyFemaleFrag extends BaseFragment implements View.OnClickListener {


    /**
     * Tab codes understood by setTabSelection; any other value hides every child and shows none.
     */
    public static final int TAB_CALENDAR = 0;
    public static final int TAB_SPORT = 1;
    public static final int TAB_SLEEP = 2;
    private int position;
    /**
     * Arguments for the sport child, built in onActivityCreated with gender set to false; the
     * field is null until then.
     */
    private Bundle bundle;
    private FragmentManager fragmentManager;
    private CalendarFemaleFrag calendarFemaleFrag;
    private SportFrag sportFrag;
    private SleepFrag sleepFrag;
    private ImageView back;
    RadioButton btCalendar;
    RadioButton btSleep;
    RadioButton btSport;
    RadioGroup tabHealthyRadio;
    ImageButton btNote;
    ImageView imageView1;
    ImageView imageView2;
    FrameLayout tabHealthy;
    TextView calendarTitle;
    TextView health_record;
    TextView health_fenxi;
    private TextView tv_tittle;

    public void initView(View view) {
        btCalendar = view.findViewById(R.id.bt_calendar);
        btSleep = view.findViewById(R.id.bt_sleep);
        btSport = view.findViewById(R.id.bt_sport);
        tabHealthyRadio = view.findViewById(R.id.tab_healthy_radio);
        btNote = view.findViewById(R.id.bt_note);
        tabHealthy = view.findViewById(R.id.tab_healthy);
        health_record = view.findViewById(R.id.health_record);
        health_fenxi = view.findViewById(R.id.health_fenxi);
        calendarTitle = view.findViewById(R.id.calendarIDB);
        imageView1 = view.findViewById(R.id.imageView1);
        imageView2 = view.findViewById(R.id.tv_right);
        back = view.findViewById(R.id.back);
        tv_tittle = view.findViewById(R.id.tv_tittle);
    }

    /**
     * initEvent runs after ButterKnife.bind, and a view keeps only one click listener. For views
     * bound both ways, the plain listener set by initEvent replaces the debouncing one from the
     * binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_female_healthy_frag, container ,false);
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Child fragments survive recreation inside the child manager, so on restore these fields
        // are refilled using the tags from setTabSelection. Without this, the next setTabSelection
        // would add a second copy of each child. A new presenter is constructed for each child
        // found, and the instance is not stored here.
        fragmentManager = getChildFragmentManager();
        if (savedInstanceState != null) {
            calendarFemaleFrag = (CalendarFemaleFrag) fragmentManager.findFragmentByTag("calendar");
            if (calendarFemaleFrag != null) {
                new CalendarPresenter(calendarFemaleFrag, CalendarDataRepository.getInstance());
            }
            sportFrag = (SportFrag) fragmentManager.findFragmentByTag("sport");
            if (sportFrag != null) {
                new SportPresenter(sportFrag, HealthyDataRepository.getInstance());
            }
            sleepFrag = (SleepFrag) fragmentManager.findFragmentByTag("sleep");
            if (sleepFrag != null) {
                new SleepPresenter(sleepFrag, HealthyDataRepository.getInstance());
            }
        }
        bundle = new Bundle();
        bundle.putBoolean("gender", false);
        // Runs on every activity creation, so after a restore the calendar tab is shown again,
        // whichever tab was open before.
        setTabSelection(TAB_CALENDAR);

    }

    /**
     * Needs fragmentManager, so it must not run before onActivityCreated. Example: the first call
     * with TAB_SPORT after the calendar tab hides calendarFemaleFrag, creates sportFrag, gives it
     * bundle and a presenter, and adds it under the tag "sport". A later TAB_SPORT call only shows
     * it.
     */
    public void setTabSelection(int i){
        position = i;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (i){
            case TAB_CALENDAR:
                btNote.setVisibility(View.INVISIBLE);
                health_fenxi.setVisibility(View.VISIBLE);
                health_record.setVisibility(View.VISIBLE);
                if (calendarFemaleFrag == null) {
                    calendarFemaleFrag = new CalendarFemaleFrag();
                    new CalendarPresenter(calendarFemaleFrag, CalendarDataRepository.getInstance());
                    transaction.add(R.id.tab_healthy, calendarFemaleFrag, "calendar");
                } else {
                    transaction.show(calendarFemaleFrag);
                }
                break;
            case TAB_SPORT:
                btNote.setVisibility(View.VISIBLE);
                health_fenxi.setVisibility(View.GONE);
                health_record.setVisibility(View.GONE);
                if (sportFrag == null) {
                    sportFrag = SportFrag.newInstance(false);
                    // Arguments are set before the add in this transaction; setting them after the
                    // fragment is added and its state saved would throw.
                    sportFrag.setArguments(bundle);
                    new SportPresenter(sportFrag, HealthyDataRepository.getInstance());
                    transaction.add(R.id.tab_healthy, sportFrag, "sport");
                } else {
                    transaction.show(sportFrag);
                }
                break;
            case TAB_SLEEP:
                btNote.setVisibility(View.VISIBLE);
                health_fenxi.setVisibility(View.GONE);
                health_record.setVisibility(View.GONE);
                if (sleepFrag == null) {
                    sleepFrag = SleepFrag.newInstance(false);
                    new SleepPresenter(sleepFrag, HealthyDataRepository.getInstance());
                    transaction.add(R.id.tab_healthy, sleepFrag, "sleep");
                } else {
                    transaction.show(sleepFrag);
                }
                break;
            default: break;
        }
        // Lets the switch run even after the host has saved its state, but such a late change is
        // not kept if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides only children that exist. Hidden children stay added with their views, which lets
     * show() bring them back unchanged.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (calendarFemaleFrag != null) {
            transaction.hide(calendarFemaleFrag);
        }
        if (sleepFrag != null) {
            transaction.hide(sleepFrag);
        }
        if (sportFrag != null) {
            transaction.hide(sportFrag);
        }
    }

    private void initEvent() {
        btCalendar.setOnClickListener(this);
        btSleep.setOnClickListener(this);
        btSport.setOnClickListener(this);
        btNote.setOnClickListener(this);
        health_fenxi.setOnClickListener(this);
        health_record.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        back.setOnClickListener(this);
        tv_tittle.setOnClickListener(this);
    }
    /**
     * bt_note and tv_tittle have no case, so their clicks reach only the tracking call. The back
     * case casts getActivity() to MainFemaleAct, so hosting this fragment in any other activity
     * fails with ClassCastException.
     */
    @Override
    @OnClick({R.id.bt_calendar, R.id.bt_sleep, R.id.bt_sport,
            R.id.bt_note, R.id.health_fenxi, R.id.health_record,
            R.id.tv_right, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_calendar:
                setTabSelection(TAB_CALENDAR);
                break;
            case R.id.bt_sport:
                setTabSelection(TAB_SPORT);
                break;
            case R.id.bt_sleep:
                setTabSelection(TAB_SLEEP);
                break;
            case R.id.back:
                ((MainFemaleAct) getActivity()).setTabSelection(MainFemaleAct.TAB_FIRE);
                break;
            case R.id.tv_right:
                startActivity(new Intent(getActivity(), FenxiAct.class));
                break;
            case R.id.imageView1:
                startActivity(new Intent(getActivity(), HelperAct.class));
                break;
            case R.id.health_record:
                startActivity(new Intent(getActivity(), HealthRecordAct.class));
                break;
            case R.id.health_fenxi:
                startActivity(new Intent(getActivity(), FenxiAct.class));
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including clicks that start another activity or
        // match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does the same as the back view: asks the host MainFemaleAct to show its TAB_FIRE tab, so the
     * host must be that activity.
     */
    public void onBackPressed() {
        ((MainFemaleAct) getActivity()).setTabSelection(MainFemaleAct.TAB_FIRE);
    }

}
