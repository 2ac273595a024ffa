/*
 * Runs one request per instance as an AsyncTask. executeTask starts it, doInBackground calls
 * NetworkUtil.doRequest off the main thread, and onPostExecute hands the result text to the
 * subclass's handleResponse on the main thread.
 */
package com.sy7977.sdk.app.network.model;

import android.os.AsyncTask;

import com.sy7977.sdk.app.network.entity.request.BaseRequestData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.NetworkUtil;

public abstract class AsyncRequestModel extends AsyncTask<BaseRequestData, Void, String> implements BaseModel {
    
    protected BasePresent mPresent;
    
    protected BaseRequestData mRequestData;
    
    public AsyncRequestModel(BasePresent present, BaseRequestData requestData) {
        mPresent = present;
        mRequestData = requestData;
    }

    @Override
	public void executeTask() {
		// An AsyncTask runs only once, so a second executeTask on the same instance throws
		// IllegalStateException.
		execute(mRequestData);
	}
    
    @Override
	public boolean cancelTask() {
		// If this lands before the background work ends, onCancelled runs instead of
		// onPostExecute, so handleResponse isn't called.
		return cancel(true);
	}

    @Override
    protected String doInBackground(BaseRequestData... requestData) {
        return NetworkUtil.doRequest(requestData[0]);
    }

    protected abstract void handleResponse(String responseMsg);

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        handleResponse(response);
    }
}
