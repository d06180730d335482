package com.pelmebex.sanguo.view.friends;

/**
 * Shared state of the friends feature: which panels are open and the names last sent.
 */
public class FriendCommon
{
    /** true until the first 16300 reply fills FriendListDataMgr's cache */
    public static boolean isInit = true;

    /** the friend list panel is open */
    public static boolean isFLOpend = false;

    /** the apply list panel is open */
    public static boolean isALLOpend = false;

    /** the name last sent with 6301 */
    public static String addFriendName = "";

    /** the applicant last confirmed with 6302 */
    public static String passFriendName = "";
}
