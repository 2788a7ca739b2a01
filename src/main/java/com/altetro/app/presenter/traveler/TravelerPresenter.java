/*
 * Connects four traveler screens to the traveler service: each request method passes its arguments
 * to TravelerService.getInstance() with a new pair of inner success and error listeners, which
 * turn the reply into view calls. A respCode of "0000" marks success. Only the select reply
 * carries data, a list of TravelerManagementPo parsed with GsonUtil from respResult; the add,
 * update and delete replies just trigger a result call on their view. Each constructor sets
 * exactly one view field, so an instance built for one screen supports only that screen's request.
 * All listeners close the dialog first, and error paths show a message with showAlertDialog.
 */
package com.altetro.app.presenter.traveler;

import static com.altetro.app.base.BaseActivity.dismissDialog;
import static com.altetro.app.base.BaseActivity.myActivity;
import static com.altetro.app.base.BaseActivity.showAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.altetro.app.base.Listener.ErrorListener;
import com.altetro.app.base.Listener.SuccessListenr;
import com.altetro.app.contract.traveler.TravelerContract.TravelerAddPresenter;
import com.altetro.app.contract.traveler.TravelerContract.TravelerAddView;
import com.altetro.app.contract.traveler.TravelerContract.TravelerDeletePresenter;
import com.altetro.app.contract.traveler.TravelerContract.TravelerDeleteView;
import com.altetro.app.contract.traveler.TravelerContract.TravelerSelectPresenter;
import com.altetro.app.contract.traveler.TravelerContract.TravelerSelectView;
import com.altetro.app.contract.traveler.TravelerContract.TravelerUpdatePresenter;
import com.altetro.app.contract.traveler.TravelerContract.TravelerUpdateView;
import com.altetro.app.model.TravelerManagementPo;
import com.altetro.app.service.traveler.TravelerService;
import com.altetro.app.util.GsonUtil;

import java.util.List;

public class TravelerPresenter implements TravelerSelectPresenter,TravelerAddPresenter,TravelerUpdatePresenter,TravelerDeletePresenter {
	/**
	 * Only one of these four is non-null: the one given to the constructor that was used.
	 */
	private TravelerSelectView mTravelerSelectView;
	private TravelerAddView mTravelerAddView;
	private TravelerUpdateView mTravelerUpdateView;
	private TravelerDeleteView mTravelerDeleteView;

	public TravelerPresenter(
			TravelerSelectView mTravelerSelectView) {
		super();
		this.mTravelerSelectView = mTravelerSelectView;
	}

	public TravelerPresenter(TravelerAddView mTravelerAddView) {
		super();
		this.mTravelerAddView = mTravelerAddView;
	}

	public TravelerPresenter(TravelerUpdateView mTravelerUpdateView) {
		super();
		this.mTravelerUpdateView = mTravelerUpdateView;
	}

	public TravelerPresenter(TravelerDeleteView mTravelerDeleteView) {
		super();
		this.mTravelerDeleteView = mTravelerDeleteView;
	}

	@Override
	public void TravelerSelect(String loginName) {
		// The list comes back through TravelerSelectSuccessListener; on an error the select view
		// is not notified.
		TravelerService.getInstance().TravelerSelect(loginName, new TravelerSelectSuccessListener(), new TravelerSelectErrorListener());
	}

	@Override
	public void TravelerAdd(String loginName, String name, String cardType,
			String cardNo, String phoneNo, String sex, String firstChoice) {
		// Arguments are forwarded unchanged and in the same order; the outcome arrives at
		// TravelerAddSuccessListener or TravelerAddErrorListener.
		TravelerService.getInstance().TravelerAdd(loginName, name, cardType, cardNo, phoneNo, sex, firstChoice, new TravelerAddSuccessListener(), new TravelerAddErrorListener());
	}

	@Override
	public void TravelerUpdate(String loginName, String pUserId, String name,
			String cardType, String cardNo, String phoneNo, String sex,
			String firstChoice) {
		// Takes the same fields as TravelerAdd plus pUserId, which is passed as the second
		// argument.
		TravelerService.getInstance().TravelerUpdate(loginName, pUserId, name, cardType, cardNo, phoneNo, sex, firstChoice,  new TravelerUpdateSuccessListener(), new TravelerUpdateErrorListener());
		
	}

	@Override
	public void TravelerDelete(String loginName, String pUserId) {
		TravelerService.getInstance().TravelerDelete(loginName, pUserId,new TravelerDeleteSuccessListener(), new TravelerDeleteErrorListener());
	}


	//获取常用旅客信息返回
	private class TravelerSelectSuccessListener implements SuccessListenr{

		@Override
		public void success(JSONObject obj) {
			dismissDialog();
			try {
				if (obj.getString("respCode").equals("0000")) {
					// Unlike the order replies, respResult here is itself the JSON list, not an
					// object wrapping it.
					List<TravelerManagementPo> travelerManagementPo = GsonUtil.create().fromJson(obj.getString("respResult"), new TypeToken<List<TravelerManagementPo>>() {}.getType());
					mTravelerSelectView.TravelerSelectResult(travelerManagementPo);
				}else{
					// A failure code clears the view with null before the message is shown.
					mTravelerSelectView.TravelerSelectResult(null);
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}
			} catch (Exception e) {
				// An exception while parsing, such as a respResult that is not a list, is only
				// printed, and no view call is made.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shows msg only; no result call reaches the select view.
	 */
	private class TravelerSelectErrorListener implements ErrorListener {
		@Override
		public void error(String msg) {
			try {
				dismissDialog();
				showAlertDialog(myActivity, msg);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//新增旅客信息返回
	private class TravelerAddSuccessListener implements SuccessListenr{
		@Override
		public void success(JSONObject obj) {
			dismissDialog();
			try {
				if (obj.getString("respCode").equals("0000")) {
					// The view is notified only on "0000", but respMsg is shown in both branches,
					// so the user also sees the server's text on success.
					mTravelerAddView.TravelerAddResult();
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}else{
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	private class TravelerAddErrorListener implements ErrorListener {
		@Override
		public void error(String msg) {
			try {
				dismissDialog();
				showAlertDialog(myActivity, msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	
	//编辑旅客信息返回
	private class TravelerUpdateSuccessListener implements SuccessListenr{

		@Override
		public void success(JSONObject obj) {
			dismissDialog();
			try {
				if (obj.getString("respCode").equals("0000")) {
					// Same pattern as add: the view is called only on "0000", and respMsg is shown
					// either way.
					mTravelerUpdateView.TravelerUpdateResult();
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}else{
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	private class TravelerUpdateErrorListener implements ErrorListener {
		@Override
		public void error(String msg) {
			try {
				dismissDialog();
				showAlertDialog(myActivity, msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//删除旅客信息返回
	private class TravelerDeleteSuccessListener implements SuccessListenr{

		@Override
		public void success(JSONObject obj) {
			dismissDialog();
			try {
				if (obj.getString("respCode").equals("0000")) {
					// Again, only a "0000" reply reaches the delete view.
					mTravelerDeleteView.TravelerDeleteResult();
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}else{
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Delete failures only show msg; the delete view gets no call.
	 */
	private class TravelerDeleteErrorListener implements ErrorListener {
		@Override
		public void error(String msg) {
			try {
				dismissDialog();
				showAlertDialog(myActivity, msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
