/*
 * Binds BankAddActivity's five input fields and its submit view by id, and sends submit clicks to
 * onClickView. unbind clears them. The one-argument constructor roots the lookups at the window's
 * decor view. unbind throws if it is called again after the bindings have been cleared.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;

public class BankAddActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private BankAddActivity target;
	/**
	 * Kept only so unbind can remove the submit click listener.
	 */
	private View view2131689698;

	@UiThread
	public BankAddActivity_ViewBinding(BankAddActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BankAddActivity_ViewBinding(final BankAddActivity target, View source)
	{
		// The base binding runs first, before this activity's own fields.
		super(target, source);

		this.target = target;

		View view;
		target.cardPersion = Utils.findRequiredViewAsType(source, R.id.card_persion, "field 'cardPersion'", EditText.class);
		target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
		target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", EditText.class);
		target.cardBank = Utils.findRequiredViewAsType(source, R.id.card_bank, "field 'cardBank'", EditText.class);
		target.cardPhone = Utils.findRequiredViewAsType(source, R.id.card_phone, "field 'cardPhone'", EditText.class);
		// submit is declared as a plain View, so no cast is needed before it is stored and given
		// the listener.
		view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClickView'");
		target.submit = view;
		view2131689698 = view;
		// Repeated quick taps are dropped by the debouncing listener, which limits duplicate
		// submits.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickView(p0);
			}
		});
	}

	@Override
	public void unbind()
	{
		BankAddActivity target = this.target;
		// A null target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cardPersion = null;
		target.cardNumber = null;
		target.cardType = null;
		target.cardBank = null;
		target.cardPhone = null;
		target.submit = null;

		// Removes the listener, which captures target, so the view no longer calls into the
		// activity.
		view2131689698.setOnClickListener(null);
		view2131689698 = null;

		super.unbind();
	}
}
