/*
 * Gives each presenter an ApiController from a newly created RetrofitClient and the MyApplication
 * instance, held in the protected fields apiController and app for subclasses to use.
 */
package com.evmevio.app.android.presenter.compl;

import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.service.ApiController;
import com.evmevio.app.service.http.retrofit.RetrofitClient;

public class BasePresenterCompl {
	protected ApiController apiController;
	protected MyApplication app;

	public BasePresenterCompl() {
		this.apiController = RetrofitClient.create().getApiController();
		this.app=MyApplication.getInstance();
	}
}
