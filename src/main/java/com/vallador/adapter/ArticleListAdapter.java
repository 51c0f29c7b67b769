/*
 * A ListView adapter that renders articles, each row choosing its image area by image count (a
 * grid for several, one image, or none) and showing title, subtitle, a category label and like and
 * comment counts. A row whose type is empty is drawn as a load-more footer. Unless the adapter is
 * built as a plain article list, row 0 and the row at noticeLocation get a section header whose
 * more link is handled by onClick, which opens NewsActivity for that section; the context must be
 * a BaseActivity for that launch.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.NewsActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.EArticle;
import com.melvetix.activity.BaseActivity;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater mInflater;
	private List<EArticle> mDatas;
	private Context mContext;
	/**
	 * Adapter-wide flag: it flips the first time a content row is bound, and from then on content
	 * rows only hide v_load instead of removing a child view.
	 */
	private boolean isRemove;
	private SimpleDateFormat mDateFormat;
	private boolean isArticleList;
	/**
	 * The default of -1 matches no position, so only row 0 gets a header until a caller sets this.
	 */
	private int noticeLocation=-1;//公告的位置

	public ArticleListAdapter(Context context, List<EArticle> list) {
		mContext = context;
		mDatas = list;
		mInflater = LayoutInflater.from(mContext);
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}


	/**
	 * Passing true suppresses every section header, including the one on row 0.
	 */
	public ArticleListAdapter(Context context, List<EArticle> list,boolean isArticleList) {
		this(context, list);
		this.isArticleList = isArticleList;
	}

	public void setNoticeLocation(int noticeLocation) {
		this.noticeLocation = noticeLocation;
	}

	@Override
	public int getCount() {
        return mDatas.size();
	}

	/**
	 * Returns the position itself rather than the article, so callers must index the list
	 * themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_home_page_news, null);
			holder = new ViewHolder();
			holder.gv = (GridView) convertView.findViewById(R.id.gv);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_likes = (TextView) convertView.findViewById(R.id.tv_likes);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.v_top = convertView.findViewById(R.id.ll_top);
			holder.v_more = convertView.findViewById(R.id.ll_more);
			holder.iv_info = (ImageView) convertView.findViewById(R.id.iv_info);
			holder.iv_article = (ImageView) convertView.findViewById(R.id.iv_article);
			holder.v_video = convertView.findViewById(R.id.rl_video);
			holder.v_image = convertView.findViewById(R.id.ll_image);
			holder.v_load = convertView.findViewById(R.id.ll_load);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast assumes the inflated root is a ViewGroup, which removeViewAt in bindView also
		// relies on.
		bindView(holder, (ViewGroup) convertView, position);
		return convertView;
	}

	private void bindView(ViewHolder holder, ViewGroup convertView, int position) {
		// Positions past the end of the list are left unbound instead of throwing.
		if(position >= mDatas.size()){
			return ;
		}
		EArticle article = mDatas.get(position);
		// For the load-more row v_load is made visible, and the article content and header it
		// showed when it was recycled are hidden or cleared.
		if (StringHelper.isNull(article.getAtype())) { // 加载更多
			holder.v_load.setVisibility(View.VISIBLE);
			holder.gv.setVisibility(View.GONE);
			holder.v_image.setVisibility(View.GONE);
			holder.v_top.setVisibility(View.GONE);
			holder.tv_title.setText("");
			holder.tv_describe.setText("");
			holder.tv_date.setText("");
			holder.tv_likes.setText("");
			holder.tv_comment.setText("");
			return;
		}
		// On the first content row bound, the last child of that row's own view is removed once;
		// because isRemove is shared by the adapter, every later content row just hides v_load.
		if (!isRemove) {
			convertView.removeViewAt(convertView.getChildCount() - 1);
			isRemove = true;
		} else {
			holder.v_load.setVisibility(View.GONE);
		}
		// A null image list is treated the same as an empty one and falls through to the no-image
		// branch.
		if (article.getImgs()!=null&&article.getImgs().size() > 1) { // 多图
			holder.gv.setVisibility(View.VISIBLE);
			holder.v_image.setVisibility(View.GONE);
			// A fresh image adapter is created on every bind, so the grid always reflects this
			// row's images even on a recycled view.
			RecomentAritcleImagesAdapter recomentAritcleImagesAdapter = new RecomentAritcleImagesAdapter(mContext,
					article.getImgs());
			holder.gv.setAdapter(recomentAritcleImagesAdapter);

		} else if (article.getImgs()!=null&&article.getImgs().size() == 1) {
			// Picasso loads the single image's URL asynchronously into iv_article.
			Picasso.with(mContext).load(article.getImgs().get(0).getUrl()).into(holder.iv_article);
			holder.gv.setVisibility(View.GONE);
			holder.v_image.setVisibility(View.VISIBLE);
		} else {
			holder.gv.setVisibility(View.GONE);// 无图
			holder.v_image.setVisibility(View.GONE);
		}
		holder.tv_title.setText(article.getTitle());
		holder.tv_describe.setText(article.getSeoTitle());
		String spici_name = "";
		// Switching on a String throws NullPointerException if the category is null; unknown codes
		// leave the label empty.
		switch (article.getACategory()) {
		case "W01W11":
			spici_name = "最新";
			break;
		case "W01W12":
			spici_name = "资讯";
			break;
		case "W01W13":
			spici_name = "公告";
			break;
		case "W01W14":
			spici_name = "妇科";
			break;
		case "W01W15":
			spici_name = "知道";
			break;
		case "W01W16":
			spici_name = "王妃物语";
			break;
		
		}
		// The category label, not a date, is what goes into tv_date.
		holder.tv_date.setText(spici_name);
		holder.tv_likes.setText(article.getLikes() + "");
		holder.tv_comment.setText(article.getReviews() + "");

		if (isArticleList) {
			holder.v_top.setVisibility(View.GONE);
		} else {
			// With noticeLocation 5, rows 0 and 5 show a header and row 3 hides it; with the
			// default -1 only row 0 does.
			boolean showTop = position == 0||position == noticeLocation;
			holder.v_top.setVisibility(showTop ? View.VISIBLE : View.GONE);
			if (showTop) {
				holder.tv_type.setText(position==0?"爱善资讯":"官方公告");
				// The position is stored as the tag so onClick can tell which header was tapped;
				// the listener is attached only when the header is visible.
				holder.v_more.setTag(position);
				holder.v_more.setOnClickListener(this);
			}
			// The header colour follows the application-wide hasTheme flag, so it is re-applied on
			// every bind.
			holder.tv_type.setTextColor(mContext.getResources().getColor(ValladorApplication.hasTheme?R.color.violet2:R.color.violet));
		}
	}

	class ViewHolder {
		GridView gv;
		ImageView iv_info;
		TextView tv_title;
		TextView tv_describe;
		TextView tv_date;
		TextView tv_likes;
		TextView tv_comment;
		ImageView iv_article;
		
		View v_more;
		View v_top;
		View v_video;
		View v_image;
		View v_load;
		TextView tv_type;
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		// A tag of 0 opens the news section with class W01W12; any other tag opens notices with
		// W01W13.
		if((Integer)v.getTag()==0){
			 intent= new Intent(mContext, NewsActivity.class);
			intent.putExtra("title", "爱善资讯");
			intent.putExtra("titleClass", "W01W12");
		}else {
			 intent= new Intent(mContext, NewsActivity.class);
			intent.putExtra("title", "官方公告");
			intent.putExtra("titleClass", "W01W13");
		}
		((BaseActivity) mContext).startActivity(intent);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
