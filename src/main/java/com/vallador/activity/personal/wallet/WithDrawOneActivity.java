/*
 * Withdrawal screen that chains several steps through callbacks. loadData fetches the bound cards,
 * and onNetworkAction rebinds them. The submit button checks the card and amount, then shows the
 * payment control. A successful password check opens GetSmsCodeActivity, and the SMS code that
 * comes back in onActivityResult sends the withdraw request. mSelectCard and the base class's
 * mPassword must still hold the values from the earlier steps when that last request is built. Any
 * failed request shows the server message as a toast.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.getsmscode.WithdrawalVerifyAction;
import com.vallador.adapter.BalanceChargeAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.AppConstans;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.BankcardBean;
import com.vallador.model.WithdrawBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：申请余额退回（提现）第一步：从已绑定的银行卡中选一张（或添加一张），输入金额，
 * 输入支付密码，再用短信验证码确认后提交提现申请。
 */
public class WithDrawOneActivity extends PayBaseActivity {

	/** BalanceChargeAdapter opens AddBankCardActivity with this request code. */
	private static final int ADD_BANK_CARD = 1;
	/**
	 * Request code for GetSmsCodeActivity; onActivityResult acts on it only with RESULT_OK and
	 * non-null data.
	 */
	private static final int GETSMSCODE = 2;

	private TextView tv_tip;
	private EditText et_money;
	private ListView lv_bank_card;
	private Button btn_submit;

	private WithdrawBean item;
	/**
	 * Usable balance taken from the passed WithdrawBean; it is the upper limit for the entered
	 * amount.
	 */
	private double money;
	/** The cards, followed by one empty bean that the adapter draws as the "add bank card" row. */
	private ArrayList<BankcardBean> mCards = new ArrayList<BankcardBean>();
	private BalanceChargeAdapter mAdapter;
	/**
	 * Null until a real card row is tapped, and reset to null every time the list is rebound.
	 */
	private BankcardBean mSelectCard;
	private LoadWindow mLoadWindow;

	@Override
	protected void initVariables() {
		setContentView(R.layout.activity_withdraw_one);
		setSwipeBackEnable(false);
		// The caller must pass a WithdrawBean as "item", because the next line reads from it
		// directly.
		item = (WithdrawBean) getIntent().getSerializableExtra("item");
		money = item.getUseable_money();
		mLoadWindow = new LoadWindow(mContext);
	}

	@Override
	protected void initViews() {
		registerHeadComponent("申请余额退回", 0, "返回", 0, null, "", 0, null);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		et_money = (EditText) findViewById(R.id.et_money);
		lv_bank_card = (ListView) findViewById(R.id.lv_bank_card);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		tv_tip.setText("可余额退回余额¥" + money);

		// Shows only the add row until the card list arrives from loadData.
		bindCards(null);
	}

	/** Shows the cards with the add row after them; a new adapter, so no earlier selection is kept. */
	private void bindCards(List<BankcardBean> cards) {
		mCards.clear();
		mSelectCard = null;
		if (cards != null) {
			mCards.addAll(cards);
		}
		// The trailing empty bean is the add row, so mCards always has at least one entry.
		mCards.add(new BankcardBean());
		mAdapter = new BalanceChargeAdapter(this, mCards);
		mAdapter.setBalanceClickListener(new BalanceChargeAdapter.BalanceClickListener() {
			@Override
			public void onBalanceClickListener(int positon) {
				// The last row is the add row; it opens AddBankCardActivity and selects nothing.
				if (positon < mCards.size() - 1) {
					mSelectCard = mCards.get(positon);
				}
			}
		});
		lv_bank_card.setAdapter(mAdapter);
	}

	/**
	 * True when Double.valueOf can parse the text, for example "12.5"; "12a" throws and gives
	 * false.
	 */
	private static boolean isAmount(String text) {
		try {
			Double.valueOf(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	protected void loadData() {
		ConnectionManager.getInstance().requestListBankcard(mContext, true, networkProcess, mLoadWindow);
	}

	@Override
	protected void initEvents() {
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String amount = et_money.getText().toString().trim();
				// Checks stop at the first failure: the card, then a parseable amount, then the
				// limit. An amount equal to the balance passes, for example 100 against 100.
				if (mSelectCard == null) {
					Util.showToast(mContext, "请选择银行卡");
				} else if (amount.length() == 0 || !isAmount(amount)) {
					Util.showToast(mContext, "请输入余额退回金额");
				} else if (Double.valueOf(amount) > money) {
					Util.showToast(mContext, "输入金额超过可余额退回余额");
				} else {
					// 提交申请支付密码
					mPaymentControl.showLevelList();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// Responses from all three steps arrive here, and the command string decides which step
		// has moved forward.
		if (response.getCommand() == "bankcard/2.5.0/list") {
			// Rebinding clears mSelectCard, so after a reload the user must pick a card again.
			bindCards((List<BankcardBean>) response.getContent());
		} else if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
			// 支付密码正确：再用短信验证码确认
			if (response.getCode() < 400) {
				// A code under 400 counts as a correct password; any other code does nothing in
				// this branch.
				GetSmsCodeActivity.actionStart(mContext, ValladorApplication.getMember(mContext).getMobile(), GETSMSCODE, new WithdrawalVerifyAction());
			}
		} else if (response.getCommand() == "account/1.2.0/withdrawDeposit") {
			// Tells the wallet screen to reload before the dialog appears.
			EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_WALLET_DATA);
			PromptDialog dialog = new PromptDialog(mContext).setMessage("您已提交提现申请，请等待后台审核。");
			// Tapping outside does not close the dialog, so the only way on is the button, which
			// finishes with RESULT_OK.
			dialog.setOutSideTouchFlag(false);
			dialog.setNegativeButton("确定", new DialogOnClickListener() {
				@Override
				public void onClick(View view, int position) {
					setResult(RESULT_OK);
					finish();
				}
			});
			dialog.show();
		}
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// Shown after the base class has handled the failure.
		Util.showToast(mContext, response.getMsg());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when AddBankCardActivity reports a new card through hasData; the result
		// code is not checked on this path.
		if (requestCode == ADD_BANK_CARD && data != null && data.getBooleanExtra("hasData", false)) {
			// A card was added: reload the list from the server.
			ConnectionManager.getInstance().requestListBankcard(mContext, true, networkProcess, mLoadWindow);
		} else if (requestCode == GETSMSCODE && resultCode == RESULT_OK && data != null) {
			// The withdraw request combines this SMS code with the selected card's id, number,
			// bank name and phone and with mPassword from PayBaseActivity.
			String smsCode = data.getStringExtra("smsCode");
			// The bank name is passed in two separate parameters, and three other parameters are
			// sent as empty strings.
			ConnectionManager.getInstance().requestWithdrawDeposit(mContext, mSelectCard.getId(),
					et_money.getText().toString().trim(), mSelectCard.getNum(), mSelectCard.getBankName(), "",
					mSelectCard.getPhone(), mPassword, smsCode, "", mSelectCard.getBankName(), true, networkProcess);
		}
	}
}
