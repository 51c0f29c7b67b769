/*
 * Two-wheel picker for a cycle length and a period length in days, with both lists passed in by
 * the caller. A selection writes them into the TextView as "周期<a>天 经期<b>天" and returns null.
 * setlables and setUnit pass text to the built picker.
 */
package com.vallador.ui.pulley;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

public class MyWheeljqView extends BasePulleyView<String>
{
	private ArrayList<String> myjqstrings;
	private ArrayList<ArrayList<String>> jqstrings;
	private TextView textView;

	public MyWheeljqView(Context context, String title)
	{
		super(context, title);
	}
	
	public MyWheeljqView(Context context, String title,TextView textView, ArrayList<String> myjqstrings,
			ArrayList<ArrayList<String>> jqstrings) {
		super(context, title);
		this.textView = textView;
		this.myjqstrings = myjqstrings;
		this.jqstrings= jqstrings;
		mO1item = myjqstrings;
		mO2item = jqstrings;
	}
	

	

	@Override
	public void loadData()
	{
	}

	@Override
	public String getResult(int option1, int option2, int option3)
	{
		// The second list is indexed by the first choice, so each cycle value has its own list of
		// period values.
		textView.setText("周期"+myjqstrings.get(option1)+"天 经期"+jqstrings.get(option1).get(option2)+"天");
		
		return null;
	}
	
	public void setlables(String labe1,String labe2){
		mPickerView.setLabels(labe1, labe2);
	}
	public void setUnit(String unit1,String unit2){
		mPickerView.setUnit(unit1, unit2);
	}

	
}
