/*
 * Shows a house ad in a translucent dialog with no title, sized to the ad image. Each dialog
 * creates its own HouseAd and passes it to HouseAdView in onCreate. That HouseAd must hold a
 * loaded image by then, because onCreate reads the image's width and height to size the window.
 */
package com.garlevel.adssdk.housead;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class HouseAdDialog extends Dialog{
	private HouseAd vservAd = new HouseAd();
	HouseAdView adView;

	public HouseAdDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	public HouseAd getHouseAd() {
		return vservAd;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which is why this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		adView = new HouseAdView(getContext(), vservAd,this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(adView, params);
		setContentView(layout);
		getWindow().setLayout(vservAd.getLoadedImage().getWidth(), vservAd.getLoadedImage().getHeight());
		// The 0.75 dim amount only takes effect because FLAG_DIM_BEHIND is added on the next line.
		getWindow().getAttributes().dimAmount = 0.75f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	
}
