package com.pelmebex.sanguo.view.union;

/**
 * Stand-in for the platform sign-in glue, which is not rebuilt: the platform would be told the
 * player's level and name as they change; here nobody listens.
 */
public class UnionLoginViewCreator
{
	private static UnionLoginViewCreator _instance = null;

	public static UnionLoginViewCreator getInstance()
	{
		if (_instance == null)
		{
			_instance = new UnionLoginViewCreator();
		}
		return _instance;
	}

	public void updateLevel(int level)
	{
	}

	public void updateNickName(String nickName, int type)
	{
	}
}
