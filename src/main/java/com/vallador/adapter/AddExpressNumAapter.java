/*
 * Binds a list of SubmitExpressNum items to rows that each hold an editable code field and a scan
 * icon. Tapping the icon passes the row position to the registered ScanCallback. Text typed into a
 * focused field is written back into the shared list at that row. The TextWatcher doing this is
 * kept as a tag on the EditText, so a recycled view drops the watcher of its previous row before
 * it is rebound.
 */
package com.vallador.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.exchageproduct.model.SubmitExpressNum;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class AddExpressNumAapter extends CommonAdapter<SubmitExpressNum> {
    /**
     * The same list handed to the superclass, so edits written here by position change the
     * adapter's own data.
     */
    List<SubmitExpressNum> mDatas;
    private ScanCallback scanCallback;
    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }
    public AddExpressNumAapter(Context context, List<SubmitExpressNum> datas) {
        super(context, datas, R.layout.item_add_express_num);
        this.mDatas = datas;

    }

    @Override
    public void convert(final ViewHolder helper, final int position, SubmitExpressNum item) {
        final EditText tv_code = helper.getView(R.id.tv_code);
        ImageView iv_scan = helper.getView(R.id.iv_scan);
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, a tap on the icon is only tracked and nothing else
                // happens.
                if (scanCallback != null) {
                    scanCallback.scan(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Removing the old watcher before setText stops the rebound text from being written into
        // the row this view showed earlier.
        detachWatcher(tv_code);
        tv_code.setText(item.getExpressNum());
        tv_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A watcher is attached only when focus is gained, and it stays attached after
                // focus is lost until the next detachWatcher call.
                if (hasFocus) {
                    detachWatcher(tv_code);
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Uses the position captured at bind time, so this is correct only
                            // while the watcher belongs to this binding.
                            mDatas.get(position).setExpressNum(s.toString());

                        }
                    };
                    tv_code.addTextChangedListener(watcher);
                    // Storing the watcher under the R.id.tv_code tag key is what lets
                    // detachWatcher find and remove it later.
                    tv_code.setTag(R.id.tv_code, watcher);
                }
            }
        });
        // A field rebound while it keeps focus gets no new focus event, so its watcher is set here.
        if (tv_code.hasFocus()) {
            // Calling the listener directly attaches a fresh watcher for the current position.
            tv_code.getOnFocusChangeListener().onFocusChange(tv_code, true);
        }

    }

    /**
     * Removes whatever watcher is stored under the tag and then clears the tag; on a first bind
     * the tag is null, so only the clearing runs.
     */
    private static void detachWatcher(EditText et) {
        Object old = et.getTag(R.id.tv_code);
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.setTag(R.id.tv_code, null);
    }

    /**
     * Receives the row position of the tapped scan icon.
     */
    public interface ScanCallback {
        void scan(int position);

    }
}
