/*
 * A static registry of animation drawables keyed by event type and shared by the whole process.
 * Adding a type again replaces its drawable, and a type never added gives null.
 */
package com.pelmebex.sanguo.view.playerInfo;

import android.graphics.drawable.AnimationDrawable;
import android.util.SparseArray;

/**
 * 活动图标的闪动动画，按事件类型登记
 */
public class AnimationManager {

    private static final SparseArray<AnimationDrawable> animations = new SparseArray<AnimationDrawable>();

    public static void addAnimation(int eventType, AnimationDrawable animation) {
        animations.put(eventType, animation);
    }

    public static AnimationDrawable getAnimationByEventType(int eventType) {
        return animations.get(eventType);
    }
}
