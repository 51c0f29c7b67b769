/*
 * Binds articles into list rows. An article whose type StringHelper reports empty is treated as a
 * loading placeholder: only its title and the ll_load view are shown, and binding stops there. For
 * other articles, the type decides whether the play overlay shows, the category code picks a
 * two-character label, and Picasso loads the article image. The isRemove flag belongs to the whole
 * adapter, so the child removal it guards happens at most once per adapter instance.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.EArticle;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InformationListAdapter extends CommonAdapter<EArticle> {

    private boolean isRemove;//是否删除添加的缺省布局

    public InformationListAdapter(Context context, List<EArticle> mDatas) {
        super(context, mDatas, R.layout.list_item_infomation);
    }

    @Override
    public void convert(ViewHolder holder, int position, EArticle eArticle) {
        //文章题目
        holder.setText(R.id.tv_info_title, eArticle.getTitle());

        //用来控制隐藏所有缺省数据
        View loadView = holder.getView(R.id.ll_load);
        if (StringHelper.isNull(eArticle.getAtype())){
            loadView.setVisibility(View.VISIBLE);
            return;
        } else{
             loadView.setVisibility(View.GONE);
             // The first typed article bound by this adapter removes the last child of its own row
             // view. The flag never resets, so no other row is touched afterwards.
             if (!isRemove){
                 //移除最后一个缺省
                 ViewGroup convertView = (ViewGroup) holder.getConvertView();
                 convertView.removeViewAt(convertView.getChildCount()-1);
                 isRemove = true;
            }
        }
        // -1 means "leave as is": unknown types skip the visibility update. For example, "40"
        // shows both player views, "10", "20" or "30" hide them, and "50" changes nothing.
        int play_bg = -1;
        switch (eArticle.getAtype()) {
            case "10":
                //不显示播放按钮
                play_bg = View.GONE;
                break;
            case "20":
                //不显示播放按钮
                play_bg = View.GONE;
                break;
            case "30":
                //不显示播放按钮
                play_bg = View.GONE;
                break;
            case "40":
                //显示播放按钮
                play_bg = View.VISIBLE;
                break;
            default:
                break;
        }

        if (play_bg != -1) {
            holder.getView(R.id.rl_player).setVisibility(play_bg);
            holder.getView(R.id.iv_player).setVisibility(play_bg);
        }


        /*
        W01W11新闻W01W12活动W01W13公告W01W14视频
          */
        if (!StringHelper.isNull(eArticle.getACategory())){
            // The category maps in two steps: code to index 0–3, then index to a drawable and
            // label characters. For example, "W01W13" becomes 2, which gives 公告 on bg_lab_gg.
            // Unknown codes get a transparent background and empty text, while an empty category
            // skips the label update entirely.
            int bg_resource_id = -1;
            switch (eArticle.getACategory()) {
                case "W01W11":
                    bg_resource_id = 0;
                    break;
                case "W01W12":
                    bg_resource_id = 1;
                    break;
                case "W01W13":
                    bg_resource_id = 2;
                    break;
                case "W01W14":
                    bg_resource_id = 3;
                    break;
                default:
                    break;
            }

            switch (bg_resource_id) {
                case 0:
                    fillLabelStyle(holder, R.drawable.bg_lab_dont, "新", "闻");
                    break;
                case 1:
                    fillLabelStyle(holder, R.drawable.bg_lab_huod, "活", "动");
                    break;
                case 2:
                    fillLabelStyle(holder, R.drawable.bg_lab_gg, "公", "告");
                    break;
                case 3:
                    fillLabelStyle(holder, R.drawable.bg_lab_sp, "视", "频");
                    break;
                default:
                    fillLabelStyle(holder, R.drawable.transparent, "", "");
                    break;
            }
        }


        ImageView ivInfo = holder.getView(R.id.iv_info);
          // Loads asynchronously into ivInfo, using the mContext inherited from the base adapter.
          Picasso.with(mContext)
                 .load(eArticle.getImgpath())
                 .into(ivInfo);
    }
    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void notifyDataSetChanged(){
        super.notifyDataSetChanged();
    }

    /**
     * Writes the two label characters into their separate views and sets the background on the
     * header logo container.
     */
    private void fillLabelStyle(ViewHolder holder, int bgId, String one,
                                String two) {
        holder.setText(R.id.tv_article_fenlei1, one);
        holder.setText(R.id.tv_article_fenlei2, two);
        holder.getView(R.id.rl_header_logo).setBackgroundResource(bgId);
    }


}
