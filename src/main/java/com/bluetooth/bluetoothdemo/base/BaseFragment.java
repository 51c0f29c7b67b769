/*
 * Gives the module's fragments one shared reaction to a refused login: the saved consumer and auth
 * are cleared through SpDateSource, then a short toast is shown.
 */
package com.bluetooth.bluetoothdemo.base;

import android.app.Fragment;
import android.widget.Toast;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.data.SpDateSource;

/**
 * Base of the module's fragments (framework fragments, as the hosts use getFragmentManager()).
 */
public class BaseFragment extends Fragment {

    /**
     * The server refused the saved token (401): the login is forgotten and the user told to sign
     * in again.
     */
    protected void showUnauthorzied() {
        // Both saved values become empty strings before the toast appears.
        SpDateSource.getInstance().saveConsumerAndAuth("", "");
        Toast.makeText(getActivity(), R.string.unauthorized, Toast.LENGTH_SHORT).show();
    }
}
