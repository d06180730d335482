package com.pelmebex.sanguo.model.friends;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * The players asking to become friends (model key "al", and the 16305 reply).
 */
public class ApplyListData extends ModelDataSimple
{
    /**
     * Starts as an empty array, so callers can loop without a null check when "ap" is absent.
     */
    @SerializedName( "ap" )
    private FriendListData.SimpleFriendInfo[] applyInfos = new FriendListData.SimpleFriendInfo[ 0 ];

    public FriendListData.SimpleFriendInfo[] getApplyInfos()
    {
        return applyInfos;
    }
}
