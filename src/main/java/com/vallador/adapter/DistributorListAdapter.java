/*
 * Shows a list of names grouped under pinned first-letter headers. The constructor runs
 * ergodicData, which gives each entry with a card number its first pinyin letter, sorts the list
 * and inserts a header entry of type 1 before each run of equal letters. convert, getItemViewType
 * and isItemViewTypePinned then tell headers from people by that type. getPositionForSection finds
 * the first row for a letter.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.ValladorMciroBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.groupinglist.PinnedSectionListAdapter;
import com.melvetix.utils.PinYinHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.comparator.UniversalComparator;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class DistributorListAdapter extends CommonAdapter<ValladorMciroBean> implements PinnedSectionListAdapter {

	public DistributorListAdapter(final Context context,
								  final List<ValladorMciroBean> datas) {
		super(context, datas, R.layout.item_distributors);
		ergodicData(this.mDatas);
	}

	@Override
	public void convert(final ViewHolder holder, final int position,
						final ValladorMciroBean item) {

		holder.setText(R.id.txt_name, item.getRealname());

		ImageView imgLogo = (ImageView) holder.getView(R.id.img_logo);
		// type 1 marks a pinned section header
		boolean isPinnedType = item.type == 1;

		holder.getView(R.id.iv_birthday).setVisibility(View.GONE);
		imgLogo.setVisibility(isPinnedType ? View.GONE : View.VISIBLE);

		Picasso.with(mContext).load(item.getUserPhoto()).resize(100, 100).centerCrop()
				.placeholder(R.drawable.defaul_icon).into(imgLogo);

		holder.getConvertView().setBackgroundResource(isPinnedType ? R.color.bgColor : R.color.white);

	}

	@Override
	public int getViewTypeCount() {
		// Two view types: 0 for people and 1 for headers.
		return 2;
	}

	@Override
	public int getItemViewType(final int position) {
		return getItem(position).type;
	}

	public void ergodicData(List<ValladorMciroBean> datas) {
		for (ValladorMciroBean data : datas) {
			// Entries without a card number keep their current letter and type.
			if (StringHelper.isNull(data.getMemberCardno()))
				continue;
			if (data.getRealname().length() > 0) {
				data.firstLetter = PinYinHelper.getSpells(data.getRealname()).charAt(
						0);
			}
			data.type = 0;
		}

		// Headers are added only where the letter changes, so this sort order decides how the
		// groups form.
		Collections.sort(datas, new UniversalComparator());
		char firstLetter = '\0';

		// insert a pinned header entry before each new first letter
		for (int i = 0; i < datas.size(); i++) {
			ValladorMciroBean person = datas.get(i);
			if (person.firstLetter != firstLetter) {
				firstLetter = person.firstLetter;
				ValladorMciroBean pinnedPerson = new ValladorMciroBean();
				pinnedPerson.setRealname(Character.toUpperCase(firstLetter) + "");
				pinnedPerson.type = 1;
				// Inserting at i shifts the person to i+1, and the next pass sees that person with
				// an equal letter, so each run gets one header. Letters a, a, b become A, a, a, B,
				// b. The first entry always gets a header unless its letter is the '\0' start
				// value.
				datas.add(i, pinnedPerson);
			}
		}
	}

	@Override
	public boolean isItemViewTypePinned(final int viewType) {
		return viewType == 1;
	}

	@Override
	public int getPositionForSection(final int section) {
		// Compares the upper-cased first character with section as a char code. A header's name is
		// its letter, so the header is found before its group. Returns -1 when no row matches.
		for (int position = 0; position < getCount(); position++) {
			if (mDatas.get(position).getRealname().length() > 0
					&& mDatas.get(position).getRealname().toUpperCase().charAt(0) == section) {
				return position;
			}
		}
		return -1;
	}
}
