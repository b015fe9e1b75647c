/*
 * Runs a caller-supplied IAsync job off the main thread while a progress dialog shows the given
 * message and ignores taps outside it. The dialog is shown before the callback's onPreExecute
 * runs. The job's result, or an "Exception: ..." string if it threw, is passed to the callback's
 * onPostExecute, and the dialog is dismissed after that.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.toefl;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dranovo.englishvietnamesedictionary.R;

public class TOEFLRequestAsync extends AsyncTask<String, String, String> {
    String TAG = "TOEFLRequestAsync";
    private String mMessage = "";
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Supplies both the work and the UI hooks; the String params handed to doInBackground are
     * never read.
     */
    private IAsync mIAsync;

    public interface IAsync {
        String doInBackground();

        void onPreExecute();

        void onPostExecute(String result);
    }

    public TOEFLRequestAsync(Context context, IAsync iAsync, String msg) {
        super();
        mContext = context;
        mIAsync = iAsync;
        mMessage = msg;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setIcon(R.mipmap.ic_launcher_ddict_round);
        progressDialog.setMessage(mMessage);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        mIAsync.onPreExecute();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return mIAsync.doInBackground();
        } catch (Exception e) {
            // A thrown exception becomes a result string, so onPostExecute still runs and the
            // dialog is still dismissed.
            return "Exception: " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            // A null result skips the callback but still reaches the dismiss below.
            if (result != null) {
                mIAsync.onPostExecute(result);
            }
        } catch (Exception e) {
            Log.d(TAG, "onPostExecute()" + e.getMessage());
        }
        progressDialog.dismiss();
    }
}
