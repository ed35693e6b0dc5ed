/*
 * Routes clicks from up to six dialog buttons (close, check, buy, claim, cancel and full-screen)
 * to six replaceable handlers. setButton attaches one forwarding ClickListener to each non-null
 * button, and setListener stores the handlers in the same order. When a button is clicked, its
 * forwarder plays a sound and calls the stored handler; if no handler is stored yet, it prints
 * "setListener" instead.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.core.util.GSound;

public class parent_Data {

	/**
	 * Slots 1 to 6 follow the parameter order of setButton and setListener; a handler swapped into
	 * a slot takes effect on the next click without touching the buttons.
	 */
	private ClickListener listener1;
	private ClickListener listener2;
	private ClickListener listener3;
	private ClickListener listener4;
	private ClickListener listener5;
	private ClickListener listener6;

	/**
	 * Each call adds another forwarder, so passing the same button twice across calls makes one
	 * click run its handler twice. Null buttons are skipped, which lets a subclass pass all six
	 * fields even when it built only some of them.
	 */
	protected void setButton(Button ChaOnClickListener,
			Button GouOnOnClickListener, Button GouMaiOnOnClickListener,
			Button LingQuOnClickListener, Button QuXiaoOnClickListener,
			Button QuanPingOnClickListener) {
		
		// 叉
		if (ChaOnClickListener != null) {
			ChaOnClickListener.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The field is read on each click rather than captured here, so setListener
					// may run before or after this method.
					if (listener1 == null) {
						System.out.println("setListener");
					} else {
						// Close and cancel play back.ogg, buy, claim and full-screen play
						// sure.ogg, and check plays nothing; the sound comes before the handler
						// and is skipped when no handler is set.
						GSound.playSound("back.ogg");
						listener1.clicked(event, x, y);
					}
				}
			});
		}

		// 勾
		if (GouOnOnClickListener != null) {
			GouOnOnClickListener.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener2 == null) {
						System.out.println("setListener");
					} else {
						listener2.clicked(event, x, y);
					}
				}
			});
		}
		// 购买
		if (GouMaiOnOnClickListener != null) {
			GouMaiOnOnClickListener.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener3 == null) {
						System.out.println("setListener");
					} else {
						GSound.playSound("sure.ogg");
						listener3.clicked(event, x, y);
					}
				}
			});
		}
		// 领取
		if (LingQuOnClickListener != null) {
			LingQuOnClickListener.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener4 == null) {
						System.out.println("setListener");
					} else {
						GSound.playSound("sure.ogg");
						listener4.clicked(event, x, y);
					}
				}
			});
		}
		// 取消
		if (QuXiaoOnClickListener != null) {
			QuXiaoOnClickListener.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener5 == null) {
						System.out.println("setListener");
					} else {
						GSound.playSound("back.ogg");
						listener5.clicked(event, x, y);
					}
				}
			});
		}
		
		// 黑色背景用于点击任何任何位置弹出计费
				if (QuanPingOnClickListener != null) {
					QuanPingOnClickListener.addListener(new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (listener6 == null) {
								System.out.println("setListener");
							} else {
								GSound.playSound("sure.ogg");
								listener6.clicked(event, x, y);
							}
						}
					});
				}
	}

	/**
	 * Arguments map by position: the first goes to the close button and the last to the
	 * full-screen one; a null argument leaves that button printing "setListener" on click.
	 */
	protected void setListener(ClickListener listenerCha,
			ClickListener listenerGou, ClickListener listenerMai,
			ClickListener listenerLing, ClickListener listenerQuXiao,
			ClickListener listenerQuanPing) {
		listener1 = listenerCha;
		listener2 = listenerGou;
		listener3 = listenerMai;
		listener4 = listenerLing;
		listener5 = listenerQuXiao;
		listener6 = listenerQuanPing;
	}
	

}
