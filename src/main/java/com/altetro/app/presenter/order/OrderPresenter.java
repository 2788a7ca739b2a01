/*
 * Connects four order screens to the order service: each request method passes its arguments to
 * OrderService.getInstance() along with a new pair of inner success and error listeners, and those
 * listeners turn the reply into calls on the matching view. A reply counts as successful only when
 * its respCode is "0000"; then respResult is unpacked and the relevant part is parsed with
 * GsonUtil into model objects. Each constructor fills only the view fields it receives, so an
 * instance serves only the requests whose listeners use those views. Every listener first calls
 * dismissDialog, and every failure path passes a message to showAlertDialog with myActivity.
 */
package com.altetro.app.presenter.order;

import static com.altetro.app.base.BaseActivity.dismissDialog;
import static com.altetro.app.base.BaseActivity.myActivity;
import static com.altetro.app.base.BaseActivity.showAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.altetro.app.base.Listener.ErrorListener;
import com.altetro.app.base.Listener.SuccessListenr;
import com.altetro.app.contract.order.OrderContract.OrderConfirmationRefundPresenter;
import com.altetro.app.contract.order.OrderContract.OrderConfirmationRefundView;
import com.altetro.app.contract.order.OrderContract.OrderQueryPresenter;
import com.altetro.app.contract.order.OrderContract.OrderQueryView;
import com.altetro.app.contract.order.OrderContract.OrderRefundPrecheckPresenter;
import com.altetro.app.contract.order.OrderContract.OrderRefundPrecheckView;
import com.altetro.app.contract.order.OrderContract.OrderTypePresenter;
import com.altetro.app.contract.order.OrderContract.OrderTypeView;
import com.altetro.app.model.OrderConfirmationRefundPo;
import com.altetro.app.model.OrderQueryPo;
import com.altetro.app.model.OrderRefundPrecheckPo;
import com.altetro.app.model.OrderTypePo;
import com.altetro.app.service.order.OrderService;
import com.altetro.app.util.GsonUtil;

import java.util.List;

public class OrderPresenter implements OrderTypePresenter , OrderQueryPresenter , OrderRefundPrecheckPresenter , OrderConfirmationRefundPresenter{

	/**
	 * Only the fields given to the chosen constructor are set; the others stay null, so use only
	 * the request methods whose listeners touch the set views.
	 */
	public OrderTypeView mOrderTypeView;
	public OrderQueryView mOrderQueryView;
	public OrderRefundPrecheckView mOrderRefundPrecheckView;
	public OrderConfirmationRefundView mOrderConfirmationRefundView;


	//订单列表view
	public OrderPresenter(OrderTypeView mOrderTypeView) {
		this.mOrderTypeView = mOrderTypeView;
	}

	//订单详情view
	public OrderPresenter(OrderQueryView mOrderQueryView) {
		this.mOrderQueryView = mOrderQueryView;
	}

	//退票view
	public OrderPresenter(OrderQueryView mOrderQueryView,
						  OrderRefundPrecheckView OrderRefundPrecheckView) {
		// Both views are set here so OrderQuery and OrderRefundPrecheck can be used on the same
		// instance.
		this.mOrderQueryView = mOrderQueryView;
		this.mOrderRefundPrecheckView = OrderRefundPrecheckView;
	}

	//退票2view
	public OrderPresenter(OrderConfirmationRefundView mOrderConfirmationRefundView) {
		this.mOrderConfirmationRefundView = mOrderConfirmationRefundView;
	}

	//订单列表presenter
	@Override
	public void OrderType(String loginName,String orderType,String currentPage) {
		// Nothing is returned here; the outcome reaches the view later through the new
		// OrderTypeSuccessListener or OrderTypeErrorListener.
		OrderService.getInstance().OrderType(loginName,orderType,currentPage, new OrderTypeSuccessListener(), new OrderTypeErrorListener());
	}

	//订单详情presenter
	@Override
	public void OrderQuery(String loginName ,String orderCode) {
		OrderService.getInstance().OrderQuery(loginName, orderCode, new OrderQuerySuccessListener(), new OrderQueryErrorListener());
	}

	//退票presenter
	@Override
	public void OrderRefundPrecheck(String loginName ,String orderCode) {
		OrderService.getInstance().OrderRefundPrecheck(loginName, orderCode, new OrderRefundPrecheckSuccessListener(), new OrderRefundPrecheckErrorListener());
	}

	@Override
	public void OrderConfirmationRefund(String loginName ,String orderCode) {
		OrderService.getInstance().OrderConfirmationRefund(loginName, orderCode, new OrderConfirmationRefundSuccessListener(), new OrderConfirmationRefundErrorListener());
	}


	//订单列表回调
	private class OrderTypeSuccessListener implements SuccessListenr {
		@Override
		public void success(JSONObject obj) {
			// Called before the try so the dialog is closed even when reading the reply throws.
			dismissDialog();
			try {
				if (obj.getString("respCode").equals("0000")) {
					JSONObject orderTypeJo = obj.getJSONObject("respResult");
					// totalCount arrives as a string; if it is not a number, parseInt throws and
					// the catch below only prints it, so the view gets no callback. The next line
					// rounds up to whole pages of five: 12 gives 12/5 = 2 plus 1 for the
					// remainder, so 3; 10 gives 2; 0 gives 0.
					int totalCount = Integer.parseInt(orderTypeJo.getString("totalCount"));
					// 每页5条
					int totalPage = totalCount == 0 ? 0 : totalCount/5 + ((totalCount%5 > 0) ? 1 : 0);
					// orderInfo is read as a JSON string, and the TypeToken lets Gson build a
					// List<OrderTypePo> from it.
					List<OrderTypePo> orderTypePo = GsonUtil.create().fromJson(orderTypeJo.getString("orderInfo"), new TypeToken<List<OrderTypePo>>() {}.getType());
					mOrderTypeView.OrderTypeResult(orderTypePo,totalPage);
				}else{
					// On any other code the view is cleared with null and zero pages before
					// respMsg is shown.
					mOrderTypeView.OrderTypeResult(null, 0);
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}
			} catch (Exception e) {
				// Any exception from reading the reply, such as a missing field, ends here, and
				// the view is not called.
				e.printStackTrace();
			}

		}
	}

	/**
	 * Unlike the other three error listeners in this class, this one also tells its view, passing
	 * null and zero pages after the alert.
	 */
	private class OrderTypeErrorListener implements ErrorListener {
		@Override
		public void error(String msg) {
			try {
				dismissDialog();
				showAlertDialog(myActivity, msg);
				mOrderTypeView.OrderTypeResult(null, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//订单详情回调
	private class OrderQuerySuccessListener implements SuccessListenr {
		@Override
		public void success(JSONObject obj) {
			dismissDialog();
			try {
				if (obj.getString("respCode").equals("0000")) {
					JSONObject OrderQueryJo = obj.getJSONObject("respResult");
					// Here orderInfo holds a single order object, not a list.
					OrderQueryPo OrderQueryPo = GsonUtil.create().fromJson(OrderQueryJo.getString("orderInfo"), new TypeToken<OrderQueryPo>() {}.getType());
					mOrderQueryView.OrderQueryResult(OrderQueryPo);
				}else{
					mOrderQueryView.OrderQueryResult(null);
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only closes the dialog and shows msg; the detail view gets no result call.
	 */
	private class OrderQueryErrorListener implements ErrorListener {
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
	
	//退票回调
	private class OrderRefundPrecheckSuccessListener implements SuccessListenr {
		@Override
		public void success(JSONObject obj) {
			dismissDialog();
			try {
				if (obj.getString("respCode").equals("0000")) {
					JSONObject OrderRefundPrecheckJo = obj.getJSONObject("respResult");
					// The precheck result is read from refTicketInfo rather than orderInfo.
					OrderRefundPrecheckPo OrderRefundPrecheckPo = GsonUtil.create().fromJson(OrderRefundPrecheckJo.getString("refTicketInfo"), OrderRefundPrecheckPo.class);
					mOrderRefundPrecheckView.OrderRefundPrecheckResult(OrderRefundPrecheckPo);
				}else{
					mOrderRefundPrecheckView.OrderRefundPrecheckResult(null);
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class OrderRefundPrecheckErrorListener implements ErrorListener {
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

	//退票确认回调
	private class OrderConfirmationRefundSuccessListener implements SuccessListenr {
		@Override
		public void success(JSONObject obj) {
			dismissDialog();
			try {
				if (obj.getString("respCode").equals("0000")) {
					JSONObject OrderConfirmationRefundJo = obj.getJSONObject("respResult");
					// The confirmation reply also uses the refTicketInfo key.
					OrderConfirmationRefundPo OrderConfirmationRefundPo = GsonUtil.create().fromJson(OrderConfirmationRefundJo.getString("refTicketInfo"), OrderConfirmationRefundPo.class);
					mOrderConfirmationRefundView.OrderConfirmationRefundResult(OrderConfirmationRefundPo);
				}else{
					mOrderConfirmationRefundView.OrderConfirmationRefundResult(null);
					showAlertDialog(myActivity, obj.getString("respMsg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * As with the precheck, a failure reaches the user only through the alert; the view gets no
	 * null result.
	 */
	private class OrderConfirmationRefundErrorListener implements ErrorListener {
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
