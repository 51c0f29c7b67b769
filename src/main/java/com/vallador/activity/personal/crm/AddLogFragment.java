package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.adapter.NewLogAdapter;
import com.vallador.model.ValladorLog;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.activity.BaseActivity;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加记录Fragment
 *
 */
public class AddLogFragment extends Fragment
        implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Adapter, loadView and customerId come only from the three-argument constructor. With the
     * no-argument one they stay null.
     */
    private View rootView;
    private ListView listView;
    private PullToRefreshListView pull_listview;
    private LoadView loadView;
    private NewLogAdapter mAdapter;
    /**
     * times is the last page loaded. request() increments it before sending, so starting at 1
     * makes the first scroll load ask for page 2.
     */
    private int times = 1;
    private String customerId;
    private List<ValladorLog> valladorLogs;

    public AddLogFragment() {

    }

    public AddLogFragment(NewLogAdapter mAdapter, LoadView loadView, String customerId) {
        this.mAdapter = mAdapter;
        this.loadView = loadView;
        this.customerId = customerId;
    }

    /**
     * The host resets the page counter, e.g. back to 1 after reloading the first page.
     */
    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.cilen_info_view1, null);
        // The list starts empty on each view creation until setValladorLogs supplies the shown data.
        valladorLogs =new ArrayList<>();
        pull_listview = (PullToRefreshListView) rootView.findViewById(R.id.pull_listview);
        listView = pull_listview.getRefreshableView();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent ints=new Intent(getContext(),LogActivity.class);
                // position indexes valladorLogs, so it must be the same list the adapter displays.
                // The "leadsId" extra carries the whole ValladorLog, and request code 5 marks the
                // result.
                ValladorLog valladorLog=valladorLogs.get(position);
                ints.putExtra("leadsId", (Serializable) valladorLogs.get(position));
                ints.putExtra("position",position);
                startActivityForResult(ints,5);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        setListener(pull_listview);

        return rootView;
    }

    public PullToRefreshListView getPull_listview() {
        return pull_listview;
    }

    private void setListener(PullToRefreshListView mPullToRefreshListView) {
        mPullToRefreshListView.setOnRefreshListener(this);
        // Pull-up loading is off and scroll-to-end loading is on, so reaching the bottom triggers
        // onPullUpToRefresh. Pull-down does nothing.
        mPullToRefreshListView.setPullLoadEnabled(false);
        mPullToRefreshListView.setScrollLoadEnabled(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        request();
    }

    private void request() {

        times = times + 1;
        // The response goes to the host's networkProcess, so the context must be a BaseActivity.
        ConnectionManager.getInstance().requestQueryLeadsList(getContext(), times, customerId,
                true, ((BaseActivity) getContext()).networkProcess, loadView);
    }

    /**
     * This only swaps the reference and notifies. The adapter must already hold the same entries
     * for click positions to line up.
     */
    public void setValladorLogs(List<ValladorLog> valladorLogs) {
        this.valladorLogs = valladorLogs;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Set a hint to the system about whether this fragment's UI is currently visible
     * to the user. This hint defaults to true and is persistent across fragment instance
     * state save and restore.
     * <p>
     * <p>An app may set this to false to indicate that the fragment's UI is
     * scrolled out of visibility or is otherwise not directly visible to the user.
     * This may be used by the system to prioritize operations such as fragment lifecycle updates
     * or loader ordering behavior.</p>
     *
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user (default),
     *                        false if it is not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
