package com.zalratra.yellibbaselibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class YELMenu {

	/**
	 * Callbacks of showPopupRadioButtons. The OK and Cancel buttons always close the dialog,
	 * whatever onOKClicked and onCancelClicked return. onSelectionClick runs each time an item is
	 * tapped; returning true dismisses the dialog at once, returning false keeps it open.
	 */
	public interface OnShowPopupRadioSelection {
		boolean onOKClicked(DialogInterface dialog, int which);
		boolean onCancelClicked(DialogInterface dialog);
		boolean onSelectionClick(DialogInterface dialog, int which);
	}

	/**
	 * Shows a single-choice dialog over pData with pSelected checked (-1 for none). OK reports the
	 * index checked at that moment.
	 */
	public static void showPopupRadioButtons(Context pContext, String pTitle, ArrayList<String> pData, int pSelected,
			final OnShowPopupRadioSelection pListener) {

		final int[] checked = { pSelected };

		AlertDialog.Builder builder = new AlertDialog.Builder(pContext);
		builder.setTitle(pTitle);
		builder.setSingleChoiceItems(pData.toArray(new CharSequence[pData.size()]), pSelected, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				checked[0] = which;
				if (pListener.onSelectionClick(dialog, which)) dialog.dismiss();
			}
		});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				pListener.onOKClicked(dialog, checked[0]);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				pListener.onCancelClicked(dialog);
			}
		});
		builder.show();
	}
}
