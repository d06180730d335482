package com.pelmebex.sanguo.model.friends;

import com.google.gson.annotations.SerializedName;

/**
 * The friend list of a 16300 reply.
 */
public class FriendListData
{
    /**
     * Starts as an empty array, so callers can loop without a null check when "fl" is absent.
     */
    @SerializedName( "fl" )
    private SimpleFriendInfo[] simpleFriendInfos = new SimpleFriendInfo[ 0 ];

    public SimpleFriendInfo[] getSimpleFriendInfos()
    {
        return simpleFriendInfos;
    }

    /**
     * One player as the friend and apply lists show him.
     */
    public static class SimpleFriendInfo
    {
        @SerializedName( "nn" )
        private String name;

        @SerializedName( "lv" )
        private short level;

        public String getName()
        {
            return name;
        }

        public short getLevel()
        {
            return level;
        }
    }
}
