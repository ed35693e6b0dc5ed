package com.selrelio.ultramanfly.gameLogic.flyer.goods;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

/**
 * The pooled goods type: crystals and items dropped by planes, made from bullets or laid out by
 * the bonus stage. A dying player alone drops 100 crystals, so the pool is large.
 */
public enum GoodsEnum implements FlyerType<Goods> {
	goods(Goods.class, 160);

	private final Class<? extends Goods> type;
	private final int poolMaxSize;

	GoodsEnum(Class<? extends Goods> type, int poolMaxSize) {
		this.type = type;
		this.poolMaxSize = poolMaxSize;
	}

	@Override
	public Class<? extends Goods> getClassType() {
		return type;
	}

	@Override
	public int getPoolMaxSize() {
		return poolMaxSize;
	}
}
