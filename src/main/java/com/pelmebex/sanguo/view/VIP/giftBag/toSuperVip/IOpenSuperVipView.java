/*
 * Adds no methods to IGameViewBase; it only types a controller's view.
 */
package com.pelmebex.sanguo.view.VIP.giftBag.toSuperVip;

import com.pelmebex.sanguo.view.IGameViewBase;

public interface IOpenSuperVipView extends IGameViewBase {
}
