/*
 * Copies the tapped entry's p, q and r into static MainActivity fields, sets bmiEditing, and then
 * clicks bmiFab in code, so the button's handler runs with those fields already set.
 */
package com.syrotec.thirtydayfitchallenges;

import android.util.Log;

import androidx.fragment.app.k0_2;

public class BmiItemClickListener implements android.view.View.OnClickListener {
	public final int position;
	public final BmiAdapter adapter;

	public BmiItemClickListener(final BmiAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final android.view.View view) {
		final k0_2 bmiItem = this.adapter.items[position];

		// A failed cast or a null bmiFab is only logged; fields already assigned keep their new
		// values.
		try {
			if (view.getId() == R.id.rootLayout_BMIManagerItem) {
				MainActivity.bmiDate = (Long) bmiItem.p;
				MainActivity.bmiPounds = (Integer) bmiItem.q;
				MainActivity.bmiKilograms = (Integer) bmiItem.r;
				MainActivity.bmiEditing = true;
				MainActivity.bmiFab.performClick();
			}
		} catch (Exception e) {
			Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
		}
	}
}
