/*
 * Shows an array of k0_2 entries as RecyclerView rows, in array order: a date formatted from each
 * entry's Long p, a weight from q with the lbs label or r with the kg label, and the change
 * against the next element. onCreateViewHolder stores the context that onBindViewHolder uses for
 * dates, strings and colors, so binding relies on a holder having been created first. Each bound
 * row's root layout gets a new BmiItemClickListener holding this adapter and that row's position.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.k0_2;
import androidx.recyclerview.widget.RecyclerView;

public class BmiAdapter extends RecyclerView.Adapter<BmiAdapter.BmiItemHolder> {

	/**
	 * Set in onCreateViewHolder, not in the constructor, so it is null until the first holder is
	 * created.
	 */
	public Context context;

	/**
	 * Each row's difference is measured against the element after it, so the order of this array
	 * decides what every difference means.
	 */
	public k0_2[] items;
	public BmiClickListener listener;
	public boolean useImperial;

	public static interface BmiClickListener {
	}

	public static class BmiItemHolder extends RecyclerView.ViewHolder {
		public final RelativeLayout root;
		public final TextView dateTime;
		public final TextView weight;
		public final TextView difference;

		public BmiItemHolder(View itemView) {
			super(itemView);
			this.root = itemView.findViewById(R.id.rootLayout_BMIManagerItem);
			this.dateTime = itemView.findViewById(R.id.textView_BMIManagerItem_DateTime);
			this.weight = itemView.findViewById(R.id.textView_BMIManagerItem_Weight);
			this.difference = itemView.findViewById(R.id.textView_BMIManagerItem_Difference);
			itemView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(final android.view.View view) {
					android.util.Log.d("com.syrotec.thirtydayfitchallenges".substring(12), "Element " + getAdapterPosition() + " clicked.");
				}
			});
		}
	}

	@Override
	public BmiAdapter.BmiItemHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
		android.view.View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.bmi_manager_item, parent, false);
		this.context = parent.getContext();
		return new BmiItemHolder(v);
	}

	public BmiAdapter(final k0_2[] bmiItems, final boolean useImperialMeasurement, BmiClickListener listener) {
		this.items = bmiItems;
		this.useImperial = useImperialMeasurement;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(final BmiAdapter.BmiItemHolder holder, final int position) {
		final long date = (Long) this.items[position].p;

		// Stays 0 for the last row, which has no following element, so that row always shows a
		// black 0.
		int offset = 0;

		// getDateFormat gives the short date pattern for the user's locale, so only the date part
		// of the millisecond value is shown.
		java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this.context);
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTimeInMillis((Long) this.items[position].p);
		final String dateString = dateFormat.format(calendar.getTime());
		holder.dateTime.setText(dateString);

		if (this.useImperial) {
			holder.weight.setText((Integer) this.items[position].q + " " + this.context.getString(R.string.weight_abbreviation_lbs));
			// Current minus following value: 80 then 82 gives -2, shown as -2 in green; 82 then 80
			// gives +2 in red.
			if (position < this.items.length - 1)
				offset = (Integer) this.items[position].q - (Integer) this.items[position + 1].q;
		} else {
			holder.weight.setText((Integer) this.items[position].r + " " + this.context.getString(R.string.weight_abbreviation_kg));
			if (position < this.items.length - 1)
				offset = (Integer) this.items[position].r - (Integer) this.items[position + 1].r;
		}

		// Only positive values need an explicit plus sign; String.valueOf already prints the minus
		// for negatives.
		if (offset < 0) {
			holder.difference.setTextColor(this.context.getResources().getColor(R.color.tdfc_Green));
			holder.difference.setText(String.valueOf(offset));
		} else if (offset > 0) {
			holder.difference.setTextColor(Color.RED);
			holder.difference.setText("+" + offset);
		} else {
			holder.difference.setTextColor(Color.BLACK);
			holder.difference.setText(String.valueOf(offset));
		}

		// set click listener
		holder.root.setOnClickListener(new BmiItemClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return this.items.length;
	}
}
