/*
 * Draws the house-ad image unscaled at the view's origin and tracks touches against the event
 * regions. A region hit on press is highlighted until release, and releasing on that same region
 * opens its link and dismisses the dialog.
 */
package com.garlevel.adssdk.housead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the loaded house-ad image. A pressed event region is highlighted in its colour; releasing
 * on it opens its link and closes the dialog.
 */
public class HouseAdView extends View {
	private final HouseAd houseAd;
	private final HouseAdDialog dialog;
	private final Paint paint = new Paint();
	private HouseAdEvent pressed;

	public HouseAdView(Context context, HouseAd houseAd, HouseAdDialog dialog) {
		super(context);
		this.houseAd = houseAd;
		this.dialog = dialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (houseAd.getLoadedImage() != null) {
			canvas.drawBitmap(houseAd.getLoadedImage(), 0, 0, null);
		}
		if (pressed != null) {
			paint.setColor(pressed.getColor());
			canvas.drawRect(pressed.getRect().toRect(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		HouseAdEvent hit = null;
		// The loop never breaks, so where regions overlap, the last one listed wins.
		for (HouseAdEvent adEvent : houseAd.getHouseAdEvents()) {
			if (adEvent.getRect().contains((int) event.getX(), (int) event.getY())) {
				hit = adEvent;
			}
		}
		// Opens nothing unless the release lands on the same region the press hit.
		if (event.getAction() == MotionEvent.ACTION_UP && hit != null && hit == pressed) {
			try {
				// If no activity can open the link, the exception is swallowed, so the dialog
				// still closes.
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hit.getEvent())));
			} catch (Exception e) {
			}
			dialog.dismiss();
		}
		// A press sets the region, or null outside all regions; a release clears it; moves keep
		// it.
		pressed = event.getAction() == MotionEvent.ACTION_DOWN ? hit : (event.getAction() == MotionEvent.ACTION_UP ? null : pressed);
		invalidate();
		return true;
	}
}
