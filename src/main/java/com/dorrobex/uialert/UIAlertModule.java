/*
 * Exposes JavaScript-callable methods that each build one kind of dialog from the call's
 * parameters and show it at once. Each open method wraps the UZModuleContext in the matching
 * config object and builds the dialog with the module's context. It then stores the dialog in a
 * single shared field, replacing the earlier reference. The close method dismisses whichever
 * dialog was stored last.
 */
package com.dorrobex.uialert;

import android.app.Dialog;

import com.dorrobex.uialert.hint.HintConfig;
import com.dorrobex.uialert.hint.HintDialog;
import com.dorrobex.uialert.invite.Config;
import com.dorrobex.uialert.invite.InviteDialog;
import com.dorrobex.uialert.popImage.PopImageConfig;
import com.dorrobex.uialert.popImage.PopImageDialog;
import com.dorrobex.uialert.price.PriceConfig;
import com.dorrobex.uialert.price.PriceDialog;
import com.dorrobex.uialert.selectedList.SelectedConfig;
import com.dorrobex.uialert.selectedList.SelectedListDialog;
import com.dorrobex.uialert.showTips.ShowTipsConfig;
import com.dorrobex.uialert.showTips.ShowTipsDialog;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class UIAlertModule extends UZModule {
	
	/**
	 * Holds the most recently shown dialog; it is null until a dialog is opened and again after
	 * close.
	 */
	private Dialog dialog = null;

	public UIAlertModule(UZWebView webView) {
		super(webView);
	}
	
	public void jsmethod_popImage(final UZModuleContext uzContext){
		dialog = new PopImageDialog(context(),new PopImageConfig(uzContext));
		dialog.show();
	}
	
	public void jsmethod_invite(final UZModuleContext uzContext){
		// Unlike the other dialogs, the invite dialog also receives the module context directly,
		// besides its config.
		dialog = new InviteDialog(context(),new Config(uzContext),uzContext);
		dialog.show();
	}
	
	public void jsmethod_selectedList(final UZModuleContext uzContext){
		dialog = new SelectedListDialog(context(),new SelectedConfig(uzContext));
		dialog.show();
	}
	
	public void jsmethod_showTips(final UZModuleContext uzContext){
		dialog = new ShowTipsDialog(context(),new ShowTipsConfig(uzContext));
		dialog.show();
	}
	
	public void jsmethod_price(final UZModuleContext uzContext){
		dialog = new PriceDialog(context(),new PriceConfig(uzContext));
		dialog.show();
	}
	
	public void jsmethod_hint(final UZModuleContext uzContext){
		dialog = new HintDialog(context(),new HintConfig(uzContext));
		dialog.show();
	}
	
	public void jsmethod_close(final UZModuleContext uzContext){
		// The null check makes close do nothing when no dialog was opened or it was already
		// closed.
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
		}
        
	}

}
