package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.Gdx;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;

/**
 * Where the billing and ad SDK's answers arrive (through NoticeDilog). Answers come on the
 * platform's thread, so each is handled on the game thread, on the next frame: the goods of the
 * purchase in flight are granted (JiFeiMessage, or GMessage for a purchase GMessage started), then
 * the one registered listener hears of it. Handling on the next frame also lets a caller that
 * registers its listener right after starting a request, as GuangGao and TanDaLibao do, hear an
 * answer the SDK gives at once.
 */
public class Message {

	/**
	 * Hears how a purchase or ad ended. Both methods do nothing here; callers override them.
	 */
	public static class OnBuyEndListener {
		public void onBuySuccess() {
		}

		public void onBuyFail() {
		}
	}

	private static OnBuyEndListener listener;

	/** Registers the one listener; it replaces any earlier one. */
	public static void setOnBuyEndListener(OnBuyEndListener l) {
		listener = l;
	}

	public static void removeOnBuyEndListener() {
		listener = null;
	}

	/** A purchase was paid: its goods are granted and saved, then the listener hears onBuySuccess. */
	public static void success() {
		answer(true);
	}

	/** A purchase failed or was cancelled: nothing is granted; the listener hears onBuyFail. */
	public static void fail() {
		answer(false);
	}

	private static void answer(final boolean paid) {
		final int messageId = JiFeiMessage.messageId;
		onGameThread(new Runnable() {
			@Override
			public void run() {
				if (!GMessage.answer(paid)) {
					if (paid) {
						JiFeiMessage.sendSuccess(messageId);
					} else {
						JiFeiMessage.sendFail(messageId);
					}
				}
				tell(listener, paid);
			}
		});
	}

	/**
	 * An ad was clicked, which earns its reward. The click ends the request, so the listener is let
	 * go after it hears onBuySuccess: the close that follows belongs to the same ad.
	 */
	public static void success_gg() {
		final int messageId = JiFeiMessage.messageId;
		onGameThread(new Runnable() {
			@Override
			public void run() {
				JiFeiMessage.sendSuccess_gg(messageId);
				tell(letGo(), true);
			}
		});
	}

	/**
	 * An ad could not be shown: no reward. This ends the request too, so the listener is let go as it
	 * hears onBuyFail; kept, the ad's reward would be paid by the next purchase's success.
	 */
	public static void fail_gg() {
		onGameThread(new Runnable() {
			@Override
			public void run() {
				tell(letGo(), false);
			}
		});
	}

	/** An ad was closed without a click: no reward. */
	public static void CanCel_gg() {
		fail_gg();
	}

	/** Takes the listener out of its slot. */
	private static OnBuyEndListener letGo() {
		OnBuyEndListener l = listener;
		listener = null;
		return l;
	}

	private static void tell(OnBuyEndListener l, boolean success) {
		if (l == null) {
			return;
		}
		if (success) {
			l.onBuySuccess();
		} else {
			l.onBuyFail();
		}
	}

	private static void onGameThread(Runnable r) {
		if (Gdx.app != null) {
			Gdx.app.postRunnable(r);
		} else {
			r.run();
		}
	}
}
