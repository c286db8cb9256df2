/*
 * Sets a dialog up in a fixed order: set the theme, inflate the layout that getViewId names and
 * install it as content. It then stretches the window to fill the screen both ways and finally
 * hands the view to initView.
 */
package com.dorrobex.uialert.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dorrobex.uialert.R;

/**
 * Full-screen dialog whose layout comes from getViewId(). Subclasses fill the inflated view in
 * initView, the same steps that InviteDialog's onCreate takes.
 */
public abstract class DialogBase extends Dialog {

	public DialogBase(Context context) {
		super(context);
	}

	public abstract int getViewId();

	public abstract void initView(View view);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before inflation so the inflated layout picks it up.
		getContext().setTheme(R.style.dialogBox);
		View view = View.inflate(getContext(), getViewId(), null);
		setContentView(view);
		// The new width and height take effect only once setAttributes writes them back to the
		// window.
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(attributes);
		// initView runs last, so subclasses find their views already in the window and the window
		// already full-screen.
		initView(view);
	}
}
