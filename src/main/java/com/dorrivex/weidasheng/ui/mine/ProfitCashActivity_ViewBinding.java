/*
 * Butter Knife view binding for ProfitCashActivity. The constructor first lets the base binding
 * run, then finds the submit button, the card change label, the bank name label, the profit label
 * and the amount field and assigns them to the activity. It routes clicks on submit and on the
 * card row through DebouncingOnClickListener to onClickView. unbind clears those fields and
 * listeners before passing on to the base class, and it may be called once only.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;

public class ProfitCashActivity_ViewBinding extends BaseActivity_ViewBinding {

	private ProfitCashActivity target;
	private View submitView;
	private View clickHolderView;

	@UiThread public ProfitCashActivity_ViewBinding(ProfitCashActivity target) {
		// Binding against the window's decor view lets the lookups search the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public ProfitCashActivity_ViewBinding(final ProfitCashActivity target,
			View source) {
		super(target, source);
		this.target = target;

		View view;
		// A view that is missing from the layout makes these lookups fail with the quoted field or
		// method name.
		view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClickView'");
		target.submit = view;
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		target.cardChange = Utils.findRequiredViewAsType(source, R.id.card_change, "field 'cardChange'", TextView.class);
		target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
		target.profitText = Utils.findRequiredViewAsType(source, R.id.profit_text, "field 'profitText'", TextView.class);
		target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
		// The card row has no field in the activity, only a click handler, so only its listener is
		// kept here for unbind.
		view = Utils.findRequiredView(source, R.id.click_holder, "method 'onClickView'");
		clickHolderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
	}

	@Override public void unbind() {
		ProfitCashActivity target = this.target;
		// The target is cleared first, so a second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.submit = null;
		target.cardChange = null;
		target.bankName = null;
		target.profitText = null;
		target.moneyEdit = null;

		submitView.setOnClickListener(null);
		submitView = null;
		clickHolderView.setOnClickListener(null);
		clickHolderView = null;

		super.unbind();
	}
}
