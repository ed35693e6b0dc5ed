/*
 * Builds and tracks one formation of planes. init creates getNum planes of one type and model,
 * adds each to the scene and links it to this group. It places each one along a fixed offset and
 * starts its movement action after a staggered delay. Members leave the list through remove when
 * they are removed from the scene, and shootDown counts kills.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * 编队管理类
 */
public class GroupPlane {

    private int num;

    private int shootDownNum;

    /**
     * 编队中的成员
     */
    private final Array<Plane> planes;

    public GroupPlane() {

        // An ordered list, so removing a member shifts the later indices that get uses.
        planes = new Array<Plane>(true, 4);
    }

    /**
     * 编队中的某个飞机
     *
     * @param index 飞机的索引
     * @return 对应的飞机
     */
    public Plane get(int index) {
        return planes.get(index);
    }

    /**
     * 获得编队初始化时的成员数量
     *
     * @return 编队的成员数量
     */
    public int getNum() {
        // The count set by init; it does not drop as members are removed.
        return num;
    }

    public void init(PlaneEnum type, GMapPlaneData groupData) {
        num = groupData.getNum();
        for (int i = 0; i < num; i++) {
            // The group link is set before plane.init so the plane belongs to this formation from
            // the start.
            Plane plane = (Plane) Flyer.createFlyer(type);
            GScene.addPlane(plane);
            plane.setGroupPlane(this);
            plane.init(groupData.getModel());
            planes.add(plane);
            // Member i is offset i times (offX, offY) from the group origin. Only the x sum is
            // multiplied by the fixed factor.
            plane.setPosition((groupData.getX() + groupData.getOffX() * i) * 1.3076923F,
                    groupData.getY() + groupData.getOffY() * i);

            Action action = GData.getAction(groupData.getAction());
            // Member i starts its action after waitTime * i: with 0.5, the third member (i = 2)
            // waits 1.0.
            plane.addAction(Actions.sequence(Actions.delay(groupData.getWaitTime() * i), action));
        }
    }

    /**
     * 剔除编队中的某个成员
     */
    public void remove(Plane p) {
        // Matches by identity, not by equals.
        planes.removeValue(p, true);
    }

    public void reset() {
        planes.clear();
    }

    /**
     * 有成员被"击落"
     */
    public void shootDown() {
        // Only increments the kill counter.
        shootDownNum++;
        int shootDown = shootDownNum;
        int num = this.num;
    }
}
