/*
 * Binds inventory rows with a numeric input, and writes the text back into each product's content
 * as the user types. Rows are recycled, so each bind removes the watcher stored in the edit
 * field's tag. It then adds a new watcher tied to the current item and stores that watcher in the
 * tag for the next bind.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.InventoryProductBean;
import com.vallador.ui.ClearEditText;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.ArrayList;

public class EnteringInventoryAdapter extends CommonAdapter<InventoryProductBean> {
	/**
	 * Shared by all rows; it is true only while convert sets the text itself.
	 */
	private boolean isEdit;
	private TextWatcher mTextWatcher;

	public EnteringInventoryAdapter(final Context context, final ArrayList<InventoryProductBean> datas) {
		super(context, datas, R.layout.item_entering_inventory);
	}

	@Override
	public void convert(final ViewHolder holder, final int position, final InventoryProductBean item) {
		final ClearEditText editText = holder.getView(R.id.et_conten);
		editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		editText.setHintTextColor(Color.parseColor("#BBBBBB"));
		editText.setTextColor(Color.parseColor("#333333"));
		editText.setTextSize(17);
		// The previous row's watcher is still attached at this point, and the flag stops it from
		// writing this item's content into the old item.
		isEdit = true;
		editText.setText(item.getContent());
		isEdit = false;

		// On a view's first bind the tag is empty, so null is passed.
		editText.getEt().removeTextChangedListener((TextWatcher) editText.getEt().getTag(R.id.et_conten));

		mTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence s, final int start,
										  final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before,
									  final int count) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				if (!isEdit)
					item.setContent(s.toString());
			}
		};
		editText.getEt().addTextChangedListener(mTextWatcher);
		editText.getEt().setTag(R.id.et_conten, mTextWatcher);

		// The hint reads 现有…数, meaning the current count in the item's unit.
		editText.setHint("现有" + item.getUnit() + "数");

		TextView tv_title = holder.getView(R.id.tv_title);
		TextView tv_unit = holder.getView(R.id.tv_unit);
		tv_title.setText(item.getPname());

		tv_unit.setText(item.getUnit());

	}
}
