package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameImpl;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;

/**
 * The common frame of the my-skin screens. It is UIFrameImpl's frame with the skin's own top gift:
 * a "tuhao gold" button (with its glow) that opens the JiFei purchase, and a halo particle over
 * the first planet. It also lets the screens reach the frame's background pieces and move btn2
 * by a delta (setDeltax/setDeltay).
 */
public abstract class UIFrameImpl_me extends UIFrameImpl {
	/** Ralmenix particle ids: the gold button's glow and the planet halo. */
	private static final int P_TUHAO = 21, P_MAP_HALO = 25;

	private SimpleButton btnTuhaojin;
	private GameParticle pTuhao;
	private GameParticle pMapHalo;

	/** Only the frame's atlas: the skin's screens load their own and use no rank-more cards. */
	@Override
	public void initRes() {
		getParts().initRes();
	}

	@Override
	public void initFrame() {
		super.initFrame();
		pMapHalo = new GParticleSystem(P_MAP_HALO, 1, 1).create(getBackGroupAll(), 0, 0);
		pMapHalo.setLoop(true);
		CoordTools.setParticleToCenter(getImgPlant1(), pMapHalo, 0, 0);
	}

	/** The my-skin's gift at the top right: the gold pack, bought through JiFei. */
	@Override
	protected void addTopGift() {
		btnTuhaojin = new SimpleButton(getUiFrameAtlas().findRegion("tuhao")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						new pay_TuHaoJin(0);
					}
				});
		btnTuhaojin.setY(100);
		CoordTools.MarginScreenRight(btnTuhaojin, 10);
		GStage.addToLayer(GLayer.ui, btnTuhaojin);
		pTuhao = new GParticleSystem(P_TUHAO, 1, 1).create(GLayer.ui.getGroup(), 0, 0);
		pTuhao.setLoop(true);
		CoordTools.setParticleToCenter(btnTuhaojin, pTuhao, 0, 0);
	}

	public SimpleButton getBtnTuhaojin() {
		return btnTuhaojin;
	}

	public GameParticle getpTuhao() {
		return pTuhao;
	}

	public GameParticle getpMapHalo() {
		return pMapHalo;
	}

	public Image getImgScreen() {
		return getParts().getImgScreen();
	}

	public Image getImgPlant1() {
		return getParts().getImgPlant1();
	}

	public Image getImgPlant2() {
		return getParts().getImgPlant2();
	}

	public Image getImgPlant3() {
		return getParts().getImgPlant3();
	}

	public Image getImgMeteorolite() {
		return getParts().getImgMeteorolite();
	}

	/** Moves btn2 right by deltax from its place in the frame. */
	public void setDeltax(int deltax) {
		getParts().setDeltax(deltax);
	}

	/** Moves btn2 down by deltay from its place in the frame. */
	public void setDeltay(int deltay) {
		getParts().setDeltay(deltay);
	}
}
