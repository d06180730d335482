package com.pelmebex.lib.model;

/**
 * Stand-in for the maker's model library: the base of a model part that Gson fills from its
 * short keys.
 */
public class ModelDataSimple
{
}
