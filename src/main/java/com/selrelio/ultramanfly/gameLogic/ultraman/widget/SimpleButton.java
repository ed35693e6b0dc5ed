/*
 * Image-based button that reports touch down, touch up and click to a single BtnClickListener. The
 * press look is chosen by mode when create runs. Mode 0 tints the image grey while held. Mode 1
 * swaps in a separate pressed texture and restores the earlier drawable on release. setState uses
 * the same two textures as an on/off toggle.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;

public class SimpleButton extends Image {
    /**
     * Single callback target, stored by both addListener(BtnClickListener) and setListener.
     */
    private BtnClickListener listener;
    /**
     * Read only inside create, so setMode must be called before create. Values other than 0 and 1
     * add no press feedback.
     */
    private int mode = 0;
    private boolean state = false;
    private TextureRegion tUp;
    /**
     * Pressed texture for mode 1 and for setState(false). It stays null until setDownImage is
     * called.
     */
    private TextureRegion tDown;
    /**
     * Saved at each mode-1 touch down, so release restores whatever was showing, including a
     * drawable set by setState or setImage.
     */
    private Drawable dUp;


    public SimpleButton(TextureRegion texture) {
        super(texture);
        this.tUp = texture;
    }

    /**
     * This overload takes a BtnClickListener and only stores it. The scene2d listeners in create
     * resolve to Actor.addListener because their type differs.
     */
    public SimpleButton addListener(BtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public SimpleButton create() {
        return create(0, 0);
    }

    /**
     * Sets the position, then attaches the gesture and click listeners. The callback field is read
     * at event time, so setListener may come before or after create.
     */
    public SimpleButton create(float x, float y) {
        setX(x);
        setY(y);
        if (mode == 0) {
            addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (listener != null) {
                        listener.onDown(event);
                    }
                    setColor(Color.GRAY);
                    super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (listener != null) {
                        listener.onUp(event);
                    }
                    setColor(Color.WHITE);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        } else if (mode == 1) {
            addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (listener != null) {
                        listener.onDown(event);
                    }
                    dUp = getDrawable();
                    // Without a pressed texture the image stays unchanged and only a console
                    // message is printed.
                    if (tDown == null) {
                        System.out.println("请设置按下的贴图");
                    } else {
                        setDrawable(new TextureRegionDrawable(tDown));
                        setBounds(getX(), getY(), getWidth(), getHeight());
                    }
                    super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (listener != null) {
                        listener.onUp(event);
                    }
                    setDrawable(dUp);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // onClick fires only for pointer 0 with a listener set. Other touches just log.
                if (listener == null || event.getPointer() != 0) {
                    System.out.println("SimpleButton:请添加监听");
                } else {
                    listener.onClick(event);
                }
                super.clicked(event, x, y);

            }
        });
        return this;
    }


    public Image getImage() {
        return this;
    }

    public BtnClickListener getListener() {
        return listener;
    }

    public int getMode() {
        return mode;
    }

    public boolean getState() {
        return state;
    }

    /**
     * 设置按钮按下去贴图
     */
    public SimpleButton setDownImage(TextureRegion texture) {
        this.tDown = texture;
        return this;
    }

    public void setImage(TextureRegion textureRegion) {
        setDrawable(new TextureRegionDrawable(textureRegion));
    }

    public SimpleButton setListener(BtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public SimpleButton setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * 以贴图样式来实现button开关功能
     *
     * @param b 是否抬起来点上,false 按下去
     */
    public SimpleButton setState(boolean b) {
        // true shows the texture given to the constructor; false shows the pressed texture, which
        // setDownImage must have supplied.
        this.state = b;
        if (b) {
            setDrawable(new TextureRegionDrawable(tUp));
        } else {
            setDrawable(new TextureRegionDrawable(tDown));
            //设置大小
            setBounds(getX(), getY(), getWidth(), getHeight());
        }
        return this;
    }
}
