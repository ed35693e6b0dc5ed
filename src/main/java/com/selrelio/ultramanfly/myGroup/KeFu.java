package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * Customer-service panel: the service contacts and a button that calls the service line through
 * the host (its leaderboard hook 8, which dials). Shown and closed like the notice board.
 */
public class KeFu extends GongGao {
	/** The host's hook that dials the service line (NoticeDilog.wdjLeaderBoard). */
	private static final int HOST_CALL_SERVICE = 8;

	public KeFu() {
		super("kefu001", GStrRes.about_kefu.get());
		SimpleButton callBtn = new SimpleButton(gonggao.findRegion("kefu002")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						GMain.dialog.wdjLeaderBoard(HOST_CALL_SERVICE);
					}
				});
		callBtn.setPosition(164, 520);
		group.addActor(callBtn);
	}
}
