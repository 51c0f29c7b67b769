/*
 * Shows a single-column wheel picker and writes the chosen string into a TextView. The options
 * come either from a title-keyed list or from a list the caller passes in. A title-keyed list is
 * either fixed strings or item names queried from the dictionary DAO. Each show call stores the
 * title and target view, rebuilds the picker through the matching loadData, and then displays it.
 * On selection the callback stores result, sets the view's text and notifies the listener that
 * belongs to that path: the plain listener for title lists, the position listener for caller
 * lists. The constructor flags decide which row the wheel starts on.
 */
package com.vallador.ui;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.DictItem;
import com.melvetix.ui.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选择框 从字典或给定列表中选择一项并显示到文本框
 */

@SuppressWarnings("all")
public class CommonSelectorView {
    private OptionsPickerView<String> pvOptions;
    /**
     * Static, so every instance shares it, and each title-based load replaces it. The title-based
     * selection callback reads this field when the pick is made, not the list the picker was built
     * with.
     */
    public static ArrayList<String> mlist;
    private Context c;
    private String title;
    private String select;
    private TextView tv;
    private String result;
    private OnChoiseCompleListener onChoiseCompleListener;
    private OnChoiseCompleListenerPosition onChoiseCompleListenerPosition;
    /**
     * Set only by the three-argument constructor. When false, both load paths start the wheel at
     * index 1 instead of defaultSelect.
     */
    private boolean setSelect;
    private int defaultSelect;

    public CommonSelectorView(Context c) {
        initView(c);

    }

    public CommonSelectorView(Context c, int select, boolean setSelect) {
        initView(c);
        defaultSelect = select;
        this.setSelect = setSelect;
    }

    private void initView(final Context c) {
        this.c = c;

    }

    public void setOnChoiseCompleListener(OnChoiseCompleListener onChoiseCompleListener) {
        this.onChoiseCompleListener = onChoiseCompleListener;
    }

    public void setOnChoiseCompleListenerPosition(OnChoiseCompleListenerPosition onChoiseCompleListenerPosition) {
        this.onChoiseCompleListenerPosition = onChoiseCompleListenerPosition;
    }

    /**
     * Builds mlist from title and then creates a fresh picker over it. title must be non-null,
     * because a switch on a null String throws NullPointerException. A title with no matching case
     * leaves mlist empty.
     */
    private void loadData() {
        mlist = new ArrayList<>();
        AnsuDictDaoImpl ansuDictDao = new AnsuDictDaoImpl(c);
        switch (title) {
            case "客户性别":
                mlist.add("男");
                mlist.add("女");
                break;
            case "客户来源":
                // Each dictionary-backed title maps to one query key, and item names are added in
                // the order the DAO returns them.
                List<DictItem> dictItems = ansuDictDao.query("crm_from");
                for (DictItem dictItem : dictItems) {
                    mlist.add(dictItem.getName());
                }

                break;
            case "购买意向":
                List<DictItem> dictItems1 = ansuDictDao.query("crm_intention");
                for (DictItem dictItem : dictItems1) {
                    mlist.add(dictItem.getName());
                }
                break;
            case "工作情况":
                List<DictItem> dictItems3 = ansuDictDao.query("crm_work");
                for (DictItem dictItem : dictItems3) {
                    mlist.add(dictItem.getName());
                }
                break;
            case "客户关系":
                List<DictItem> dictItems5 = ansuDictDao.query("crm_relation");
                for (DictItem dictItem : dictItems5) {
                    mlist.add(dictItem.getName());
                }
                break;
            case "婚姻状况":
                List<DictItem> dictItems4 = ansuDictDao.query("crm_marry");
                for (DictItem dictItem : dictItems4) {
                    mlist.add(dictItem.getName());
                }
                break;
            case "是否做过妇科检查":
                List<DictItem> dictItems2 = ansuDictDao.query("crm_check");
                for (DictItem dictItem : dictItems2) {
                    mlist.add(dictItem.getName());
                }
                break;
            case "是否痛经":
                List<DictItem> dictItems6 = ansuDictDao.query("crm_dys");
                for (DictItem dictItem : dictItems6) {
                    mlist.add(dictItem.getName());
                }
                break;
            case "月份选择":
                mlist.add("1月");
                mlist.add("2月");
                mlist.add("3月");
                mlist.add("4月");
                mlist.add("5月");
                mlist.add("6月");
                mlist.add("7月");
                mlist.add("8月");
                mlist.add("9月");
                mlist.add("10月");
                mlist.add("11月");
                mlist.add("12月");
                break;
            case "出货方式":
                // The first entry is a prompt text, but it is still a real option: picking it
                // writes that text to the view like any other entry.
                mlist.add("请选择出货方式");
                mlist.add("线下零售(不含小店订单)");
                mlist.add("赠送/自用");
                break;
            case "交易类型":
                mlist.add("出货");
                mlist.add("进货");
                mlist.add("全部");
                break;
            case "解约方式":
                mlist.add("有溯源码");
                mlist.add("无溯源码");
                break;
        }
        pvOptions = new OptionsPickerView<String>(c);
        pvOptions.setPicker(mlist);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false);
        // Chooses the starting row. For example, with the gender title and no flag, index 1
        // selects the second entry, "女".
        if (setSelect) {
            pvOptions.setSelectOptions(defaultSelect);
        } else {
            pvOptions.setSelectOptions(1);
        }

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the index in the only column, so result is that entry's string.
                result = mlist.get(options1);
                tv.setText(result);
                if (onChoiseCompleListener != null) {
                    onChoiseCompleListener.onResult(result, title);
                }
            }
        });
    }

    /**
     * Builds the picker over the caller's list. This path reports selections only to the position
     * listener, and that listener also receives the index.
     */
    private void loadData(final ArrayList<String> list) {

        pvOptions = new OptionsPickerView<>(c);
        pvOptions.setPicker(list);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false);
        // A list of zero or one entries starts at index 0, because index 1 would lie past its end.
        // Larger lists follow the same rule as the title path.
        if (list.size() > 1) {
            if (setSelect) {
                pvOptions.setSelectOptions(defaultSelect);
            } else {
                pvOptions.setSelectOptions(1);
            }
        } else {
            pvOptions.setSelectOptions(0);
        }

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                result = list.get(options1);
                tv.setText(result);
                if (onChoiseCompleListenerPosition != null) {
                    onChoiseCompleListenerPosition.onResult(result, title, options1);
                }
            }
        });
    }


    /**
     * 按标题加载选项并弹出选择框，选中结果写入 tv
     */
    public void show(String title, TextView tv) {

        // title and tv must be set before loading, because both load paths and the selection
        // callback read these fields.
        this.title = title;
        this.tv = tv;
        loadData();

        if (pvOptions != null) {
            pvOptions.show();
        } else {
            Toast.makeText(c, "正在载入地址字典", Toast.LENGTH_SHORT).show();
        }
    }

    public void show(String title, TextView tv, ArrayList<String> list) {

        this.title = title;
        this.tv = tv;
        loadData(list);
        if (pvOptions != null) {
            pvOptions.show();
        } else {
            Toast.makeText(c, "正在载入地址字典", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Holds the last picked string, and stays null until the first selection.
     */
    public String getResult() {
        return result;
    }


    /**
     * s is the picked text and type is the title the picker was shown with.
     */
    public interface OnChoiseCompleListener {
        public void onResult(String s, String type);
    }

    /**
     * position is the picked index within the caller's list.
     */
    public interface OnChoiseCompleListenerPosition {
        public void onResult(String s, String type, int position);
    }
}
