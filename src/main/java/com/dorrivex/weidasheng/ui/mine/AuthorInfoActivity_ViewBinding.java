/*
 * Binds an AuthorInfoActivity's view fields to views found by id under a root view, and sends
 * clicks on the flow and image style views to the activity's onClickView. The one-argument
 * constructor uses the window's decor view as the root and hands off to the two-argument one. The
 * two-argument constructor first lets BaseActivity_ViewBinding bind its own views. The binding
 * keeps the target and both clickable views until unbind, which clears them. unbind works only
 * once: a second call throws because target is already null.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.ExpandableHeightGridView;
import com.dorrivex.weidasheng.util.view.MyScrollview;

public class AuthorInfoActivity_ViewBinding extends BaseActivity_ViewBinding
{
	/**
	 * Set in the constructor and cleared in unbind; null here means the bindings have already been
	 * released.
	 */
	private AuthorInfoActivity target;
	/**
	 * Kept only so unbind can remove the click listener from the flow view.
	 */
	private View view2131689741;
	/**
	 * Kept only so unbind can remove the click listener from the image style view.
	 */
	private View view2131689746;

	@UiThread
	public AuthorInfoActivity_ViewBinding(AuthorInfoActivity target)
	{
		// The decor view is the top of the window's hierarchy, so every id in the activity's
		// layout can be found under it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuthorInfoActivity_ViewBinding(final AuthorInfoActivity target, View source)
	{
		// The base binding runs first, so the base activity's views are bound before this
		// activity's fields.
		super(target, source);

		this.target = target;

		View view;
		// Each required lookup throws if the id is missing under source or the view has another
		// type, and the quoted field name goes into the error message.
		target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
		target.nickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickName'", TextView.class);
		target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
		target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
		// Fetched as a plain View first, so the same instance can be cast into the field and also
		// given the click listener.
		view = Utils.findRequiredView(source, R.id.flow, "field 'flow' and method 'onClickView'");
		target.flow = Utils.castView(view, R.id.flow, "field 'flow'", TextView.class);
		view2131689741 = view;
		// ButterKnife's debouncing listener drops clicks that come in quick succession. It then
		// passes the clicked view on, so onClickView can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickView(p0);
			}
		});
		target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
		target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
		// Both clickable views share onClickView, and the activity tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.image_style, "field 'imageStyle' and method 'onClickView'");
		target.imageStyle = Utils.castView(view, R.id.image_style, "field 'imageStyle'", ImageView.class);
		view2131689746 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickView(p0);
			}
		});
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'radioGroup'", RadioGroup.class);
		target.videoListView = Utils.findRequiredViewAsType(source, R.id.videoListView, "field 'videoListView'", ListView.class);
		target.imgListView = Utils.findRequiredViewAsType(source, R.id.imgListView, "field 'imgListView'", ListView.class);
		target.imgGridView = Utils.findRequiredViewAsType(source, R.id.imgGridView, "field 'imgGridView'", ExpandableHeightGridView.class);
		target.diyGridview = Utils.findRequiredViewAsType(source, R.id.diyGridView, "field 'diyGridview'", ExpandableHeightGridView.class);
	}

	@Override
	public void unbind()
	{
		AuthorInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so any later call hits the guard above.
		this.target = null;

		// Nulling the fields stops the activity from holding views after unbinding.
		target.level = null;
		target.nickName = null;
		target.signature = null;
		target.fansCount = null;
		target.flow = null;
		target.header = null;
		target.cover = null;
		target.imageStyle = null;
		target.scrollView = null;
		target.radioGroup = null;
		target.videoListView = null;
		target.imgListView = null;
		target.imgGridView = null;
		target.diyGridview = null;

		// The listeners capture target, so they are removed to stop the views from calling into
		// the activity after unbinding.
		view2131689741.setOnClickListener(null);
		view2131689741 = null;
		view2131689746.setOnClickListener(null);
		view2131689746 = null;

		// The base bindings are released last, the reverse of the order used in the constructor.
		super.unbind();
	}
}
