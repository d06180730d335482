package com.pelmebex.lib.bind;

/**
 * Stand-in for the maker's binding library: an object whose @BindToMessage and @BindToData
 * methods are called while isBindValid() is true.
 */
public interface IBindable
{
	boolean isBindValid();
}
