/*
 * Lists bank cards for choosing a withdrawal account, with the final list position always drawn as
 * an add-card row. Tapping the add row opens AddBankCardActivity for a result from the hosting
 * WithDrawOneActivity; tapping a card makes it the single selected one, tracked by lastPositon and
 * each bean's select flag. In both cases the optional listener is told the tapped position.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.wallet.AddBankCardActivity;
import com.vallador.activity.personal.wallet.WithDrawOneActivity;
import com.vallador.model.BankcardBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class BalanceChargeAdapter extends CommonAdapter<BankcardBean> {

	private static final int ADD_BANK_CARD = 1;
	/**
	 * Starts at -1, so the first tap clears no earlier selection; a bean already flagged as
	 * selected before that tap stays flagged.
	 */
	private	int lastPositon=-1;
	private BalanceClickListener mBalanceClickListener;
	
	public void setBalanceClickListener(BalanceClickListener mBalanceClickListener) {
		this.mBalanceClickListener = mBalanceClickListener;
	}

	public BalanceChargeAdapter(Context context, ArrayList<BankcardBean> mDatas) {
		super(context, mDatas, R.layout.item_balance_charge_adpter);
	}

	@Override
	public void convert(ViewHolder holder, final int position, final BankcardBean item) {
		final ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
		final TextView tvAddBank = (TextView) holder.getView(R.id.tv_add_bank);
		TextView tvYesChargeStyle = (TextView) holder.getView(R.id.tv_yes_charge_style);
		TextView tvBankNumber = (TextView) holder.getView(R.id.tv_bank_number);
		final ImageView ivBankImage = (ImageView) holder.getView(R.id.iv_bank_image);
		final  LinearLayout llChargeStyle = (LinearLayout) holder.getView(R.id.ll_charge_style);
		
		if (item.isSelect()) {
			iv_select.setVisibility(View.VISIBLE);
		}else {
			iv_select.setVisibility(View.GONE);
		}
		
		// The last position is the add row whatever its bean holds, so the caller's list must end
		// with a placeholder bean.
		if (position==mDatas.size()-1) {
			tvAddBank.setVisibility(View.VISIBLE);
			tvYesChargeStyle.setVisibility(View.GONE);
			tvBankNumber.setVisibility(View.GONE);
			ivBankImage.setBackgroundResource(R.drawable.icon_add_bank);
		}else {
			int i;
			// Maps six known bank names to icon indexes; a null name throws NullPointerException,
			// and an unknown name gets -1, which matches no case below and leaves the icon
			// background unchanged.
			switch (item.getBankName()) {
				case "中国工商银行":
					i = 0;break;
				case "中国银行":
					i = 1;break;
				case "中国邮政银行":
					i = 2;break;
				case "中国招商银行":
					i = 3;break;
				case "中国建设银行":
					i = 4;break;
				case "中国农业银行":
					i = 5;break;
				default:
					i = -1;break;
			}
			switch (i){
				case 0: ivBankImage.setBackgroundResource(R.drawable.icon_bankof_gs);break;
				case 1: ivBankImage.setBackgroundResource(R.drawable.icon_bankof_china);break;
				case 2: ivBankImage.setBackgroundResource(R.drawable.icon_bankof_yz);break;
				case 3: ivBankImage.setBackgroundResource(R.drawable.icon_bankof_zs);break;
				case 4: ivBankImage.setBackgroundResource(R.drawable.icon_bankof_js);break;
				case 5: ivBankImage.setBackgroundResource(R.drawable.icon_bankof_ny);break;
			}
			tvYesChargeStyle.setText(item.getBankName());
			// Shows the last four characters, e.g. "6222020012345678" gives "尾号5678"; numbers
			// shorter than four characters throw StringIndexOutOfBoundsException.
			tvBankNumber.setText("尾号"+item.getNum().substring(item.getNum().length()-4,item.getNum().length()));
			tvAddBank.setVisibility(View.GONE);
			tvYesChargeStyle.setVisibility(View.VISIBLE);
			tvBankNumber.setVisibility(View.VISIBLE);
		}
		
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Position is captured at bind time, so list changes must be followed by a rebind
				// before the next click.
				if (position==mDatas.size()-1) {
					//添加银行卡
					((WithDrawOneActivity)mContext).startActivityForResult(new Intent(mContext, AddBankCardActivity.class), ADD_BANK_CARD);
					if (mBalanceClickListener!=null) {
						mBalanceClickListener.onBalanceClickListener(position);
					}
				}else {
					//设置选中状态
					//说明未选中
					if (position!=lastPositon) {
						if (lastPositon!=-1) {
							mDatas.get(lastPositon).setSelect(false);
						}
						iv_select.setVisibility(View.VISIBLE);
						item.setSelect(true);
					}
					lastPositon = position;
					// A full refresh redraws every row so the previously selected card's tick
					// disappears.
					notifyDataSetChanged();
					if (mBalanceClickListener!=null) {
						mBalanceClickListener.onBalanceClickListener(position);
					}
					
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
	}
	
	public interface BalanceClickListener{
		void onBalanceClickListener(int positon);
	}
}
