/*
 * Shows a checkable list of students grouped by the first pinyin letter of their names, with a
 * header row before each letter group. The headers are pinned through PinnedSectionListAdapter.
 * ergodicData sets each student's letter and type, sorts the list and inserts the header rows,
 * which have type 1. refreshData removes old headers before running it again. Tapping a student
 * toggles its checkbox, stores the state on the bean and reports +1 or -1 with the position to an
 * optional CountChangeListener.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.TrainingNotifyPartnerBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.groupinglist.PinnedSectionListAdapter;
import com.melvetix.utils.PinYinHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.comparator.UniversalComparator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class TrainingNotifyListAdapter extends CommonAdapter<TrainingNotifyPartnerBean.DataBean> implements PinnedSectionListAdapter{
    /**
     * Optional; clicks still toggle the checkbox when it is null.
     */
    private CountChangeListener mCountChangeListener;
    public TrainingNotifyListAdapter(Context ctx, List<TrainingNotifyPartnerBean.DataBean> datas) {
        super(ctx, datas, R.layout.item_training_notify);
        // Builds letters, sort order and headers in the adapter's own list before the first draw.
        ergodicData(mDatas);
    }
    public void refreshData(){
        // Walking backwards keeps removal from shifting indexes not yet visited; header rows must
        // go before ergodicData inserts new ones.
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            if (mDatas.get(i).type == 1)
                mDatas.remove(i);
        }
        ergodicData(mDatas);
        notifyDataSetChanged();
    }

    public void setCountChangeListener(CountChangeListener mCountChangeListener) {
        this.mCountChangeListener = mCountChangeListener;
    }

    /**
     * countChange is +1 when a student is checked and -1 when unchecked.
     */
    public interface CountChangeListener {
        void countChanged(int countChange,int currentPosition);
    }

    @Override
    public void convert(ViewHolder helper, final int position, final TrainingNotifyPartnerBean.DataBean item) {
        View convertView = helper.getConvertView();
        helper.setText(R.id.txt_name, item.getStudentName());
        final CheckBox cb = (CheckBox)helper.getView(R.id.cb);
        final ImageView imgLogo=(ImageView)helper.getView(R.id.img_logo);
        // type 1 marks a letter section header
        boolean isSection = (item.type == 1);
        imgLogo.setVisibility(isSection?View.GONE:View.VISIBLE);
        cb.setVisibility(isSection?View.GONE:View.VISIBLE);
        // Rows are reused, so the checked state is reapplied from the bean on every bind.
        cb.setChecked(item.isHasChecked());
        Picasso.with(mContext).load(item.getStudentImg()).resize(100,100).centerCrop().placeholder(R.drawable.defaul_icon).into(imgLogo);
        helper.getConvertView().setBackgroundResource(isSection? R.color.bgColor:R.color.white);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Header rows ignore taps apart from the click tracking.
                if(item.type== 1)
                {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                cb.toggle();
                // Saved on the bean so the state survives the row being redrawn.
                item.setHasChecked(cb.isChecked());
                if(mCountChangeListener!=null)
                {
                    if(cb.isChecked()){
                        mCountChangeListener.countChanged(1,position);
                    }else{
                        mCountChangeListener.countChanged(-1,position);
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Two view types, matching type 0 for students and 1 for headers.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows stay pinned at the top while scrolling.
        if(viewType == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type field is used directly as its view type, so it must be 0 or 1.
        TrainingNotifyPartnerBean.DataBean member = getItem(position);
        return member.type;
    }

    /**
     * Items whose studentId StringHelper.isNull reports are skipped and keep their previous letter
     * and type. An item with an empty name gets type 0 but keeps its old firstLetter. Sorting with
     * UniversalComparator must group equal letters together, because a header is only added where
     * the letter changes.
     */
    public void ergodicData(List<TrainingNotifyPartnerBean.DataBean> list){
        for (TrainingNotifyPartnerBean.DataBean dataBean : list) {
            if(StringHelper.isNull(dataBean.getStudentId()))
                continue;
            if(dataBean.getStudentName().length()>0)
            {
                String realname = dataBean.getStudentName();
                System.out.println("realname"+realname);
                dataBean.firstLetter = PinYinHelper
                        .getSpells(realname).charAt(0);
            }
            dataBean.type = 0;
        }
        Collections.sort(list, new UniversalComparator());

        // insert a section header before each new first letter
        char lastLetter = 0;
        // Example: letters a, a, b become A, a, a, B, b. After a header is inserted at i, the next
        // pass reads the member moved to i+1, whose letter now equals lastLetter, so no second
        // header is added.
        for (int i=0; i < list.size(); i++ ) {
            TrainingNotifyPartnerBean.DataBean member = list.get(i);
            if(member.firstLetter != lastLetter)
            {
                lastLetter = member.firstLetter;
                TrainingNotifyPartnerBean.DataBean memberSection = new TrainingNotifyPartnerBean.DataBean();
                String upperLs = "" + Character.toUpperCase(lastLetter);
                memberSection.setStudentName(upperLs);
                memberSection.type = 1;
                list.add(i, memberSection);
            }
        }
    }

    /**
     * Returns the first row whose upper-cased name starts with the character whose code equals
     * sectionIndex, e.g. 66 finds 'B'. A header row comes before its members, so this is normally
     * the header; -1 means no match.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for(int position=0; position<getCount() ;position++)
        {
            if(mDatas.get(position).getStudentName().toUpperCase().charAt(0)==sectionIndex)
                return position;
        }
        return -1;
    }

}
