package com.pelmebex.sanguo.view;

/**
 * What every game view offers its controller.
 */
public interface IGameViewBase
{
}
