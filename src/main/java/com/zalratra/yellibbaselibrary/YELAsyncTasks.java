package com.zalratra.yellibbaselibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class YELAsyncTasks {

	/**
	 * onPreExecute and onPostExecute run on the main thread, onDoInBackground on a background
	 * thread. onPostExecute receives what onDoInBackground returned.
	 */
	public interface OnSimpleAysncTask {
		void onPreExecute();
		String onDoInBackground(String... strings);
		void onPostExecute(String s);
	}

	/**
	 * Must be called from the main thread. When pShowProgress is true a ProgressDialog with
	 * pTitle and pMessage is shown from before onPreExecute until after onPostExecute.
	 */
	public static void executeSimpleAsyncTask(final Context pContext, final String pTitle, final String pMessage,
			final boolean pShowProgress, final OnSimpleAysncTask pOnSimpleAysncTask) {

		new AsyncTask<String, Void, String>() {

			private ProgressDialog mProgressDialog;

			@Override
			protected void onPreExecute() {
				if (pShowProgress) mProgressDialog = ProgressDialog.show(pContext, pTitle, pMessage, true, false);
				pOnSimpleAysncTask.onPreExecute();
			}

			@Override
			protected String doInBackground(String... strings) {
				return pOnSimpleAysncTask.onDoInBackground(strings);
			}

			@Override
			protected void onPostExecute(String s) {
				pOnSimpleAysncTask.onPostExecute(s);
				if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
			}
		}.execute();
	}
}
